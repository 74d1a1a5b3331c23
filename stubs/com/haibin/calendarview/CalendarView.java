// Stand-in for com.haibin.calendarview (CalendarView), written for this app; only the members it uses.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.GregorianCalendar;

/**
 * A plain month calendar built in code: a header with ‹ title ›, a weekday row and a 7-column
 * grid of days (weeks start on Sunday). A year list can replace the month part.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * No code in this stub ever calls this, and it has no range to set; the library calls it
         * when a tapped day lies outside the range set on the view.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private static final int TEXT = 0xFF212121;
    private static final int MUTED = 0xFF757575;
    private static final int ACCENT = 0xFF1E88E5;
    private static final int BACKGROUND = 0xFFFAFAFA;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final int curYear;
    private final int curMonth;
    private final int curDay;

    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    // False while the enclosing CalendarLayout is shrunk: only one week row is shown.
    private boolean monthView = true;

    private final TextView title;
    private final LinearLayout monthPart;
    private final LinearLayout grid;
    private final ScrollView yearScroll;
    private final LinearLayout yearList;

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnViewChangeListener viewChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(BACKGROUND);

        // GregorianCalendar explicitly, so a locale with another calendar system cannot interfere.
        GregorianCalendar now = new GregorianCalendar();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        selected = new Calendar(curYear, curMonth, curDay);
        shownYear = curYear;
        shownMonth = curMonth;

        // Header: ‹ title ›
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(arrow("‹", v -> pageMonth(-1)));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(TEXT);
        title.setTextSize(17);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(arrow("›", v -> pageMonth(1)));

        LinearLayout weekNames = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView cell = new TextView(context);
            cell.setText(name);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(MUTED);
            cell.setTextSize(13);
            weekNames.addView(cell, new LayoutParams(0, dp(28), 1f));
        }

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);

        monthPart = new LinearLayout(context);
        monthPart.setOrientation(VERTICAL);
        monthPart.addView(header);
        monthPart.addView(weekNames);
        monthPart.addView(grid);
        addView(monthPart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        yearList = new LinearLayout(context);
        yearList.setOrientation(VERTICAL);
        yearScroll = new ScrollView(context);
        yearScroll.addView(yearList);
        yearScroll.setVisibility(GONE);
        addView(yearScroll, new LayoutParams(LayoutParams.MATCH_PARENT, dp(300)));

        render();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /** Today until a day is tapped, then the last tapped day. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    /** Replaces the month part with a list of years around the given one. */
    public void showYearSelectLayout(int year) {
        yearList.removeAllViews();
        for (int y = year - 10; y <= year + 10; y++) {
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(y));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setPadding(0, dp(12), 0, dp(12));
            if (y == year) {
                item.setTextColor(Color.WHITE);
                item.setBackground(filled());
            } else {
                item.setTextColor(TEXT);
            }
            final int picked = y;
            item.setOnClickListener(v -> pickYear(picked));
            yearList.addView(item);
        }
        // Take the place of the month part without changing the overall height, when known.
        if (monthPart.getHeight() > 0) {
            yearScroll.getLayoutParams().height = monthPart.getHeight();
        }
        monthPart.setVisibility(GONE);
        yearScroll.setVisibility(VISIBLE);
        // Centre the given year (the middle item) once the list has been laid out.
        final View middle = yearList.getChildAt(10);
        yearScroll.post(() -> yearScroll.scrollTo(0,
                middle.getTop() - (yearScroll.getHeight() - middle.getHeight()) / 2));
    }

    /** Called by CalendarLayout: true shows the whole month, false only the selected day's week. */
    void setMonthView(boolean monthView) {
        if (this.monthView == monthView) {
            return;
        }
        this.monthView = monthView;
        if (!monthView && !isShown(selected)) {
            // The week to keep is in another month: go there first.
            showMonth(selected.getYear(), selected.getMonth());
        } else {
            render();
        }
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(monthView);
        }
    }

    private void pickYear(int year) {
        yearScroll.setVisibility(GONE);
        monthPart.setVisibility(VISIBLE);
        if (yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        showMonth(year, shownMonth);
    }

    private void pageMonth(int delta) {
        int year = shownYear;
        int month = shownMonth + delta;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        showMonth(year, month);
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        render();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar day) {
        selected = day;
        render();
        if (selectListener != null) {
            // In this stub isClick is always true, and paging to another month leaves the
            // selection where it was. The library, in its default mode, also selects a day in each
            // month it pages to and reports that selection with isClick false.
            selectListener.onCalendarSelect(day, true);
        }
    }

    private boolean isShown(Calendar day) {
        return day.getYear() == shownYear && day.getMonth() == shownMonth;
    }

    /** Rebuilds the title and the day grid for shownYear/shownMonth. */
    private void render() {
        title.setText(shownYear + "年" + shownMonth + "月");
        grid.removeAllViews();

        GregorianCalendar first = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        // Empty cells before day 1: 0 when the month starts on Sunday, 6 on Saturday.
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int rows = (offset + days + 6) / 7;
        // In week view the row with the selected day stays; the first row if it is not this month.
        int keptRow = isShown(selected) ? (offset + selected.getDay() - 1) / 7 : 0;

        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int c = 0; c < 7; c++) {
                int day = r * 7 + c - offset + 1;
                LayoutParams lp = new LayoutParams(0, dp(40), 1f);
                lp.setMargins(dp(2), dp(2), dp(2), dp(2));
                row.addView(dayCell(day, days), lp);
            }
            row.setVisibility(monthView || r == keptRow ? VISIBLE : GONE);
            grid.addView(row);
        }
    }

    private TextView dayCell(int day, int days) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(15);
        if (day < 1 || day > days) {
            return cell; // blank cell outside this month
        }
        cell.setText(String.valueOf(day));
        boolean today = shownYear == curYear && shownMonth == curMonth && day == curDay;
        if (selected.isSameDay(shownYear, shownMonth, day)) {
            cell.setTextColor(Color.WHITE);
            cell.setBackground(filled());
        } else {
            cell.setTextColor(today ? ACCENT : TEXT);
        }
        if (today) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }
        final Calendar date = new Calendar(shownYear, shownMonth, day);
        cell.setOnClickListener(v -> select(date));
        return cell;
    }

    private TextView arrow(String text, OnClickListener listener) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextColor(TEXT);
        arrow.setTextSize(24);
        arrow.setGravity(Gravity.CENTER);
        arrow.setPadding(dp(16), dp(6), dp(16), dp(6));
        arrow.setOnClickListener(listener);
        return arrow;
    }

    private GradientDrawable filled() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(ACCENT);
        background.setCornerRadius(dp(8));
        return background;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
