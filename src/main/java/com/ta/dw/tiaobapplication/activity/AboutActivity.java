/*
 * Shows a static about screen with a back control that closes it; the top card gains a shadow
 * while the user scrolls down and loses it when scrolling back up.
 */
package com.ta.dw.tiaobapplication.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.manager.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        MaterialCardView card = findViewById(R.id.card);
        NestedScrollView nested = findViewById(R.id.nested);
        // Elevation changes only when the scroll direction changes: scrolling down from a flat
        // card sets 10, and scrolling up from a raised card sets 0, so repeated events in one
        // direction do nothing.
        nested.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY && card.getCardElevation()==0f) {
                card.setCardElevation(10f);
            }
            if (scrollY<oldScrollY && card.getCardElevation()!=0) {
                card.setCardElevation(0);
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
