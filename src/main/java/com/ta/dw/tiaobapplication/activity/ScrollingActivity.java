/*
 * Shows a pull-to-refresh, paged list of jokes fetched by POST from a remote service, plus a
 * floating menu and toolbar items that open other screens. getJokes sends the request
 * asynchronously and posts one of three message codes to handler, which updates the adapter on the
 * main thread: -1 for an error text, 0 for a parsed list and 1 for the end of paging. page and
 * pageSize hold what is already shown, and nextPage and nextPageSize hold what the pending
 * load-more asked for. The load-more listener sets the next pair, and handler commits it only once
 * data arrives; a refresh resets both pairs and flips the sort order.
 */
package com.ta.dw.tiaobapplication.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.bean.Kidding;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollingActivity extends AppCompatActivity {
    private static final String JOKE = "http://www.joke-host.example/thirdparty/joke";
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.menu_red) FloatingActionMenu fabMenu;
    @BindView(R.id.app_bar) AppBarLayout appBar;
    private KiddingAdapter adapter;
    private View errorView;
    private TextView errorText;
    /**
     * Set by the swipe-to-refresh listener so that handler stops the spinner once a reply that is
     * not a load-more arrives; handler clears it there.
     */
    private boolean isRefresh = false;
    /**
     * Sent as the sort form field; each refresh toggles it between desc and asc before refetching.
     */
    private String sort = "desc";
    /**
     * nextPage and nextPageSize start at 0 and stay 0 until a load-more runs, which is how handler
     * tells a first load or refresh apart from a load-more.
     */
    private int page = 1, pageSize = 5, nextPage, nextPageSize;
    /**
     * Its time is fixed when the activity is created, so every parsed item gets that same
     * formatted time, not the time of its fetch.
     */
    private Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat format = new SimpleDateFormat("MM\u6708dd\u65e5,yyyy\u5e74  a hh:mm");

    /**
     * Runs on the main thread, where the adapter may be touched; what -1 carries an error string,
     * 0 a List of Kidding and 1 nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // True for every load-more: growing page 1 gives nextPageSize 10 or more, and
                    // moving on gives nextPage 2 or more, while a first load or refresh leaves
                    // both at 0. A failed load-more only marks the footer as failed and keeps page
                    // and pageSize, so the next attempt repeats the same request.
                    if (nextPage > 1 || nextPageSize > 5) {
                        adapter.loadMoreFail();
                        return;
                    } else {
                        // On a first load or refresh the list is empty, so the error view shows
                        // the message; tapping it retries.
                        adapter.setEmptyView(errorView);
                        errorText.setText((String) msg.obj);
                    }
                    break;
                case 0:
                    if (nextPage > 1 || nextPageSize > 5) {
                        adapter.loadMoreComplete();
                        List<Kidding> list = new ArrayList<>();
                        list.addAll((List<Kidding>) msg.obj);
                        // When the same page was requested again with a bigger size, only the tail
                        // is appended. For example, pageSize 5 and nextPageSize 10 adds returned
                        // items 5 to 9. A new page adds items 0 to 4. The response must hold at
                        // least nextPageSize items or subList throws.
                        adapter.addData(list.subList(nextPage == page ? pageSize : 0, nextPageSize));
                        // The requested pair is committed only after success, so the next
                        // load-more steps on from what is really shown.
                        page = nextPage;
                        pageSize = nextPageSize;
                        return;
                    } else {
                        // First load or refresh: the whole reply replaces the list.
                        adapter.setNewData((List<Kidding>) msg.obj);
                    }
                    break;
                case 1:
                    // Sent by getJokes when asked for page 0, which the load-more listener
                    // requests after page 20 is full.
                    adapter.loadMoreEnd();
                    break;
            }
            // The load-more branches return above, so this runs only for a first load, a refresh,
            // the error view or the end-of-list message.
            if (isRefresh) {
                isRefresh = false;
                swipeRefresh.setRefreshing(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        ButterKnife.bind(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatus), 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Items open the settings or collection list screen; returning false leaves the event
        // unhandled by this listener.
        toolbar.setOnMenuItemClickListener(item -> {
            Intent intent = null;
            switch (item.getItemId()) {
                case R.id.action_settings:
                    intent = new Intent(this, SettingsActivity.class);
                    break;
                case R.id.action_collect_list:
                    intent = new Intent(this, CollectListActivity.class);
                    break;
                default:
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }

            return false;
        });
        fabMenu.setClosedOnTouchOutside(true);
        ObjectAnimator openAnimator = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "rotation", 0F, 180F);
        openAnimator.setDuration(500L);
        openAnimator.setInterpolator(new OvershootInterpolator());
        ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "rotation", 180F, 0F);
        closeAnimator.setDuration(600L);
        closeAnimator.setInterpolator(new OvershootInterpolator());

        // The library's own icon animation is off, and the two animators above rotate the icon
        // instead: 0 to 180 degrees over 500 ms on open, and back over 600 ms on close, both with
        // overshoot.
        fabMenu.setIconAnimated(false);
        fabMenu.setOnMenuToggleListener(opened -> {
            if (opened) {
                openAnimator.start();
            } else {
                closeAnimator.start();
            }
        });

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(
                R.color.colorPurple), getResources().getColor(R.color.colorBlood), getResources().getColor(
                R.color.colorMilk));
        swipeRefresh.setOnRefreshListener(() -> {
            // Clearing the data and resetting both paging pairs makes the reply count as a first
            // load: nextPage and nextPageSize are 0, so handler replaces the list and stops the
            // spinner.
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.view_empty_loading, recycler);
            isRefresh = true;
            page = 1;
            nextPage = 0;
            pageSize = 5;
            nextPageSize = 0;
            if (sort.equals("desc")) {
                sort = "asc";
            } else {
                sort = "desc";
            }
            getJokes(sort, String.valueOf(page), String.valueOf(pageSize));
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KiddingAdapter(null);
        adapter.openLoadAnimation();
        // With false, the item load animation plays each time an item comes into view, not only
        // the first time.
        adapter.isFirstOnly(false);
        // Fires for child views registered in convert, here the collect layout, and passes the
        // tapped item to the collect screen as the kidding extra.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, CollectActivity.class);
            intent.putExtra("kidding", (Kidding) adapter.getData().get(position));
            startActivity(intent);
        });
        errorView = LayoutInflater.from(this).inflate(R.layout.view_empty_error, null);
        // Retries with the committed page and pageSize, which after a failed first load or refresh
        // are 1 and 5.
        errorView.setOnClickListener(view -> getJokes(sort, String.valueOf(page), String.valueOf(pageSize)));
        errorText = errorView.findViewById(R.id.content);
        adapter.setEmptyView(R.layout.view_empty_loading, recycler);
        // Worked steps: from page 1 size 5 it asks for page 1 size 10, then 15, then 20; at size
        // 20 it asks for page 2 size 5. At page 20 size 20 it resets page to 1 and pageSize to 5
        // and passes nextPage 0, which getJokes turns into the end-of-list message.
        adapter.setOnLoadMoreListener(() -> {
            if (pageSize < 20) {
                nextPage = page;
                nextPageSize = pageSize + 5;
            } else {
                if (page < 20) {
                    nextPage = page + 1;
                    nextPageSize = 5;
                } else {
                    page = 1;
                    nextPage = 0;
                    pageSize = 5;
                }
            }
            getJokes(sort, String.valueOf(nextPage), String.valueOf(nextPageSize));
        }, recycler);
        recycler.setAdapter(adapter);

        // getJokes only enqueues the call, so the request runs on the HTTP client's own thread and
        // the reply reaches the adapter through handler.
        new Thread(() -> getJokes(sort, String.valueOf(page), String.valueOf(pageSize))).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    /**
     * Bound by the binding class; after any of the three buttons, the floating menu closes with
     * animation if it is open.
     */
    @OnClick({R.id.top, R.id.huangli, R.id.cons})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.top:
                // Scrolling to position 0 and expanding the app bar together show the list from
                // its start with the header open.
                recycler.smoothScrollToPosition(0);
                appBar.setExpanded(true, true);
                break;
            case R.id.huangli:
                startActivity(new Intent(this, HuangliActivity.class));
                break;
            case R.id.cons:
                startActivity(new Intent(this, FortuneActivity.class));
                break;
            default:
                break;
        }
        if (fabMenu.isOpened()) {
            fabMenu.close(true);
        }
    }

    private void getJokes(String sort, String page, String pageSize) {
        // Page 0 is the end marker set by the load-more listener, and no request is made for it.
        if (page.equals("0")) {
            handler.obtainMessage(1).sendToTarget();
        } else {
            // A new OkHttpClient is built for each call; the sort, page and pagesize form fields
            // are posted and the reply is handled in the callback.
            OkHttpClient client = new OkHttpClient();
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("sort", sort).add("page", page).add("pagesize", pageSize);
            Request joke = new Request.Builder().url(JOKE).post(builder.build()).build();
            client.newCall(joke).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures reach handler as -1, so a load-more shows a failed footer
                    // and a first load shows this text.
                    handler.obtainMessage(-1, "Network error...Click to retry\uff01").sendToTarget();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // Expects a reason field, then result.data as an array of objects that
                        // each have content and unixtime.
                        String result = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String reason = jsonObject.getString("reason");
                            // Any reason other than Success is treated as an error, and its
                            // error_code is logged after the message is sent.
                            if (reason.equals("Success")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("result")
                                        .getJSONArray("data");
                                List<Kidding> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    list.add(new Kidding(json.getString("content"), json.getLong("unixtime"), format.format(calendar.getTime())));
                                }
                                handler.obtainMessage(0, list).sendToTarget();
                            } else {
                                handler.obtainMessage(-1, "Game over\uff01This world won`t be smalling ever...\n\nClick to retry\uff01").sendToTarget();
                                int error = jsonObject.getInt("error_code");
                                Logger.d(error);
                            }
                        } catch (JSONException e) {
                            // A missing key or malformed JSON, even in a single item, drops the
                            // whole reply.
                            handler.obtainMessage(-1, "Data error...Click to retry\uff01").sendToTarget();
                            e.printStackTrace();
                        }
                    } else {
                        // Closing releases the unread body before the failure is reported.
                        response.close();
                        handler.obtainMessage(-1, "Failed with analysis data...Click to retry\uff01").sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * Binds one Kidding per row; both cards react to touch the same way.
     */
    class KiddingAdapter extends BaseQuickAdapter<Kidding, BaseViewHolder> {
        public KiddingAdapter(List<Kidding> data) {super(R.layout.recycler_item_scrolling, data);}

        @Override
        protected void convert(BaseViewHolder helper, Kidding item) {
            // A press raises the card's elevation to 12 over 200 ms. A release opens the collect
            // screen with this item and falls through to the cancel case, so the card drops back
            // to 0 either way. Returning false leaves the event to other handlers.
            helper.getView(R.id.constraint_card).setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationZ", 12F);
                        anim.setDuration(200);
                        anim.setInterpolator(new DecelerateInterpolator());
                        anim.start();
                        break;
                    case MotionEvent.ACTION_UP:
                        Intent intent = new Intent(ScrollingActivity.this, CollectActivity.class);
                        intent.putExtra("kidding", item);
                        startActivity(intent);
                    case MotionEvent.ACTION_CANCEL:
                        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationZ", 0F);
                        animator.setDuration(200);
                        animator.setInterpolator(new AccelerateInterpolator());
                        animator.start();
                        break;
                }
                return false;
            });
            // Same press, open and release behaviour for the inner content card.
            helper.getView(R.id.content_card).setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationZ", 12F);
                        anim.setDuration(200);
                        anim.setInterpolator(new DecelerateInterpolator());
                        anim.start();
                        break;
                    case MotionEvent.ACTION_UP:
                        Intent intent = new Intent(ScrollingActivity.this, CollectActivity.class);
                        intent.putExtra("kidding", item);
                        startActivity(intent);
                    case MotionEvent.ACTION_CANCEL:
                        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationZ", 0F);
                        animator.setDuration(200);
                        animator.setInterpolator(new AccelerateInterpolator());
                        animator.start();
                        break;
                }
                return false;
            });

            // Registers collect_layout for the item-child click listener set in onCreate, and
            // fills the content text with a fixed prefix and the update time with a suffix label.
            helper.addOnClickListener(R.id.collect_layout).setText(R.id.content, "\u3000\u3000" + item.getContent())
                    .setText(R.id.update_time, item.getUpdatetime() + "\t\u66f4\u65b0");
        }
    }
}
