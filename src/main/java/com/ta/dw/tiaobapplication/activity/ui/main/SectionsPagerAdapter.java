/*
 * Supplies four pages, each a fragment built for the same constellation name, with titles from
 * TAB_TITLES. The static getConstellation posts the name and a type to the forecast service,
 * parses the JSON reply into the bean class for that type, and sends it to the caller's handler. A
 * reply arrives as a Message: what 0 with the bean in obj on success, or what -1 on a network,
 * HTTP or parse failure. arg1 is 1 for "today", 2 for "tomorrow" and 0 for the other types.
 */
package com.ta.dw.tiaobapplication.activity.ui.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.bean.ConsMonth;
import com.ta.dw.tiaobapplication.bean.ConsTM;
import com.ta.dw.tiaobapplication.bean.ConsWeek;
import com.ta.dw.tiaobapplication.bean.ConsYear;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A FragmentStatePagerAdapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Indexed by page position, so its order must match the cases in getItem.
     */
    private static final int[] TAB_TITLES = new int[]{R.string.tm_fortune, R.string.week_fortune, R.string.month_fortune, R.string.year_fortune};
    private final Context mContext;
    private static final String CONSTALLATION = "http://api.fortune.example/thirdparty/constellation";


    /**
     * Passed to every fragment that getItem creates.
     */
    private String mConsName;

    public SectionsPagerAdapter(Context context, FragmentManager fm, String consName) {
        super(fm);
        mContext = context;
        mConsName = consName;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        switch (position) {
            case 0:
                return TMFragment.newInstance(mConsName);

            case 1:
                return WeekFragment.newInstance(mConsName);
            case 2:
                return MonthFragment.newInstance(mConsName);
            case 3:
                return YearFragment.newInstance(mConsName);
        }
        // Reached only for a position outside 0 to 3, which getCount keeps the pager from
        // requesting.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem and the length of TAB_TITLES.
        return 4;
    }

    /**
     * 获取星座
     *
     * @param consName 星座名
     * @param type     今日和明日的运势是用同一个接口 today和tomorrow
     * @param handler  接收结果的Handler
     */
    public static void getConstellation(String consName, String type, Handler handler) {
        // The request is sent as a form-encoded POST with two fields, consName and type.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("consName", consName);
        formBody.add("type", type);
        Request request = new Request.Builder().url(CONSTALLATION).post(formBody.build()).build();
        // enqueue returns at once, and OkHttp later calls one of the callbacks below on its own
        // worker thread. Results therefore reach the UI only through handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // obtainMessage ties the message to handler, so sendToTarget delivers it on the
                // handler's thread. arg1 starts at 0 and is set only for the two daily types, so
                // the receiver can tell which day failed.
                Message message = handler.obtainMessage(-1);
                if (type.equals("today")) {
                    message.arg1 = 1;
                }
                if (type.equals("tomorrow")) {
                    message.arg1 = 2;
                }
                message.sendToTarget();
                // ToastUtils posts the toast to the main thread, so this worker thread needs no
                // Looper of its own.
                ToastUtils.showShort("网络错误");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it.
                    String body = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        Message message = handler.obtainMessage(0);
                        // Each type reads a different set of keys. A missing key, or a weekth,
                        // month or year value that is not numeric, makes getString or getInt
                        // throw, which leads to the catch path below. For example, type "month"
                        // builds a ConsMonth, which MonthFragment's handler passes to initData.
                        switch (type) {
                            case "today":
                            case "tomorrow":
                                message.obj = new ConsTM(
                                        jsonObject.getString("date"), jsonObject.getString("name"),
                                        jsonObject.getString("datetime"), jsonObject.getString("all"),
                                        jsonObject.getString("color"), jsonObject.getString("health"),
                                        jsonObject.getString("love"), jsonObject.getString("money"),
                                        jsonObject.getString("number"), jsonObject.getString("QFriend"),
                                        jsonObject.getString("summary"), jsonObject.getString("work"));
                                // Both daily types share one bean class, so arg1 tells the
                                // receiver which day the data is for.
                                if (type.equals("today")) {
                                    message.arg1 = 1;
                                } else {
                                    message.arg1 = 2;
                                }
                                break;
                            case "week":
                                message.obj = new ConsWeek(
                                        jsonObject.getString("name"), jsonObject.getInt("weekth"),
                                        jsonObject.getString("date"), jsonObject.getString("health"),
                                        jsonObject.getString("job"), jsonObject.getString("love"),
                                        jsonObject.getString("money"), jsonObject.getString("work"));
                                break;
                            case "month":
                                message.obj = new ConsMonth(
                                        jsonObject.getString("date"), jsonObject.getString("name"),
                                        jsonObject.getInt("month"), jsonObject.getString("all"),
                                        jsonObject.getString("health"), jsonObject.getString("love"),
                                        jsonObject.getString("money"), jsonObject.getString("work"),
                                        jsonObject.getString("happyMagic"));
                                break;
                            case "year":
                                message.obj = new ConsYear(
                                        jsonObject.getString("name"), jsonObject.getString("date"),
                                        jsonObject.getInt("year"), jsonObject.getJSONObject("mima"),
                                        jsonObject.getJSONArray("career"), jsonObject.getJSONArray("love"),
                                        jsonObject.getJSONArray("health"), jsonObject.getJSONArray("finance"),
                                        jsonObject.getString("luckeyStone"), jsonObject.getString("future"));
                                break;
                        }
                        // A type not matched above leaves obj null, and then no message is sent at
                        // all, not even an error.
                        if (message.obj != null)
                            message.sendToTarget();
                    } catch (JSONException e) {
                        // JSON parse errors are reported like network failures: what -1 with the
                        // same arg1 rule, plus a toast.
                        Message message = handler.obtainMessage(-1);
                        if (type.equals("today")) {
                            message.arg1 = 1;
                        }
                        if (type.equals("tomorrow")) {
                            message.arg1 = 2;
                        }
                        message.sendToTarget();
                        ToastUtils.showShort("数据错误,刷新试试");
                        e.printStackTrace();
                    }
                } else {
                    Message message = handler.obtainMessage(-1);
                    if (type.equals("today")) {
                        message.arg1 = 1;
                    }
                    if (type.equals("tomorrow")) {
                        message.arg1 = 2;
                    }
                    // Closes the unread body of the non-successful response before reporting the
                    // error.
                    response.close();
                    message.sendToTarget();
                    ToastUtils.showShort("数据错误,刷新试试");
                }
            }
        });
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone when notifyDataSetChanged is
        // called, so all fragments are destroyed and rebuilt through getItem.
        return POSITION_NONE;
    }

}
