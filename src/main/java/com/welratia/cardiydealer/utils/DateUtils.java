package com.welratia.cardiydealer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date arithmetic and comparison on "yyyy-MM-dd" dates.
 */
public class DateUtils {

    public static final String YMD = "yyyy-MM-dd";

    /**
     * Compares two dates written in pattern: 1 when the first is later, -1 when it is earlier, 0
     * when they are equal.
     */
    public static int compareDate(String date1, String date2, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Date d1 = format.parse(date1);
        Date d2 = format.parse(date2);
        return Integer.signum(d1.compareTo(d2));
    }

    /** The date years years later (earlier when negative). */
    public static Date addYear(Date date, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, years);
        return calendar.getTime();
    }

    /** The "yyyy-MM-dd" date years years later. */
    public static Date addYear(String date, int years) throws ParseException {
        return addYear(new SimpleDateFormat(YMD, Locale.CHINA).parse(date), years);
    }

    /** The date days days later (earlier when negative), as "yyyy-MM-dd". */
    public static String addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(YMD, Locale.CHINA).format(calendar.getTime());
    }
}
