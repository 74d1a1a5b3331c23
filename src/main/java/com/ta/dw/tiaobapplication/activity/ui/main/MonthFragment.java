/*
 * Shows one constellation's monthly forecast in five cards and lets the user copy card text.
 * onCreateView inflates the layout, binds the views and starts a request of type "month". The
 * reply comes back as a Message to the fragment's handler, and only a what of 0 reaches initData,
 * which fills the text views from the ConsMonth object. Touch handlers raise a card while it is
 * pressed and lower it on release or cancel. On release they also open a copy dialog for that
 * card's text, using the context saved in onAttach.
 */
package com.ta.dw.tiaobapplication.activity.ui.main;

import android.animation.ObjectAnimator;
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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.bean.ConsMonth;
import com.ta.dw.tiaobapplication.util.CopyDialogUtil;

public class MonthFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the constellation name that onCreate reads back.
     */
    private static final String ARG_CONS_NAME = "section_number";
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
    @BindView(R.id.all)
    TextView all;

    /**
     * Used when the fragment has no arguments; otherwise onCreate replaces it.
     */
    private String consName = "白羊座";
    private Context context;

    /**
     * Bound to the looper of the thread that creates the fragment, so handleMessage, and with it
     * initData's view updates, runs there rather than on the network thread. Error replies, which
     * have a what of -1, are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                initData((ConsMonth) msg.obj);
            }
        }
    };

    public static MonthFragment newInstance(String consName) {
        MonthFragment fragment = new MonthFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONS_NAME, consName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            consName = getArguments().getString(ARG_CONS_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_month, container, false);
        ButterKnife.bind(this, v);
        // getConstellation only builds the request and enqueues it with OkHttp, so this thread
        // ends quickly and the parsed result arrives later through handler. Views are bound on the
        // line above, before any reply can reach initData.
        new Thread(() -> SectionsPagerAdapter.getConstellation(consName, "month", handler)).start();
        return v;
    }

    private void initData(ConsMonth consMonth) {
        date.setText(consMonth.getDate());
        // The two ideographic spaces indent the first line of each section's paragraph; date and
        // all are set without them.
        love.setText("\u3000\u3000" + consMonth.getLove());
        money.setText("\u3000\u3000" + consMonth.getMoney());
        work.setText("\u3000\u3000" + consMonth.getWork());
        health.setText("\u3000\u3000" + consMonth.getHealth());
        all.setText(consMonth.getAll());
    }

    @OnLongClick(R.id.all)
    boolean onViewLongClick() {
        CopyDialogUtil.showCopyDialog("复制到剪切板", all.getText().toString(), context);
        // Returning true consumes the long click so no normal click follows it.
        return true;
    }

    @OnTouch({R.id.card_all, R.id.card_love, R.id.card_money, R.id.card_work, R.id.card_health})
    boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Animates elevation to 16 pixels over 200 ms to lift the pressed card.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "translationZ", 16f);
                objectAnimator.setDuration(200);
                objectAnimator.setInterpolator(new DecelerateInterpolator());
                objectAnimator.start();
                break;
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                    case R.id.card_all:
                        // The all card copies the love, money, work and health texts joined by
                        // newlines; the text of the all view itself is not included.
                        CopyDialogUtil.showCopyDialog("复制所有到剪切板", love.getText().toString() + '\n' + money.getText().toString() + '\n' + work.getText().toString() + '\n' + health.getText().toString(), context);
                        break;
                    case R.id.card_love:
                        CopyDialogUtil.showCopyDialog("复制到剪切板", love.getText().toString(), context);
                        break;
                    case R.id.card_money:
                        CopyDialogUtil.showCopyDialog("复制到剪切板", money.getText().toString(), context);
                        break;
                    case R.id.card_health:
                        CopyDialogUtil.showCopyDialog("复制到剪切板", health.getText().toString(), context);
                        break;
                    case R.id.card_work:
                        CopyDialogUtil.showCopyDialog("复制到剪切板", work.getText().toString(), context);
                        break;
                }
                // fall through: lift the card back down
            case MotionEvent.ACTION_CANCEL:
                objectAnimator = ObjectAnimator.ofFloat(v, "translationZ", 0f);
                objectAnimator.setDuration(200);
                objectAnimator.setInterpolator(new AccelerateInterpolator());
                objectAnimator.start();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
