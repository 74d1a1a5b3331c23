/*
 * Shows one sign's daily reading and fills it in as data arrives. The fragment calls
 * SectionsPagerAdapter.getConstellation on a new thread, passing the sign, a period string and the
 * fragment's handler; the handler then gets a message with what 0 that carries a ConsTM. initData
 * writes the text fields and starts five timers, which step each score bar one unit every 10 ms
 * and post each step back as what 1 to 5. The message's arg1 switches the swipe layout between a
 * today mode, where only load-more (tomorrow) is on, and a tomorrow mode, where only
 * pull-to-refresh (today) is on. Touching a card lifts it, and releasing the summary card offers
 * to copy its text.
 */
package com.ta.dw.tiaobapplication.activity.ui.main;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar;
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.bean.ConsTM;
import com.ta.dw.tiaobapplication.util.CopyDialogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TMFragment extends Fragment {
    /**
     * Bundle key for the sign name; newInstance writes it and onCreate reads it back, so both must
     * use this constant.
     */
    private static final String ARG_CONS_NAME = "section_number";
    /**
     * Used when the fragment has no arguments; if arguments exist but lack the key, getString
     * yields null and that null is what gets passed to getConstellation.
     */
    private String consName = "白羊座";
    /**
     * Captured in onAttach and used only as the host context for the summary copy dialog.
     */
    private Context context;
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before it; they
     * must stay non-private so the binder can assign them.
     */
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.work)
    IconRoundCornerProgressBar work;
    @BindView(R.id.work_title)
    TextView workTitle;
    @BindView(R.id.love)
    IconRoundCornerProgressBar love;
    @BindView(R.id.love_title)
    TextView loveTitle;
    @BindView(R.id.money)
    IconRoundCornerProgressBar money;
    @BindView(R.id.money_title)
    TextView moneyTitle;
    @BindView(R.id.health)
    IconRoundCornerProgressBar health;
    @BindView(R.id.health_title)
    TextView healthTitle;
    @BindView(R.id.lucky_color)
    TextView luckyColor;
    @BindView(R.id.lucky_num)
    TextView luckyNum;
    @BindView(R.id.q_friend)
    TextView qFriend;
    @BindView(R.id.summary_text)
    TextView summaryText;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.all)
    TextRoundCornerProgressBar allPro;
    @BindView(R.id.header_notice)
    TextView headerNotice;
    @BindView(R.id.footer_notice)
    TextView footerNotice;

    /**
     * Putting the sign in the arguments Bundle, not a constructor, lets it survive when the system
     * re-creates the fragment.
     */
    public static TMFragment newInstance(String consName) {
        TMFragment fragment = new TMFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONS_NAME, consName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            consName = getArguments().getString(ARG_CONS_NAME);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tm, container, false);
        ButterKnife.bind(this, root);

        // Start in today mode: the header notice, which belongs to tomorrow mode, is hidden and
        // pull-to-refresh is off, so load-more is the only way to switch to tomorrow.
        if (headerNotice.getVisibility() == View.VISIBLE) {
            headerNotice.setVisibility(View.GONE);
        }
        refresh.setEnableRefresh(false);
        // Load-more asks for "tomorrow" and refresh asks for "today", each on a fresh thread so
        // the call runs off the main thread; results come back only through handler, whose arg1
        // switch then flips which gesture is enabled.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                new Thread(() ->
                        SectionsPagerAdapter.getConstellation(consName, "tomorrow", handler)).start();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new Thread(() ->
                        SectionsPagerAdapter.getConstellation(consName, "today", handler)).start();
            }
        });
        // Initial request for today; no view is filled until a what 0 message arrives.
        new Thread(() ->
                SectionsPagerAdapter.getConstellation(consName, "today", handler)).start();
        return root;
    }

    /**
     * Runs on the handler's thread. Each score string is parsed with Integer.parseInt, so a
     * non-numeric score throws before any timer starts and before the lucky and summary labels
     * below are set.
     */
    private void initData(ConsTM tm) {
        date.setText(tm.getDatetime());
        // Start values are the bars' current progress, so a later load, such as today after
        // tomorrow, animates from the old scores to the new ones instead of from zero. The timer
        // tasks share this array, and each one touches only its own index.
        float[] progresses = {allPro.getProgress(), work.getProgress(), love.getProgress(), money.getProgress(), health.getProgress()};
        int[] targets = {Integer.parseInt(tm.getAll()), Integer.parseInt(tm.getWork()), Integer.parseInt(tm.getLove()), Integer.parseInt(tm.getMoney()), Integer.parseInt(tm.getHealth())};
        // Each tick sends the current value and then moves it one unit toward the target; on the
        // tick where value equals target it sends that value and cancels itself. Example: from 0
        // to 3 the ticks send 0, 1, 2 and 3, then stop about 30 ms after the start. The timers run
        // on background threads, so every view update goes through handler.
        Timer timerAll = new Timer();
        timerAll.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(1, progresses[0]).sendToTarget();
                if (progresses[0] < targets[0]) {
                    progresses[0]++;
                } else if (progresses[0] > targets[0]) {
                    progresses[0]--;
                } else {
                    timerAll.cancel();
                }
            }
        }, 0, 10);
        // Work starts 200 ms after the overall bar and the others at 400, 700 and 800 ms, so the
        // bars fill one after another.
        Timer timerWork = new Timer();
        timerWork.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(2, progresses[1]).sendToTarget();
                if (progresses[1] < targets[1]) {
                    progresses[1]++;
                } else if (progresses[1] > targets[1]) {
                    progresses[1]--;
                } else {
                    timerWork.cancel();
                }
            }
        }, 200, 10);
        Timer timerLove = new Timer();
        timerLove.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(3, progresses[2]).sendToTarget();
                if (progresses[2] < targets[2]) {
                    progresses[2]++;
                } else if (progresses[2] > targets[2]) {
                    progresses[2]--;
                } else {
                    timerLove.cancel();
                }
            }
        }, 400, 10);
        Timer timerMoney = new Timer();
        timerMoney.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(4, progresses[3]).sendToTarget();
                if (progresses[3] < targets[3]) {
                    progresses[3]++;
                } else if (progresses[3] > targets[3]) {
                    progresses[3]--;
                } else {
                    timerMoney.cancel();
                }
            }
        }, 700, 10);
        Timer timerHealth = new Timer();
        timerHealth.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(5, progresses[4]).sendToTarget();
                if (progresses[4] < targets[4]) {
                    progresses[4]++;
                } else if (progresses[4] > targets[4]) {
                    progresses[4]--;
                } else {
                    timerHealth.cancel();
                }
            }
        }, 800, 10);
        luckyColor.setText("幸运色：" + tm.getColor());
        luckyNum.setText("幸运数字：" + tm.getNumber());
        qFriend.setText("速配星座：" + tm.getQFriend());
        // The summary is indented with two full-width spaces, and the copy dialog later copies the
        // text with that indent.
        summaryText.setText("　　" + tm.getSummary());
    }

    // what: 0 = loaded data, 1..5 = animated progress step, -1 = only finish the refresh/load-more
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The no-argument Handler constructor binds this handler to the looper of the thread that
        // constructed the fragment. Worker threads and timers only post here and never touch views
        // themselves.
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Cases 0 to 5 break out into the arg1 switch below, while -1 returns early and skips
            // it.
            switch (msg.what) {
                case 0:
                    initData((ConsTM) msg.obj);
                    break;
                // Timer values arrive boxed as Float and are shown unrounded, so a score of 75
                // reads "75.0%".
                case 1:
                    float all = (float) msg.obj;
                    allPro.setProgress(all);
                    allPro.setProgressText("综合指数 " + all + "%");
                    break;
                case 2:
                    float work = (float) msg.obj;
                    TMFragment.this.work.setProgress(work);
                    workTitle.setText("工作 " + work + "%");
                    break;
                case 3:
                    float love = (float) msg.obj;
                    TMFragment.this.love.setProgress(love);
                    loveTitle.setText("爱情 " + love + "%");
                    break;
                case 4:
                    float money = (float) msg.obj;
                    TMFragment.this.money.setProgress(money);
                    moneyTitle.setText("财运 " + money + "%");
                    break;
                case 5:
                    float health = (float) msg.obj;
                    TMFragment.this.health.setProgress(health);
                    healthTitle.setText("健康 " + health + "%");
                    break;
                case -1:
                    // arg1 1 stops the refresh spinner and 2 stops the load-more spinner; the
                    // enabled gesture and the notices stay as they were.
                    if (msg.arg1 == 1) {
                        refresh.finishRefresh();
                    }
                    if (msg.arg1 == 2) {
                        refresh.finishLoadMore();
                    }
                    return;
            }
            // Progress messages built with obtainMessage(what, obj) have arg1 0 and match neither
            // case. For a data message, arg1 1 switches to today mode (only load-more, footer
            // notice shown) and arg1 2 switches to tomorrow mode (only refresh, header notice
            // shown).
            switch (msg.arg1) {
                case 1:
                    refresh.finishRefresh();
                    refresh.setEnableRefresh(false);
                    refresh.setEnableLoadMore(true);
                    footerNotice.setVisibility(View.VISIBLE);
                    headerNotice.setVisibility(View.GONE);
                    break;
                case 2:
                    refresh.finishLoadMore();
                    refresh.setEnableRefresh(true);
                    refresh.setEnableLoadMore(false);
                    footerNotice.setVisibility(View.GONE);
                    headerNotice.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @SuppressLint("NonConstantResourceId")
    @OnTouch({R.id.card_progress, R.id.card_work, R.id.card_love, R.id.card_money, R.id.card_health, R.id.card_summary})
    boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ObjectAnimator animationTranslation = ObjectAnimator.ofFloat(view, "translationZ", 16);
                animationTranslation.setDuration(200);
                animationTranslation.setInterpolator(new DecelerateInterpolator());
                animationTranslation.start();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // only a real release opens the copy dialog, a cancel just lowers the card
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only the summary card has a copy action; the five score cards only animate.
                    switch (view.getId()) {
                        case R.id.card_summary:
                            CopyDialogUtil.showCopyDialog(
                                    "复制到剪切板",
                                    summaryText.getText().toString(),
                                    context
                            );
                            break;
                    }
                }
                ObjectAnimator animationTranslationBack = ObjectAnimator.ofFloat(view, "translationZ", 0);
                animationTranslationBack.setDuration(200);
                animationTranslationBack.setInterpolator(new AccelerateInterpolator());
                animationTranslationBack.start();
                break;
        }
        return false;
    }
}
