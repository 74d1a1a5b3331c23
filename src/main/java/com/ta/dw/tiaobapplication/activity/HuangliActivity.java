/*
 * Shows a calendar and, for the chosen day, an almanac text fetched from a web service. onCreate
 * fills the header labels from the calendar's current day and requests that day; each later
 * selection redraws the header, shows the loader and requests again. getHuangli posts the date as
 * a form field and parses the JSON reply on OkHttp's callback thread, then hands the text to
 * mHandler, which sets the description and hides the loader on the main thread. mYear holds the
 * year last selected or scrolled to, and the month-day label also opens year selection.
 */
package com.ta.dw.tiaobapplication.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.orhanobut.logger.Logger;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.manager.BaseActivity;
import com.ta.dw.tiaobapplication.util.CopyDialogUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HuangliActivity extends BaseActivity implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener {

    /**
     * Endpoint that receives the date form field and replies with JSON holding reason, result and
     * error_code.
     */
    private static final String LAOHUANGLI = "http://www.calendar-service.example/thirdparty/laohuangli";

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.description)
    TextView    description;
    @BindView(R.id.calendar_layout)
    CalendarLayout
                calendarLayout;
    @BindView(R.id.month_day)
    TextView    monthDay;
    @BindView(R.id.year)
    TextView    year;
    @BindView(R.id.nong)
    TextView    nong;
    @BindView(R.id.shrink)
    ImageView   shrink;

    @BindView(R.id.loading)
    AVLoadingIndicatorView
            loading;

    /**
     * Year used when opening the year picker; it is set by onCreate, onCalendarSelect and
     * onMonthChange.
     */
    private int mYear;

    /**
     * Created on the main thread, so this Handler runs there; it is the only path from the network
     * callback to the views. Message 0 carries the formatted text, or an empty one when no almanac
     * came, and any message hides the loader.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                description.setText((String) msg.obj);
            }

            loading.smoothToHide();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huangli);
        ButterKnife.bind(this);

        // Month and day are not zero-padded, so month 3 and day 5 show as 3月5日; onCalendarSelect
        // and onMonthChange use the same pattern.
        monthDay.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
        year.setText(String.valueOf(calendarView.getCurYear()));
        nong.setText(calendarView.getSelectedCalendar()
                .getLunar());
        mYear = calendarView.getCurYear();

        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnYearChangeListener(this);
        // The arrow image follows the calendar's mode: up in month view, down otherwise.
        calendarView.setOnViewChangeListener(isMonthView -> {
            if (isMonthView) {
                shrink.setImageResource(R.mipmap.up_arrow);
            } else {
                shrink.setImageResource(R.mipmap.down_arrow);
            }
        });

        // The request key is in year-month-day order with single-digit parts unpadded. The call
        // itself is enqueued asynchronously by OkHttp, so this thread only moves the client setup
        // off the main thread.
        String date = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
        new Thread(() -> {
            getHuangli(date);
        }).start();
    }

    @OnClick({
            R.id.back, R.id.month_day, R.id.shrink
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            // The first tap on a collapsed calendar only expands it. A tap when it is already
            // expanded opens year selection at mYear and switches the header to show just the year
            // until a day is selected again.
            case R.id.month_day:
                if (!calendarLayout.isExpand()) {
                    calendarLayout.expand();
                    return;
                }

                calendarView.showYearSelectLayout(mYear);
                year.setVisibility(View.GONE);
                nong.setVisibility(View.GONE);
                monthDay.setText(String.valueOf(mYear));
                break;

            case R.id.shrink:
                // Collapsing is requested only when the calendar is expanded, so a tap on an
                // already collapsed calendar does nothing.
                if (calendarLayout.isExpand()) {
                    calendarLayout.shrink();
                }
                break;
        }
    }


    @OnTouch(R.id.card_description)
    boolean onTouch(View view, MotionEvent event) {
        // Masking drops the pointer-index bits, so the switch compares only the action code.
        switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
            case MotionEvent.ACTION_DOWN:

                // Pressing raises the card to a translationZ of 16 over 200 ms with deceleration.
                ObjectAnimator elevationAdd = ObjectAnimator.ofFloat(view, "translationZ", 16.0f);
                elevationAdd.setDuration(200);
                elevationAdd.setInterpolator(new DecelerateInterpolator());
                elevationAdd.start();

                break;

            case MotionEvent.ACTION_UP:

                // UP offers the description text for copying and then falls through to CANCEL, so
                // both end by lowering the card back to zero.
                CopyDialogUtil.showCopyDialog("复制到剪切板", description.getText()
                        .toString(), this);

            case MotionEvent.ACTION_CANCEL:

                ObjectAnimator elevationReduce = ObjectAnimator.ofFloat(view, "translationZ", 0.0f);
                elevationReduce.setDuration(200);
                elevationReduce.setInterpolator(new AccelerateInterpolator());
                elevationReduce.start();

                break;

            default:
                return false;
        }
        // Returning false in every case leaves the event to the view's own handling.
        return false;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The loader stays visible until mHandler receives a message from getHuangli's callback.
        loading.smoothToShow();
        // Restores the year and lunar labels that year selection hides.
        year.setVisibility(View.VISIBLE);
        nong.setVisibility(View.VISIBLE);
        monthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        year.setText(String.valueOf(calendar.getYear()));
        nong.setText(calendar.getLunar());
        mYear = calendar.getYear();

        String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        // Called directly on the main thread; enqueue keeps the network work off it.
        getHuangli(date);

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The header shows the day that is still selected, not the month scrolled to, while mYear
        // takes the new year so the year picker opens there.
        Calendar calendar = calendarView.getSelectedCalendar();
        nong.setVisibility(View.VISIBLE);
        this.year.setVisibility(View.VISIBLE);
        monthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        this.year.setText(String.valueOf(calendar.getYear()));
        nong.setText(calendar.getLunar());
        mYear = year;
    }

    @Override
    public void onYearChange(int year) {
        // While the year picker is open, the month-day label shows only the year.
        monthDay.setText(String.valueOf(year));
    }

    /**
     * Builds a new client for each request, posts the date as a form field and returns at once.
     * Results arrive on OkHttp's background thread, which must not touch views, so each handled
     * branch reports through mHandler.
     */
    private void getHuangli(String date) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("date", date);
        Request request = new Request.Builder().url(LAOHUANGLI)
                .post(builder.build())
                .build();

        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure empties the description rather than leaving the
                        // previous day's text.
                        mHandler.obtainMessage(0, "").sendToTarget();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx status closes the response unread and also sends an empty
                        // text.
                        if (response.isSuccessful()) {
                            String responsMessage = response.body()
                                    .string();
                            try {
                                JSONObject jsonObject = new JSONObject(responsMessage);
                                String reason = jsonObject.getString("reason");
                                // Only a 2xx response whose reason is "successed" fills the
                                // description; other reasons empty it and log error_code.
                                if (reason.equals("successed")) {
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    // Eight labelled fields, each followed by a blank line. A
                                    // missing key throws JSONException and the description is emptied.
                                    String huangli = String.format("阴历：%s\n\n五行：%s\n\n冲煞：%s\n\n彭祖百忌：%s\n\n吉神宜趋：%s\n\n宜：%s\n\n凶神宜忌：%s\n\n忌：%s\n\n",
                                            result.getString("yinli"),
                                            result.getString("wuxing"),
                                            result.getString("chongsha"),
                                            result.getString("baiji"),
                                            result.getString("jishen"),
                                            result.getString("yi"),
                                            result.getString("xiongshen"),
                                            result.getString("ji"));
                                    Logger.d(huangli);

                                    mHandler.obtainMessage(0, huangli)
                                            .sendToTarget();
                                } else {
                                    // getInt throws if error_code is absent or cannot be read as a
                                    // number; that lands in the catch below, which still empties
                                    // the description.
                                    int errorCode = jsonObject.getInt("error_code");
                                    Logger.d(errorCode);
                                    mHandler.obtainMessage(0, "").sendToTarget();
                                }
                            } catch (JSONException e) {
                                mHandler.obtainMessage(0, "").sendToTarget();
                                e.printStackTrace();
                            }
                        } else {
                            response.close();
                            mHandler.obtainMessage(0, "").sendToTarget();
                        }
                    }
                });

    }

}
