package com.ta.dw.tiaobapplication;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.litepal.LitePal;

/**
 * Sets up the libraries before any screen opens: the toasts, the log and the local database.
 */
public class TiaobApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        LitePal.initialize(this);
    }
}
