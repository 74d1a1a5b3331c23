/*
 * Shows one sign's yearly fortune: a date, a mima card with info and text, and love, money, work
 * and health paragraphs. The sign name arrives in the arguments bundle through newInstance.
 * onCreateView binds the views and starts a worker thread that calls
 * SectionsPagerAdapter.getConstellation with the handler. The handler runs initData when a message
 * with what 0 carries a ConsYear, then broadcasts a loading-complete intent through the context
 * saved in onAttach. Long-pressing the mima text, or releasing one of the five cards after it
 * lifts, opens a copy-to-clipboard dialog with that text.
 */
package com.ta.dw.tiaobapplication.activity.ui.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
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

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.bean.ConsYear;
import com.ta.dw.tiaobapplication.util.CopyDialogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 年运势：
 * Fragment view
 */
public class YearFragment extends Fragment {

    /**
     * Bundle key for the sign name; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_CONS_NAME = "section_number";

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.mima_info)
    TextView mimaInfo;
    @BindView(R.id.love)
    TextView love;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.work)
    TextView work;
    @BindView(R.id.health)
    TextView health;
    @BindView(R.id.mima_text)
    TextView mimaText;
    @BindView(R.id.nested)
    NestedScrollView nested;

    /**
     * Default sign used when no arguments bundle was set; if a bundle exists but lacks the key,
     * getString yields null instead.
     */
    private String consName = "白羊座";
    private Context context;

    /**
     * Created on the fragment's thread, so messages posted from the worker thread are handled
     * there, where the views may be updated.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent("com.ta.dw.tiaobapplication.activity.FortuneActivity.LOADING_COMPLETE");
            // The broadcast goes out for every message, but only a what of 0 fills the views and
            // adds the msgWhat extra; any other value sends the intent without that extra.
            if (msg.what == 0) {
                initData((ConsYear) msg.obj);
                intent.putExtra("msgWhat",msg.what);

            }
            context.sendBroadcast(intent);
        }

    };

    public static YearFragment newInstance(String consName) {
        YearFragment fragment = new YearFragment();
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
        View root = inflater.inflate(R.layout.fragment_year, container, false);
        ButterKnife.bind(this, root);
        // The fetch runs off the main thread, and its result comes back only through handler
        // messages.
        new Thread(() -> {
            SectionsPagerAdapter.getConstellation(consName, "year", handler);
        }).start();

        return root;
    }

    /**
     * 初始化数据
     */
    private void initData(ConsYear constellation) {
        date.setText(constellation.getDate());
        JSONObject mima = constellation.getMima();
        JSONArray loveArray = constellation.getLove();
        JSONArray financeArray = constellation.getFinance();
        JSONArray careerArray = constellation.getCareer();
        JSONArray healthArray = constellation.getHealth();
        // Each list shows only its first entry, prefixed by two full-width spaces as a paragraph
        // indent. A JSONException stops the remaining setText calls, so the fields after the
        // failing key keep their earlier text.
        try {
            mimaInfo.setText(mima.getString("info"));
            love.setText("　　"+loveArray.getString(0));
            money.setText("　　"+financeArray.getString(0));
            work.setText("　　"+careerArray.getString(0));
            health.setText("　　"+healthArray.getString(0));

            JSONArray array = mima.getJSONArray("text");
            mimaText.setText("　　"+array.getString(0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 密码牌点长按
     */
    @OnLongClick(R.id.mima_text)
    boolean onViewLongClick() {
        // Returning true consumes the long press, so no click follows it.
        CopyDialogUtil.showCopyDialog("复制到剪切板",mimaText.getText().toString(),context);
        return true;
    }

    @OnTouch({R.id.card_all, R.id.card_love, R.id.card_money, R.id.card_work, R.id.card_health})
    boolean onTouch(View v, MotionEvent event) {
        // A press raises the card to a translationZ of 16 over 200 ms with deceleration; a release
        // or cancel animates it back to 0 with acceleration.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationZ", 16);
                animator.setDuration(200);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // The all card joins the four paragraphs with newlines, so the copied text has
                // love, money, work and health on four lines.
                switch (v.getId()) {
                    case R.id.card_all:
                        CopyDialogUtil.showCopyDialog("复制所有到剪切板",love.getText().toString() + "\n" + money.getText().toString() +"\n" +work.getText().toString() +"\n" +health.getText().toString(),context);
                        break;
                    case R.id.card_love:
                        CopyDialogUtil.showCopyDialog("复制到剪切板",love.getText().toString(),context);
                        break;
                    case R.id.card_money:
                        CopyDialogUtil.showCopyDialog("复制到剪切板",money.getText().toString(),context);
                        break;
                    case R.id.card_work:
                        CopyDialogUtil.showCopyDialog("复制到剪切板",work.getText().toString(),context);
                        break;
                    case R.id.card_health:
                        CopyDialogUtil.showCopyDialog("复制到剪切板",health.getText().toString(),context);
                        break;
                }
                // falls through to lower the card
            case MotionEvent.ACTION_CANCEL: {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationZ", 0);
                animator.setDuration(200);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.start();
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the card's own touch handling still
        // runs.
        return false;
    }
}
