/*
 * Shows the settings screen: back closes it, and the backup and about cards open their screens
 * with a press-and-release elevation effect. Both cards share one touch handler, which picks the
 * target screen by view id.
 */
package com.ta.dw.tiaobapplication.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.manager.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
    }

    /**
     * Runs on a click of the back view and returns to the previous screen.
     */
    @OnClick(R.id.back)
    void doCLick() {
        finish();
    }

    /**
     * A press lifts the card to elevation 12 over 200 ms. A release starts the matching screen and
     * falls through to the cancel case, so the card sinks back to 0 on both release and cancel.
     * Returning false leaves the touch unconsumed.
     */
    @OnTouch({R.id.backup_card, R.id.about_card})
    boolean onTouch(View v, MotionEvent event) {
        Intent intent = null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationZ", 12F);
                anim.setDuration(200);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.start();
                break;
            case MotionEvent.ACTION_UP:
                // Any id other than the two cards leaves intent null, so nothing starts.
                switch (v.getId()) {
                    case R.id.backup_card:
                        intent = new Intent(this, BackUpActivity.class);
                        break;
                    case R.id.about_card:
                        intent = new Intent(this, AboutActivity.class);
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            case MotionEvent.ACTION_CANCEL:
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationZ", 0F);
                animator.setDuration(200);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.start();
                break;
        }
        return false;
    }
}
