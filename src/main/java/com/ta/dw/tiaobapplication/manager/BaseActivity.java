/*
 * Base for activities that, on creation, give the status bar dark icons over a milk-colored
 * background and lock the screen to portrait.
 */
package com.ta.dw.tiaobapplication.manager;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.ta.dw.tiaobapplication.R;

public abstract class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 1.沉浸状态栏
		StatusBarUtil.setLightMode(BaseActivity.this);
		// The final 0 is the status bar alpha, so the color is shown without a darkening overlay.
		StatusBarUtil.setColor(BaseActivity.this, getResources().getColor(R.color.colorMilk), 0);

		// 2.禁止横竖屏切换，固定竖屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	}

}
