/*
 * Exercises FortuneActivity and its four pages. Expected texts come from posting the same sign and
 * type the pages use; the test then waits for the indicator to hide and for each page's texts to
 * match. Other tests pick another sign, pull the today page to tomorrow and back, recover from a
 * failed load with the fab, copy card texts, and check that getConstellation reports unreadable or
 * failing answers with what -1.
 */
package com.ta.dw.tiaobapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.activity.ui.main.MonthFragment;
import com.ta.dw.tiaobapplication.activity.ui.main.SectionsPagerAdapter;
import com.ta.dw.tiaobapplication.activity.ui.main.TMFragment;
import com.ta.dw.tiaobapplication.activity.ui.main.WeekFragment;
import com.ta.dw.tiaobapplication.activity.ui.main.YearFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FortuneTest extends ScreenTest {
    private static final String CONSTELLATION = "http://api.fortune.example/thirdparty/constellation";

    /**
     * Set at the start of each test; page and text read fragments from this activity.
     */
    private FortuneActivity fortune;

    private static JSONObject fortune(String sign, String type) throws Exception {
        return post(CONSTELLATION, "consName", sign, "type", type);
    }

    /**
     * Returns the root view of the first fragment of that type that has one; if none is found, the
     * test fails.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : fortune.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private String text(Class<? extends Fragment> type, int id) {
        return ((TextView) page(type).findViewById(id)).getText().toString();
    }

    /**
     * Fetches every expected value first, then waits. Today gives date and summary, the week its
     * date, the month its love text, and the year element 0 of its love list; summary and love get
     * the same prefix the pages put before body text. The error text must stay hidden.
     */
    private void awaitPages(String sign) throws Exception {
        JSONObject today = fortune(sign, "today");
        String tm = today.getString("datetime");
        String summary = "\u3000\u3000" + today.getString("summary");
        String week = fortune(sign, "week").getString("date");
        String month = "\u3000\u3000" + fortune(sign, "month").getString("love");
        String year = "\u3000\u3000" + fortune(sign, "year").getJSONArray("love").getString(0);
        // The indicator hides on the year page's broadcast, which does not prove the other pages
        // are filled, so their texts are awaited next.
        await(() -> fortune.avi.getVisibility() != View.VISIBLE);
        await(() -> text(TMFragment.class, R.id.date).equals(tm) && text(TMFragment.class, R.id.summary_text).equals(summary)
                && text(WeekFragment.class, R.id.date).equals(week) && text(MonthFragment.class, R.id.love).equals(month)
                && text(YearFragment.class, R.id.love).equals(year));
        assertEquals(View.GONE, fortune.loadingError.getVisibility());
    }

    @Test
    public void consFabOpensTheFortunesOfTheFirstSignAndAnotherSignCanBePicked() throws Exception {
        ScrollingActivity feed = (ScrollingActivity) launch();
        feed.findViewById(R.id.cons).performClick();
        fortune = started(feed, FortuneActivity.class);
        assertEquals("白羊座", ((TextView) fortune.findViewById(R.id.cons_name)).getText().toString());
        awaitPages("白羊座");

        fortune.prosLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView signs = dialog.getListView();
        // Item 4 is the fifth sign; the title must switch to it and every page must reload for it.
        shadowOf(signs).performItemClick(4);
        assertEquals("狮子座", ((TextView) fortune.findViewById(R.id.cons_name)).getText().toString());
        awaitPages("狮子座");
    }

    @Test
    public void barsAnimateToTheIndexesAndPullingSwapsTodayAndTomorrow() throws Exception {
        fortune = Robolectric.buildActivity(FortuneActivity.class).setup().get();
        awaitPages("白羊座");
        JSONObject today = fortune("白羊座", "today");
        TextRoundCornerProgressBar all = page(TMFragment.class).findViewById(R.id.all);
        float allIndex = Float.parseFloat(today.getString("all"));
        String health = "健康 " + Float.parseFloat(today.getString("health")) + "%";
        // Progress must equal the parsed all value; health_title shows the health index parsed as
        // a float, so an answer of 80 is expected as 80.0%.
        await(() -> all.getProgress() == allIndex && text(TMFragment.class, R.id.health_title).equals(health));

        SmartRefreshLayout refresh = page(TMFragment.class).findViewById(R.id.refresh);
        assertEquals(View.VISIBLE, page(TMFragment.class).findViewById(R.id.footer_notice).getVisibility());
        // Each pull starts from the idle state so it does not overlap a running load or refresh.
        await(() -> refresh.getState() == RefreshState.None);
        // Pulling up loads tomorrow: the date changes, the header notice appears and the footer
        // notice goes; pulling down then restores today and hides the header.
        refresh.autoLoadMore();
        String tomorrow = fortune("白羊座", "tomorrow").getString("datetime");
        await(() -> text(TMFragment.class, R.id.date).equals(tomorrow));
        assertEquals(View.VISIBLE, page(TMFragment.class).findViewById(R.id.header_notice).getVisibility());
        assertEquals(View.GONE, page(TMFragment.class).findViewById(R.id.footer_notice).getVisibility());

        await(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        String todays = today.getString("datetime");
        await(() -> text(TMFragment.class, R.id.date).equals(todays));
        assertEquals(View.GONE, page(TMFragment.class).findViewById(R.id.header_notice).getVisibility());
    }

    @Test
    public void failedYearPageShowsLoadingErrorAndTheFabLoadsAgain() throws Exception {
        // With the services stopped, the year page's broadcast has no msgWhat, so the error text
        // shows and the indicator hides.
        stopServices();
        fortune = Robolectric.buildActivity(FortuneActivity.class).setup().get();
        await(() -> fortune.loadingError.getVisibility() == View.VISIBLE);
        assertNotEquals(View.VISIBLE, fortune.avi.getVisibility());
        assertNoWorkerLoops();
        startServices();
        // Once the services are back, the fab must reload every page in place.
        fortune.fab.performClick();
        awaitPages("白羊座");
    }

    @Test
    public void cardsOfferToCopyTheirText() throws Exception {
        fortune = Robolectric.buildActivity(FortuneActivity.class).setup().get();
        awaitPages("白羊座");
        // A touch opens a dialog offering the card's own text.
        touch(page(WeekFragment.class).findViewById(R.id.card_love));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(WeekFragment.class, R.id.love), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        touch(page(WeekFragment.class).findViewById(R.id.card_all));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The all card offers the four texts joined by newlines, in the order love, money, work,
        // health.
        assertEquals(text(WeekFragment.class, R.id.love) + "\n" + text(WeekFragment.class, R.id.money) + "\n"
                + text(WeekFragment.class, R.id.work) + "\n" + text(WeekFragment.class, R.id.health),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void constellationAnswersThatCannotBeReadAreReportedAsFailures() throws Exception {
        List<Message> got = new ArrayList<>();
        // Stores copies, because a Message handed to handleMessage is recycled after it returns.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        SectionsPagerAdapter.getConstellation("未知座", "today", handler);
        SectionsPagerAdapter.getConstellation("未知座", "week", handler);
        // The two answers may arrive in either order, so a set of what/arg1 pairs is compared.
        await(() -> got.size() == 2);
        // arg1 tells today (1) from the other types (0).
        Set<String> failures = new HashSet<>();
        for (Message message : got) {
            failures.add(message.what + "/" + message.arg1);
        }
        assertEquals(new HashSet<>(Arrays.asList("-1/1", "-1/0")), failures);

        // A 500 status with an empty object must also fail, with arg1 2 marking tomorrow.
        answerWith(500, "{}");
        SectionsPagerAdapter.getConstellation("白羊座", "tomorrow", handler);
        await(() -> got.size() == 3);
        assertEquals(-1, got.get(2).what);
        assertEquals(2, got.get(2).arg1);
        assertNoWorkerLoops();
    }
}
