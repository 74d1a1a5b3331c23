// Stand-in for com.haibin.calendarview (Calendar), written for this app; only the members it uses.
package com.haibin.calendarview;

import com.nlf.calendar.Solar;

/**
 * One day on the calendar. Month is 1-12.
 */
public class Calendar {
    private final int year;
    private final int month;
    private final int day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The lunar day of this date in Chinese, e.g. 初九.
     */
    public String getLunar() {
        return Solar.fromYmd(year, month, day).getLunar().getDayInChinese();
    }

    boolean isSameDay(int y, int m, int d) {
        return year == y && month == m && day == d;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
