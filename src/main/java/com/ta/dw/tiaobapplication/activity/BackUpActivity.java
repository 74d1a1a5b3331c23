/*
 * Collects a device number, name, phone number and feedback text, checks that none is empty, and
 * posts them as a form to a fixed feedback endpoint, then shows the server's message or an error
 * as a toast. The binding class fills the view fields, after which onCreate attaches listeners.
 * Each of the four text fields is paired by array index with a card, and touching a field raises
 * that card. The header card gains a shadow when scrolling down and loses it when scrolling up.
 */
package com.ta.dw.tiaobapplication.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.card.MaterialCardView;
import com.orhanobut.logger.Logger;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.manager.BaseActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BackUpActivity extends BaseActivity {
    @BindView(R.id.nested)
    NestedScrollView nested;
    /**
     * The order of these ids must match the edits array below: edits[i] is paired with cards[i],
     * and both the touch listeners and the submit handler index by position (0 device number, 1
     * name, 2 phone, 3 feedback).
     */
    @BindViews({R.id.device_no_card, R.id.name_card, R.id.tel_card, R.id.feed_back_card})
    MaterialCardView[] cards;
    @BindViews({R.id.device_no, R.id.name, R.id.tel, R.id.feed_back})
    EditText[] edits;

    private static final String FEEDBACK = "https://www.feedback-service.example/property/feedback";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_up);
        // Binding must run right after setContentView so nested, cards and edits are non-null
        // before the listeners below use them.
        ButterKnife.bind(this);
        MaterialCardView card = findViewById(R.id.card);
        // Raises the header card to elevation 10 when a downward scroll starts from a flat card,
        // and lowers it to 0 on an upward scroll.
        nested.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY && card.getCardElevation() == 0f) {
                card.setCardElevation(10f);
            }
            if (scrollY < oldScrollY && card.getCardElevation() != 0) {
                card.setCardElevation(0);
            }
        });

        // Pressing a field animates its card's translationZ to 12 over 200 ms with a decelerating
        // curve, and release or cancel animates it back to 0 with an accelerating curve. Returning
        // false leaves the event unconsumed, so the EditText still takes focus and places its
        // cursor.
        edits[0].setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ObjectAnimator ani = ObjectAnimator.ofFloat(cards[0], "translationZ", 12);
                    ani.setDuration(200);
                    ani.setInterpolator(new DecelerateInterpolator());
                    ani.start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ObjectAnimator ani2 = ObjectAnimator.ofFloat(cards[0], "translationZ", 0f);
                    ani2.setDuration(200);
                    ani2.setInterpolator(new AccelerateInterpolator());
                    ani2.start();
                    break;
            }
            return false;
        });
        // The next three listeners repeat that press effect for indexes 1 to 3.
        edits[1].setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ObjectAnimator ani = ObjectAnimator.ofFloat(cards[1], "translationZ", 12);
                    ani.setDuration(200);
                    ani.setInterpolator(new DecelerateInterpolator());
                    ani.start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ObjectAnimator ani2 = ObjectAnimator.ofFloat(cards[1], "translationZ", 0f);
                    ani2.setDuration(200);
                    ani2.setInterpolator(new AccelerateInterpolator());
                    ani2.start();
                    break;
            }
            return false;
        });
        edits[2].setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ObjectAnimator ani = ObjectAnimator.ofFloat(cards[2], "translationZ", 12);
                    ani.setDuration(200);
                    ani.setInterpolator(new DecelerateInterpolator());
                    ani.start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ObjectAnimator ani2 = ObjectAnimator.ofFloat(cards[2], "translationZ", 0f);
                    ani2.setDuration(200);
                    ani2.setInterpolator(new AccelerateInterpolator());
                    ani2.start();
                    break;
            }
            return false;
        });
        edits[3].setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ObjectAnimator ani = ObjectAnimator.ofFloat(cards[3], "translationZ", 12);
                    ani.setDuration(200);
                    ani.setInterpolator(new DecelerateInterpolator());
                    ani.start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ObjectAnimator ani2 = ObjectAnimator.ofFloat(cards[3], "translationZ", 0f);
                    ani2.setDuration(200);
                    ani2.setInterpolator(new AccelerateInterpolator());
                    ani2.start();
                    break;
            }
            return false;
        });
    }

    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                String deviceNo = edits[0].getText().toString();
                String name = edits[1].getText().toString();
                String tel = edits[2].getText().toString();
                String feedBack = edits[3].getText().toString();
                // TextUtils.isEmpty tests only for zero length, so a field holding just spaces
                // passes this check.
                if (
                        TextUtils.isEmpty(deviceNo)
                                || TextUtils.isEmpty(name)
                                || TextUtils.isEmpty(tel)
                                || TextUtils.isEmpty(feedBack)
                ) {
                    // Any blank field stops the submission here with a toast, and nothing is sent.
                    ToastUtils.showShort("请完善反馈信息");
                    return;
                }
                // The four strings are read on the main thread before the thread starts, so the
                // background work never touches the views.
                new Thread(() -> getFeedback(deviceNo, name, tel, feedBack)).start();
                break;
        }
    }

    /**
     * Builds a new client for each submission and enqueues the POST, so the callbacks below run on
     * OkHttp's dispatcher threads, not on the calling thread or the main thread.
     */
    private void getFeedback(String deviceNo, String name, String tel, String feedBack) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder form = new FormBody.Builder();
        form.add("device_no", deviceNo)
                .add("name", name)
                .add("tel", tel)
                .add("feedback", feedBack);
        client.newCall(new Request.Builder().url(FEEDBACK).post(form.build()).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // ToastUtils posts each toast to the main thread, so this thread needs no
                        // Looper of its own.
                        ToastUtils.showShort("网络异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // isSuccessful covers HTTP codes 200 to 299; any other code goes to the
                        // else branch.
                        if (response.isSuccessful()) {
                            // string() reads the whole body and closes it, so the body can be read
                            // only once.
                            String s = response.body().string();
                            try {
                                // Expects a JSON object with a string "msg"; a body that is not
                                // JSON, or one missing msg, throws JSONException and ends in the
                                // data-error toast.
                                JSONObject jsonObject = new JSONObject(s);
                                ToastUtils.showShort(jsonObject.getString("msg"));
                                Logger.d(s);
                            } catch (JSONException e) {
                                ToastUtils.showShort("数据异常");
                                e.printStackTrace();
                            }
                        } else {
                            // The body is never read on this path, so closing the response here
                            // releases the connection.
                            response.close();
                            ToastUtils.showShort("数据异常");
                        }
                    }
                });
    }
}
