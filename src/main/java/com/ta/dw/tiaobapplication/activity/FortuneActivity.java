/*
 * Shows a sign's fortunes in a tabbed pager whose pages come from a SectionsPagerAdapter built for
 * that sign. onCreate binds the views, links the tabs to the pager, registers the receiver for the
 * loading broadcast and opens the first sign. Picking a sign builds a new adapter, while the fab
 * reloads through the current one. Each load first shows the indicator and hides the error text;
 * the receiver later hides the indicator and, when the broadcast has no msgWhat, shows the error.
 * The receiver is unregistered in onDestroy.
 */
package com.ta.dw.tiaobapplication.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.activity.ui.main.SectionsPagerAdapter;
import com.ta.dw.tiaobapplication.manager.BaseActivity;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * One sign's fortunes on four pages: today and tomorrow, the week, the month and the year.
 */
public class FortuneActivity extends BaseActivity {
    /**
     * Action string of the loading broadcast; the sender must use exactly this value or the
     * receiver never fires.
     */
    private static final String LOADING_COMPLETE = "com.ta.dw.tiaobapplication.activity.FortuneActivity.LOADING_COMPLETE";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.pros_layout)
    LinearLayout prosLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.loading_error)
    TextView loadingError;

    private TextView consName;
    /**
     * Replaced on every sign change, so the fab always reloads the sign currently shown.
     */
    private SectionsPagerAdapter sectionsPagerAdapter;

    /**
     * YearFragment broadcasts when the year page has answered; msgWhat is missing when it failed.
     */
    private BroadcastReceiver loadingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            avi.smoothToHide();
            if (!intent.hasExtra("msgWhat")) {
                loadingError.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fortune);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        consName = findViewById(R.id.cons_name);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // All four pages load at once, so the year page's broadcast ends the loading indicator.
        viewPager.setOffscreenPageLimit(3);
        // Registered before showSign starts the first load, so that load's broadcast is not
        // missed.
        registerReceiver(loadingReceiver, new IntentFilter(LOADING_COMPLETE));
        // Entry 0 of the constellations array is the sign shown when the screen opens.
        showSign(getResources().getStringArray(R.array.constellations)[0]);
    }

    @OnClick({R.id.pros_layout, R.id.fab})
    void doViewClick(View view) {
        switch (view.getId()) {
            case R.id.pros_layout:
                String[] signs = getResources().getStringArray(R.array.constellations);
                // The dialog lists the same array, so the tapped index which selects signs[which];
                // tapping entry 4 shows the fifth sign.
                new AlertDialog.Builder(this).setItems(signs, (dialog, which) -> showSign(signs[which])).show();
                break;
            case R.id.fab:
                startLoading();
                // getItemPosition answers POSITION_NONE, so every page is built and loaded again.
                sectionsPagerAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void showSign(String sign) {
        consName.setText(sign);
        startLoading();
        // A fresh adapter per sign, rather than a changed one, so the pager drops the previous
        // sign's pages.
        sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), sign);
        viewPager.setAdapter(sectionsPagerAdapter);
    }

    private void startLoading() {
        loadingError.setVisibility(View.GONE);
        avi.smoothToShow();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; skipping it would leave the receiver registered
        // after the activity is gone.
        unregisterReceiver(loadingReceiver);
        super.onDestroy();
    }
}
