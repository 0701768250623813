package com.welratia.cardiydealer.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the other version's server writes them ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"). */
public class StringUtils {

    private static final long DAY = 24L * 3600 * 1000;

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The date and time, or null when unparsable. */
    public static Date toDateTime(String s) {
        if (isEmpty(s)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s.trim());
        } catch (ParseException e) {
            return toDate(s);
        }
    }

    /** The day, or null when unparsable. */
    public static Date toDate(String s) {
        if (isEmpty(s)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The "yyyy-MM-dd" part of a date and time. */
    public static String getDate(String s) {
        if (s == null) {
            return "";
        }
        return s.length() >= 10 ? s.substring(0, 10) : s;
    }

    private static long startOfDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Days from the date to today: > 0 days past, 0 today, < 0 days still to come. */
    public static int isExpireNowDay(String s) {
        Date d = toDateTime(s);
        if (d == null) {
            return 0;
        }
        return (int) Math.round((startOfDay(new Date()) - startOfDay(d)) / (double) DAY);
    }

    /** Days from the date to today, as isExpireNowDay. */
    public static int isExpireCurrentDay(String s) {
        return isExpireNowDay(s);
    }

    /** Days from today to the date: > 0 still to come. */
    public static int getDayCompareNowTime(String s) {
        return -isExpireNowDay(s);
    }

    /** True when b is a valid date earlier than a (or a is none): b replaces a. */
    public static boolean compareTime(String a, String b) {
        Date db = toDateTime(b);
        if (db == null) {
            return false;
        }
        Date da = toDateTime(a);
        return da == null || db.before(da);
    }

    public static boolean isPassword(String s) {
        return s != null && s.length() >= 6 && s.length() <= 20;
    }

    /** "刚刚", "n分钟前", "n小时前", "昨天", "n天前" or the date. */
    public static String friendly_time(String s) {
        Date d = toDateTime(s);
        if (d == null) {
            return "未知";
        }
        long diff = System.currentTimeMillis() - d.getTime();
        int days = isExpireNowDay(s);
        if (days == 0) {
            long min = diff / 60000;
            if (min < 1) {
                return "刚刚";
            }
            if (min < 60) {
                return min + "分钟前";
            }
            return (min / 60) + "小时前";
        }
        if (days == 1) {
            return "昨天";
        }
        if (days > 1 && days <= 10) {
            return days + "天前";
        }
        return getDate(s);
    }

    private static String span(long ms) {
        if (ms < 0) {
            ms = 0;
        }
        long min = ms / 60000;
        long days = min / (24 * 60);
        long hours = (min / 60) % 24;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (min >= 60) {
            return hours + "小时" + (min % 60) + "分钟";
        }
        return min + "分钟";
    }

    /** The time from the date until now. */
    public static String getDateDiff(String start) {
        Date d = toDateTime(start);
        return d == null ? "" : span(System.currentTimeMillis() - d.getTime());
    }

    /** The time between two dates. */
    public static String getTwoDateDiff(String start, String end) {
        Date a = toDateTime(start);
        Date b = toDateTime(end);
        return a == null || b == null ? "" : span(b.getTime() - a.getTime());
    }
}
