package com.ta.dw.tiaobapplication.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start, not a test: the stand-in services up, the launcher activity from the manifest
 * launched, and the texts that its screen then shows printed. It asserts nothing.
 */
public class AppStart extends ScreenTest {

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View list = activity.findViewById(com.ta.dw.tiaobapplication.R.id.recycler);
        await(() -> list.findViewById(com.ta.dw.tiaobapplication.R.id.update_time) != null
                || list.findViewById(com.ta.dw.tiaobapplication.R.id.content) != null);
        print(activity.getWindow().getDecorView());
    }
}
