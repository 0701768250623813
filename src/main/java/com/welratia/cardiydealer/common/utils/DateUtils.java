/*
 * Builds the date strings the statistics screens send and show. Start helpers give the first day
 * of the current week, month, quarter or year at 00:00:00, and end helpers give the last day at
 * 23:59:59. The rest format a given or the current date. Each helper works on a fresh Calendar,
 * moves its fields and formats through format, which makes a new SimpleDateFormat on every call.
 * Weeks start on Monday through today().
 */
package com.welratia.cardiydealer.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Periods of the statistics: days as "yyyy-MM-dd", starts and ends as "yyyy-MM-dd HH:mm:ss". */
public class DateUtils {

    private static String format(String pattern, Date date) {
        // Locale.CHINA fixes the formatting locale whatever the device locale is.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String start(Calendar c) {
        return format("yyyy-MM-dd", c.getTime()) + " 00:00:00";
    }

    private static String end(Calendar c) {
        return format("yyyy-MM-dd", c.getTime()) + " 23:59:59";
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        // With Monday as first day, setting DAY_OF_WEEK to MONDAY moves to the Monday of the same
        // week, so a Sunday goes back six days rather than forward one.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        return c;
    }

    public static String getDateString() {
        return format("yyyy.MM.dd", new Date());
    }

    public static String getWeek(Date date) {
        String[] names = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array from Sunday.
        return names[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getFirstDayOfWeek(Date date) {
        Calendar c = today();
        // setTime keeps the Monday first day that today() set.
        c.setTime(date);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return format("MM.dd", c.getTime());
    }

    public static String getLastDayOfWeek(Date date) {
        Calendar c = today();
        c.setTime(date);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Monday plus six days is Sunday; add carries into the next month or year when needed.
        c.add(Calendar.DAY_OF_MONTH, 6);
        return format("MM.dd", c.getTime());
    }

    public static String getMonthString() {
        return format("yyyy.MM", new Date());
    }

    public static String getYearString() {
        return format("yyyy", new Date());
    }

    /** The day dayOffset days from date. */
    public static String toDayString(Date date, int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // A negative offset goes back in time; add rolls the month and year over.
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return format("yyyy-MM-dd", c.getTime());
    }

    public static String toTodayString(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String getWeekStartString() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return start(c);
    }

    public static String getWeekEndString() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.add(Calendar.DAY_OF_MONTH, 6);
        return end(c);
    }

    public static String getMonthStartString() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return start(c);
    }

    public static String getMonthEndString() {
        Calendar c = today();
        // getActualMaximum gives this month's length, 28 to 31.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return end(c);
    }

    public static String getSeasonStartString() {
        Calendar c = today();
        // Integer division finds the quarter's first month, 0-based: May is 4, 4/3*3 is 3, April.
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return start(c);
    }

    public static String getSeasonEndString() {
        Calendar c = today();
        // Day 1 comes first so the month change cannot overflow: from May 31, moving to June would
        // otherwise resolve June 31 to July 1 and give July's last day.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3 + 2);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return end(c);
    }

    public static String getYearStartString() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_YEAR, 1);
        return start(c);
    }

    public static String getYearEndString() {
        Calendar c = today();
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        c.set(Calendar.DAY_OF_MONTH, 31);
        return end(c);
    }

    /** The last day of this month, "yyyy-MM-dd". */
    public static String getMonthEnd() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format("yyyy-MM-dd", c.getTime());
    }

    /** The first day of this month a year ago, "yyyy-MM-dd". */
    public static String getLastYearMonthStartDay() {
        Calendar c = today();
        // A year back first, then day 1 of that month.
        c.add(Calendar.YEAR, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format("yyyy-MM-dd", c.getTime());
    }

    /** The number of days of the month (1-12) of the year. */
    public static int MaxDayFromDay_OF_MONTH(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear resets the time fields so only year, month and day count; month is 1-based here
        // and turned into Calendar's 0-based one, so month 2 of a leap year gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
