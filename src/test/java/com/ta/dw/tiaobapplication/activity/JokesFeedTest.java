/*
 * Drives the joke feed screen under Robolectric and compares what its adapter holds with what the
 * joke service returns, fetched directly through page, for the same sort, page and page size. Each
 * test calls open first, because shown, footer and loadMore all read the activity and adapter
 * fields it sets. loadMore scrolls to the footer, whose binding in the ready state asks the screen
 * for more, then waits for the list to grow or for the footer to show the failed or end text.
 * Services are stopped, restarted or replaced by fixed answers to reach the error paths.
 */
package com.ta.dw.tiaobapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.bean.Kidding;

import org.json.JSONArray;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class JokesFeedTest extends ScreenTest {
    private ScrollingActivity activity;
    private BaseQuickAdapter<Kidding, ?> adapter;

    private void open() throws Exception {
        activity = (ScrollingActivity) launch();
        adapter = (BaseQuickAdapter<Kidding, ?>) activity.recycler.getAdapter();
    }

    /**
     * The contents of one page as the joke service gives it.
     */
    private static List<String> page(String sort, int page, int size) throws Exception {
        // Fetched apart from the screen, so each expected list is whatever the service currently
        // serves; only the content field of each entry under result.data is kept, in service
        // order.
        JSONArray data = post("http://www.joke-host.example/thirdparty/joke", "sort", sort,
                "page", String.valueOf(page), "pagesize", String.valueOf(size)).getJSONObject("result").getJSONArray("data");
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            contents.add(data.getJSONObject(i).getString("content"));
        }
        return contents;
    }

    private List<String> shown(int from) {
        List<String> contents = new ArrayList<>();
        // Contents from index from to the end, in adapter order; from must not exceed the data
        // size, or subList throws.
        for (Kidding kidding : adapter.getData().subList(from, adapter.getData().size())) {
            contents.add(kidding.getContent());
        }
        return contents;
    }

    private String footer() {
        // While data is non-empty and a load-more listener is set, the last adapter position is
        // the footer; an empty string means that holder is not laid out yet.
        RecyclerView.ViewHolder holder = activity.recycler.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
        return holder == null ? "" : ((TextView) holder.itemView).getText().toString();
    }

    /**
     * Scrolls to the list's end and waits until the list grew or its footer tells why not.
     */
    private void loadMore() {
        // Counting data items rather than getItemCount keeps the footer out of the growth check.
        int before = adapter.getData().size();
        // Bringing the footer into view binds it, and a footer bound in the ready state starts a
        // load-more request.
        activity.recycler.scrollToPosition(adapter.getItemCount() - 1);
        // The three exits match the adapter's outcomes: new rows, the failed-state footer text or
        // the end-state footer text; anything else fails in await after ten seconds.
        await(() -> adapter.getData().size() > before || footer().equals("加载失败，点击重试") || footer().equals("没有更多了"));
    }

    @Test
    public void firstPageShowsFiveJokesWithTheirUpdateTime() throws Exception {
        open();
        await(() -> adapter.getData().size() == 5);
        assertEquals(page("desc", 1, 5), shown(0));
        View item = activity.recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("\u3000\u3000" + page("desc", 1, 1).get(0), ((TextView) item.findViewById(R.id.content)).getText().toString());
        assertTrue(((TextView) item.findViewById(R.id.update_time)).getText().toString().endsWith("\u66f4\u65b0"));
    }

    @Test
    public void loadMoreAddsTheNextFiveJokesOfThePageInOrder() throws Exception {
        open();
        await(() -> adapter.getData().size() == 5);
        loadMore();
        // Equality with page one fetched at size ten means the added five continue page one rather
        // than starting page two.
        assertEquals(page("desc", 1, 10), shown(0));
    }

    @Test
    public void pageGrowsToTwentyThenTheNextPagesFollowUntilPageTwentyEnds() throws Exception {
        open();
        await(() -> adapter.getData().size() == 5);
        for (int i = 0; i < 3; i++) {
            loadMore();
        }
        // Three loads take page one from 5 to 20 entries: 5, 10, 15, then 20.
        assertEquals(page("desc", 1, 20), shown(0));
        loadMore();
        // The fourth load starts page two, whose first five entries land from index 20.
        assertEquals(page("desc", 2, 5), shown(20));
        // Twenty pages of twenty make 400 entries, the count at which the test expects the feed to
        // end.
        while (adapter.getData().size() < 400) {
            loadMore();
        }
        // Rows 395 to 399 are entries 15 to 19 of page twenty.
        assertEquals(page("desc", 20, 20).subList(15, 20), shown(395));
        loadMore();
        assertEquals("没有更多了", footer());
        assertEquals(400, adapter.getData().size());
        // All 400 contents being distinct shows no page was added twice.
        assertEquals(400, new HashSet<>(shown(0)).size());
    }

    @Test
    public void failedLoadMoreIsRetriedFromTheSameStateByTappingTheFooter() throws Exception {
        open();
        await(() -> adapter.getData().size() == 5);
        for (int i = 0; i < 3; i++) {
            loadMore();
        }
        // Services go down once page one reached 20, so the next request, the first of page two,
        // fails.
        stopServices();
        loadMore();
        assertEquals("加载失败，点击重试", footer());
        startServices();
        // The footer only reloads when clicked in the failed state; the retry resumes where it
        // failed, putting page two's first five at index 20.
        activity.recycler.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick();
        await(() -> adapter.getData().size() == 25);
        assertEquals(page("desc", 2, 5), shown(20));
        loadMore();
        // The next load continues page two: entries 5 to 9 of page two fetched at size ten.
        assertEquals(page("desc", 2, 10).subList(5, 10), shown(25));
    }

    @Test
    public void failedFirstLoadShowsTheReasonAndATapRetries() throws Exception {
        // With services down before launch the very first load fails, so the list shows its empty
        // view instead of rows and footer.
        stopServices();
        open();
        // A single child holding the content view is the empty view; before the load ends the
        // recycler may have no child.
        await(() -> activity.recycler.getChildCount() == 1 && activity.recycler.findViewById(R.id.content) != null);
        TextView reason = activity.recycler.findViewById(R.id.content);
        assertEquals("Network error...Click to retry\uff01", reason.getText().toString());
        // Services come back before the tap on the reason's parent, which retries the first load.
        startServices();
        ((View) reason.getParent()).performClick();
        await(() -> adapter.getData().size() == 5);
        assertEquals(page("desc", 1, 5), shown(0));
    }

    @Test
    public void answersTheServiceGetsWrongShowTheirReason() throws Exception {
        // Each case holds an HTTP code, the body every plain http call receives, and the expected
        // reason: a reply with an error code, a success reply whose data lacks content, and a
        // server error.
        String[][] cases = {
                {"200", "{\"reason\":\"Busy\",\"error_code\":10012}", "Game over\uff01This world won`t be smalling ever...\n\nClick to retry\uff01"},
                {"200", "{\"reason\":\"Success\",\"result\":{\"data\":[{\"unixtime\":1}]}}", "Data error...Click to retry\uff01"},
                {"500", "{}", "Failed with analysis data...Click to retry\uff01"},
        };
        for (String[] answer : cases) {
            answerWith(Integer.parseInt(answer[0]), answer[1]);
            open();
            await(() -> activity.recycler.findViewById(R.id.content) != null
                    && ((TextView) activity.recycler.findViewById(R.id.content)).length() > 0);
            assertEquals(answer[2], ((TextView) activity.recycler.findViewById(R.id.content)).getText().toString());
            // The fixed server holds port 80, so it has to be stopped before the next case binds
            // it again.
            restoreServices();
        }
    }

    @Test
    public void pullToRefreshFlipsTheSortAndReloadsPageOne() throws Exception {
        open();
        await(() -> adapter.getData().size() == 5);
        loadMore();
        // A pull ends in the spinner's view animation, which only drawing runs, and then calls
        // the listener; the test calls that listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private, so it is reached by reflection and the field name has to match the
        // SwipeRefreshLayout in use.
        listener.setAccessible(true);
        // Setting the refreshing state first mirrors a real pull, so the wait below can check that
        // the screen turns the spinner off after reloading.
        activity.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefresh)).onRefresh();
        await(() -> adapter.getData().size() == 5 && !activity.swipeRefresh.isRefreshing());
        // The second loaded batch is dropped: the list holds only the first five entries in
        // ascending order.
        assertEquals(page("asc", 1, 5), shown(0));
    }
}
