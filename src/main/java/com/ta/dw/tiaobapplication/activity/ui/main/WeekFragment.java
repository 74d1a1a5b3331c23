/*
 * Shows one sign's weekly reading as four text cards. onCreateView passes the sign, the period
 * "week" and the fragment's handler to SectionsPagerAdapter.getConstellation on a new thread. The
 * handler, on the thread that constructed the fragment, fills the cards when a what 0 message
 * carries a ConsWeek. There is no refresh and no animation; the data is requested once for each
 * view creation. Touching a card lifts it, and releasing it offers to copy that card's text, or
 * all four sections together, through CopyDialogUtil.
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.bean.ConsWeek;
import com.ta.dw.tiaobapplication.util.CopyDialogUtil;

public class WeekFragment extends Fragment {
    /**
     * Same key string as in TMFragment; newInstance and onCreate must agree on it.
     */
    private static final String ARG_CONS_NAME = "section_number";

    /**
     * Used when no arguments were set; arguments that lack the key make this null.
     */
    private String consName = "白羊座";

    /**
     * Set in onAttach and passed to the copy dialogs as their context.
     */
    private Context context;

    /**
     * Filled by ButterKnife.bind in onCreateView and null before it; the fields are non-private so
     * the binder can assign them.
     */
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.love)
    TextView love;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.work)
    TextView work;
    @BindView(R.id.health)
    TextView health;

    public static WeekFragment newInstance(String consName) {
        WeekFragment fragment = new WeekFragment();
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

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_week, container, false);
        ButterKnife.bind(this, root);
        // Each new view sends its own request, so a view re-created after being destroyed fetches
        // the week again.
        new Thread(() ->
                SectionsPagerAdapter.getConstellation(consName, "week", handler)
        ).start();
        return root;
    }

    /**
     * Runs on the handler's thread. Each section gets one leading full-width space as an indent,
     * and the copy actions copy that indent along with the text.
     */
    private void initData(ConsWeek week) {
        date.setText(week.getDate());
        love.setText("　" + week.getLove());
        money.setText("　" + week.getMoney());
        work.setText("　" + week.getWork());
        health.setText("　" + week.getHealth());
    }

    /**
     * Only what 0 is handled; other messages are ignored, and unlike in TMFragment the message's
     * arg1 plays no part here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    initData((ConsWeek) msg.obj);
                    break;
            }
        }
    };

    @SuppressLint("NonConstantResourceId")
    @OnTouch({R.id.card_all, R.id.card_love, R.id.card_money, R.id.card_work, R.id.card_health})
    boolean onTouch(View view, MotionEvent event) {
        // Down raises translationZ to 16 over 200 ms, and up or cancel lowers it to 0; returning
        // false leaves the event unconsumed.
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
                    switch (view.getId()) {
                        // card_all has no text view of its own. It copies the four sections joined
                        // by newlines, love first and health last, each with its indent.
                        case R.id.card_all:
                            CopyDialogUtil.showCopyDialog(
                                    "复制所有到剪切板",
                                    love.getText().toString() + "\n" +
                                            money.getText().toString() + "\n" +
                                            work.getText().toString() + "\n" +
                                            health.getText().toString(),
                                    context
                            );
                            break;
                        case R.id.card_love:
                            CopyDialogUtil.showCopyDialog(
                                    "复制到剪切板",
                                    love.getText().toString(),
                                    context
                            );
                            break;
                        case R.id.card_money:
                            CopyDialogUtil.showCopyDialog(
                                    "复制到剪切板",
                                    money.getText().toString(),
                                    context
                            );
                            break;
                        case R.id.card_work:
                            CopyDialogUtil.showCopyDialog(
                                    "复制到剪切板",
                                    work.getText().toString(),
                                    context
                            );
                            break;
                        case R.id.card_health:
                            CopyDialogUtil.showCopyDialog(
                                    "复制到剪切板",
                                    health.getText().toString(),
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
