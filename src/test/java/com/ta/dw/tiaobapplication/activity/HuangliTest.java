/*
 * Tests HuangliActivity, the almanac screen opened from the feed's huangli view. The header must
 * show today's month and day, the year and the lunar day computed by the Solar calendar library.
 * The description must start with the yinli text fetched for the same date plus a fixed label, and
 * picking another day must refresh both. Other tests cover collapsing and expanding the calendar,
 * switching the header to the year, an answer without an almanac, a failing request, and copying
 * the description.
 */
package com.ta.dw.tiaobapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nlf.calendar.Solar;
import com.ta.dw.tiaobapplication.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class HuangliTest extends ScreenTest {
    private static final String LAOHUANGLI = "http://www.calendar-service.example/thirdparty/laohuangli";

    /**
     * Writes the date without padding, so month 3 and day 5 end the parameter in -3-5, and returns
     * result.yinli from the answer.
     */
    private static String yinli(int year, int month, int day) throws Exception {
        return post(LAOHUANGLI, "date", year + "-" + month + "-" + day).getJSONObject("result").getString("yinli");
    }

    /**
     * The first view under root that shows text.
     */
    private static TextView withText(View root, String text) {
        // Searches depth first in child order, so the first match in layout order wins; null when
        // nothing matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private HuangliActivity open() throws Exception {
        ScrollingActivity feed = (ScrollingActivity) launch();
        feed.findViewById(R.id.huangli).performClick();
        return started(feed, HuangliActivity.class);
    }

    @Test
    public void showsTodayAndTheAlmanacOfEachSelectedDay() throws Exception {
        HuangliActivity huangli = open();
        Calendar today = Calendar.getInstance();
        // Calendar months count from 0, hence the +1 to get the 1-based month the screen shows.
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1, day = today.get(Calendar.DAY_OF_MONTH);
        assertEquals(month + "月" + day + "日", huangli.monthDay.getText().toString());
        assertEquals(String.valueOf(year), huangli.year.getText().toString());
        assertEquals(Solar.fromYmd(year, month, day).getLunar().getDayInChinese(), huangli.nong.getText().toString());
        String todays = "阴历：" + yinli(year, month, day) + "\n\n五行：";
        await(() -> huangli.description.getText().toString().startsWith(todays));

        // A different day of the same month: day 1 picks 2 and any other day picks 1, so the click
        // always changes the selection.
        int other = day == 1 ? 2 : 1;
        withText(huangli.calendarView, String.valueOf(other)).performClick();
        String others = "阴历：" + yinli(year, month, other) + "\n\n五行：";
        await(() -> huangli.description.getText().toString().startsWith(others));
        assertEquals(month + "月" + other + "日", huangli.monthDay.getText().toString());
        assertEquals(Solar.fromYmd(year, month, other).getLunar().getDayInChinese(), huangli.nong.getText().toString());
        // Once the new day's almanac is shown, the loader must be hidden.
        assertFalse(huangli.loading.getVisibility() == View.VISIBLE);
    }

    @Test
    public void monthDayExpandsTheCalendarOrOpensTheYearsAndShrinkCollapsesIt() throws Exception {
        HuangliActivity huangli = open();
        // Collapses the calendar; idling the main looper runs the posted work before the next
        // click.
        huangli.shrink.performClick();
        assertFalse(huangli.calendarLayout.isExpand());
        shadowOf(Looper.getMainLooper()).idle();
        // While collapsed, the month-day view expands the calendar and keeps the year shown;
        // clicked again while expanded, it shows the year alone and hides the year and lunar
        // views.
        huangli.monthDay.performClick();
        assertTrue(huangli.calendarLayout.isExpand());
        assertEquals(View.VISIBLE, huangli.year.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        huangli.monthDay.performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(String.valueOf(year), huangli.monthDay.getText().toString());
        assertEquals(View.GONE, huangli.year.getVisibility());
        assertEquals(View.GONE, huangli.nong.getVisibility());
    }

    @Test
    public void answerWithoutAnAlmanacLeavesTheDescriptionEmpty() throws Exception {
        // A 200 answer with an error code and no result object must leave the description empty.
        answerWith(200, "{\"reason\":\"no such day\",\"error_code\":10001}");
        HuangliActivity huangli = Robolectric.buildActivity(HuangliActivity.class).setup().get();
        // Waits for exactly one request, then sleeps and idles the main looper so its answer has
        // been handled before the checks.
        await(() -> fakeCalls.get() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", huangli.description.getText().toString());
        assertNotEquals(View.VISIBLE, huangli.loading.getVisibility());
    }

    @Test
    public void failedDayHidesTheLoaderAndEmptiesTheDescription() throws Exception {
        HuangliActivity huangli = open();
        // The first day's almanac must arrive before the services stop, so only the second day's
        // request fails.
        await(() -> huangli.description.length() > 0);
        stopServices();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        withText(huangli.calendarView, String.valueOf(day == 1 ? 2 : 1)).performClick();
        await(() -> huangli.loading.getVisibility() != View.VISIBLE);
        assertEquals("", huangli.description.getText().toString());
    }

    @Test
    public void touchingTheDescriptionOffersToCopyIt() throws Exception {
        HuangliActivity huangli = open();
        await(() -> huangli.description.length() > 0);
        ClipboardManager clipboard = (ClipboardManager) huangli.getSystemService(Context.CLIPBOARD_SERVICE);

        // The first dialog is cancelled and must leave the clipboard empty; the second is
        // confirmed and must copy the description exactly.
        touch(huangli.findViewById(R.id.card_description));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(clipboard.hasPrimaryClip());

        touch(huangli.findViewById(R.id.card_description));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("已复制到剪切板");
        assertEquals(huangli.description.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
