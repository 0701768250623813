/*
 * Converts between date strings, Date objects and calendar fields, and turns the gap between a
 * parsed time and now, or between two parsed times, into counts or short Chinese labels built from
 * 天, 小时/时 and 分. Public methods parse with a new SimpleDateFormat on each call, subtract
 * millisecond timestamps and divide by 1000. For labels they pass the whole seconds to one of
 * three private formatters, which differ in the units they show. No state is kept between calls,
 * and parse failures are printed and replaced by a per-method fallback instead of being thrown.
 */
package com.welratia.cardiydealer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间转换工具类
 */

public class TimeUtils {

    /**
     * Pattern strings given to SimpleDateFormat; single-argument overloads default to YMDHMS,
     * while duringToStoreTime and overdueTime parse with YMDHM.
     */
    public static final String YMD = "yyyy-MM-dd";
    public static final String YMDHM = "yyyy-MM-dd HH:mm";
    public static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";


    public static String getCurrentTime() {
        String time;
        SimpleDateFormat df = new SimpleDateFormat(YMDHMS);//设置日期格式
        time = df.format(new Date());
        return time;
    }

    /**
     * Returns milliseconds, not seconds, until the next full hour. Only minutes and seconds are
     * zeroed, and the current milliseconds are kept, so at 10:25:30.400 the target is 11:00:00.400
     * and the result is about 2,070,000 ms. Calendar.add carries 23:xx into the next day.
     */
    public static long duringSecond2NextHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() - System.currentTimeMillis();
    }

    /**
     * 获取年月日
     *
     * @return
     */
    public static String getCurrentDay() {
        String time;
        SimpleDateFormat df = new SimpleDateFormat(YMD);//设置日期格式
        time = df.format(new Date());
        return time;
    }

    /**
     * An unparsable input gives "" here, so null never reaches dateToTime.
     */
    public static String timeToTime(String pre, String inPattern, String outPattern) {
        Date date = timeToDate(pre, inPattern);
        if (date == null) return "";
        return dateToTime(date, outPattern);
    }

    /**
     * Returns null on failure, so callers must check. SimpleDateFormat is lenient by default, so a
     * month of 13 rolls over instead of failing, and any text after a matching prefix is ignored.
     */
    public static Date timeToDate(String pre, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        try {
            return df.parse(pre);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If start has already passed, the label is the 已过期 prefix plus the overdue time from
     * calculateHoursOrMinute. Otherwise it is the single largest unit remaining, followed by 到期.
     */
    public static String duringToStoreTime(String start) {
        if (StringUtils.isEmpty(start)) return "";
        String time = "";
        SimpleDateFormat df = new SimpleDateFormat(YMDHM);//设置日期格式
        Date date = null;
        try {
            date = df.parse(start);
            long startTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            // The division truncates toward zero, so a deadline within a second either way gives 0
            // and takes the not-yet-due branch, producing 0分到期.
            long during = (currentTime - startTime) / 1000;
            if (during > 0) {
                time = "已过期" + calculateHoursOrMinute(during);
            } else {
                // during is zero or negative here, so it is negated before formatting.
                time = calculateDayOrHoursOrMinute(-during) + "到期";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Reports only the overdue time, with no prefix; a time not yet past, or one that fails to
     * parse, gives "".
     */
    public static String overdueTime(String start) {
        if (StringUtils.isEmpty(start)) return "";
        String time = "";
        SimpleDateFormat df = new SimpleDateFormat(YMDHM);//设置日期格式
        Date date = null;
        try {
            date = df.parse(start);
            long startTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            long during = (currentTime - startTime) / 1000;
            if (during > 0) {
                time = time + calculateHoursOrMinute(during);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Keeps only the largest nonzero unit. 90061 s gives 1天 and drops the remaining hour and
     * minute, 5400 s gives 1小时, and anything under an hour gives whole minutes, so 59 s gives 0分.
     */
    private static String calculateDayOrHoursOrMinute(long during) {
        String time = "";
        long days = during / (60 * 60 * 24);
        // hours and minutes are the remainders within the day and the hour: for 90061, hours = 25
        // - 24 = 1 and minutes = 1501 - 1440 - 60 = 1.
        long hours = (during / (60 * 60)) - (days * 24);
        long minutes = (during / 60) - (days * 24 * 60) - (hours * 60);
        if (days > 0) {
            time += days + "天";
        } else if (hours > 0) {
            time += hours + "小时";
        } else {
            time += minutes + "分";
        }
        return time;
    }

    /**
     * A start time in the future is clamped to 0 and gives 服务用时0分; an unparsable start returns the
     * prefix alone.
     */
    public static String serviceUseTimeToNow(String pre) {
        if (StringUtils.isEmpty(pre)) return "";
        String time = "服务用时";
        SimpleDateFormat df = new SimpleDateFormat(YMDHMS);//设置日期格式
        Date date = null;
        try {
            date = df.parse(pre);
            long startTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            long during = (currentTime - startTime) / 1000;
            if (during < 0) during = 0;
            time += calculateHoursOrMinute(during);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 服务用时
     *
     * @param pre 开始时间
     * @return
     */
    public static String serviceUseTime(String pre, String next) {
        // Same label as serviceUseTimeToNow, but measured from pre to next. There is no empty
        // check, and a next earlier than pre is clamped to 0.
        String time = "服务用时";
        SimpleDateFormat df = new SimpleDateFormat(YMDHMS);//设置日期格式
        Date date_pre = null;
        Date date_next = null;
        try {
            date_pre = df.parse(pre);
            date_next = df.parse(next);
            long startTime = date_pre.getTime();
            long endTime = date_next.getTime();
            long during = (endTime - startTime) / 1000;
            if (during < 0) during = 0;
            time += calculateHoursOrMinute(during);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Shows at most two units. With a whole day it shows days and hours, so 90061 s gives 1天1小时
     * and the minutes are dropped. Otherwise it shows hours only when nonzero and then always
     * minutes, so 3720 s gives 1小时2分.
     */
    private static String calculateHoursOrMinute(long during) {
        String time = "";
        long days = during / (60 * 60 * 24);
        long hours = (during / (60 * 60)) - (days * 24);
        long minutes = (during / 60) - (days * 24 * 60) - (hours * 60);
        if (days > 0) {
            time += days + "天" + hours + "小时";
        } else {
            if (hours > 0) time += hours + "小时";
            time += minutes + "分";
        }
        return time;
    }

    /**
     * Past times get the 已过期 prefix, while current or future ones get 还剩 and are negated, so
     * calculateMinute always receives a non-negative count. A parse failure returns 0分 with no
     * prefix.
     */
    public static String duringMinuteToNow(String pre, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);//设置日期格式
        Date date = null;
        long during;
        try {
            date = df.parse(pre);
            long startTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            during = (currentTime - startTime) / 1000;
            String time = "";
            if (during > 0) {
                time += "已过期";
            } else {
                time += "还剩";
                during = -during;
            }
            return calculateMinute(time, during);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0分";
    }

    /**
     * Empty, current, future and unparsable inputs all collapse to 0分.
     */
    public static String duringMinute(String pre, String pattern) {
        if (StringUtils.isEmpty(pre)) return "0分";
        SimpleDateFormat df = new SimpleDateFormat(pattern);//设置日期格式
        Date date = null;
        long during;
        try {
            date = df.parse(pre);
            long startTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            during = (currentTime - startTime) / 1000;
            if (during <= 0) return "0分";
            return calculateMinute("", during);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0分";
    }

    /**
     * Empty input, a next that is not after pre, or a failure to parse either string gives 0分.
     */
    public static String duringMinute(String pre, String next, String pattern) {
        if (StringUtils.isEmpty(pre) || StringUtils.isEmpty(next)) return "0分";
        SimpleDateFormat df = new SimpleDateFormat(pattern);//设置日期格式
        Date date1, date2;
        long during;
        try {
            date1 = df.parse(pre);
            date2 = df.parse(next);
            long startTime = date1.getTime();
            long endTime = date2.getTime();
            during = (endTime - startTime) / 1000;
            if (during <= 0) return "0分";
            return calculateMinute("", during);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0分";
    }

    /**
     * Appends days and hours to the prefix only when positive, and minutes whenever non-negative,
     * which covers every value these callers pass. So 90061 s gives 1天1时1分 and 3600 s gives 1时0分;
     * the hour unit here is 时 rather than 小时.
     */
    private static String calculateMinute(String time, long during) {
        long days = during / (60 * 60 * 24);
        long hours = (during / (60 * 60)) - (days * 24);
        long minutes = (during / 60) - (days * 24 * 60) - (hours * 60);
        if (days > 0) time += days + "天";
        if (hours > 0) time += hours + "时";
        if (minutes >= 0) time += minutes + "分";
        return time;
    }

    public static Date timeToDate(String pre) {
        SimpleDateFormat df = new SimpleDateFormat(YMDHMS);
        try {
            return df.parse(pre);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String dateToTime(Date date, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(date);
    }

    /**
     * Approximate months: whole days divided by 30, each division truncating toward zero. A 59-day
     * span gives 1, 60 days gives 2, and a next 59 days before pre gives -1.
     */
    public static long duringMonth(String pre, String next, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Date date_pre, date_next;
        long during = 0;
        try {
            date_pre = df.parse(pre);
            date_next = df.parse(next);
            long startTime = date_pre.getTime();
            long endTime = date_next.getTime();
            during = (endTime - startTime) / 1000;
            return during / (60 * 60 * 24) / 30;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Counts whole 24-hour periods of elapsed time, not calendar dates crossed, so 23:00 to 01:00
     * the next day gives 0 and 47 hours gives 1.
     */
    public static long duringDay(String pre, String next, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Date date_pre, date_next;
        long during = 0;
        try {
            date_pre = df.parse(pre);
            date_next = df.parse(next);
            long startTime = date_pre.getTime();
            long endTime = date_next.getTime();
            during = (endTime - startTime) / 1000;
            return during / (60 * 60 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses the same 30-day approximation as duringMonth, measured from pre to now; empty or
     * unparsable input gives 0.
     */
    public static long duringMonthToNow(String pre, String pattern) {
        if (StringUtils.isEmpty(pre)) return 0;
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Date date;
        long during = 0;
        try {
            date = df.parse(pre);
            long startTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            during = (currentTime - startTime) / 1000;
            return during / (60 * 60 * 24) / 30;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Counts from the Unix epoch, since Date.getTime is milliseconds since then; times before the
     * epoch give negative values.
     */
    public static long duringMonthFromBase(String pre, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Date date;
        long during = 0;
        try {
            date = df.parse(pre);
            during = date.getTime() / 1000;
            return during / (60 * 60 * 24) / 30;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long duringSecondToNow(String pre) {
        return duringSecondToNow(pre, YMDHMS);
    }

    /**
     * A future pre gives a negative count; a parse failure gives 0.
     */
    public static long duringSecondToNow(String pre, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Date date;
        long during = 0;
        try {
            date = df.parse(pre);
            long startTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            during = (currentTime - startTime) / 1000;
            return during;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getYear(String date) {
        return getYear(date, YMDHMS);
    }

    /**
     * The year is read in the default time zone; 0 marks a parse failure.
     */
    public static int getYear(String date, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Calendar instance = Calendar.getInstance();
        Date date1;
        try {
            date1 = df.parse(date);
            instance.setTime(date1);
            return instance.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getMonth(String date) {
        SimpleDateFormat df = new SimpleDateFormat(YMDHMS);
        Calendar instance = Calendar.getInstance();
        Date date1;
        try {
            date1 = df.parse(date);
            instance.setTime(date1);
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, which leaves 0 free to mean
            // a failure.
            return instance.get(Calendar.MONTH) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getMonth(String date, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Calendar instance = Calendar.getInstance();
        Date date1;
        try {
            date1 = df.parse(date);
            instance.setTime(date1);
            return instance.get(Calendar.MONTH) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getday(String date) {
        SimpleDateFormat df = new SimpleDateFormat(YMDHMS);
        Calendar instance = Calendar.getInstance();
        Date date1;
        try {
            date1 = df.parse(date);
            instance.setTime(date1);
            return instance.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getday(String date, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Calendar instance = Calendar.getInstance();
        Date date1;
        try {
            date1 = df.parse(date);
            instance.setTime(date1);
            return instance.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getYear() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        return instance.get(Calendar.YEAR);
    }

    public static int getYear(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        return instance.get(Calendar.YEAR);
    }

    public static int getMonth() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        return instance.get(Calendar.MONTH) + 1;
    }

    public static int getMonth(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        return instance.get(Calendar.MONTH) + 1;
    }

    public static int getday() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        return instance.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取本周的星期一
     *
     */
    public static Date getThisWeekMonday(Date date) {
        // Finds the Monday of the Monday-to-Sunday week that contains date and keeps the time of
        // day. DAY_OF_WEEK runs from Sunday 1 to Saturday 7 whatever setFirstDayOfWeek says, so
        // the offset is 2 minus that value: a Wednesday (4) moves back 2 days.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 星期日按上一周的最后一天处理
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            // Without this step a Sunday (1) would get an offset of +1, which is the next Monday.
            // As Saturday (7) it gets 2 - 7 = -5 from the shifted day.
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // 当前日期是一周的第几天
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        // 推算本周星期一时间
        cal.add(Calendar.DAY_OF_MONTH, cal.getFirstDayOfWeek() - day_of_week);
        return cal.getTime();
    }

    /**
     * 获取本周的星期天
     *
     */
    public static Date getThisWeekSunday(Date date) {
        // Adds 6 to the Monday offset, so a Wednesday (4) moves 2 - 4 + 6 = 4 days ahead to
        // Sunday.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 星期日按上一周的最后一天处理
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            // The Sunday becomes Saturday (7), and 2 - 7 + 6 = 1 brings it back to the original
            // Sunday.
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // 当前日期是一周的第几天
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        // 推算本周星期日时间
        cal.add(Calendar.DAY_OF_MONTH, cal.getFirstDayOfWeek() - day_of_week + 6);

        return cal.getTime();
    }

    /**
     * A negative day moves backwards; Calendar.add carries across month and year boundaries.
     */
    public static Date getLastDay(Date date, int day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, day);
        return cal.getTime();
    }

    /**
     * When the target month is shorter, Calendar.add clamps the day, so the 31st moved back one
     * month from March lands on the last day of February.
     */
    public static Date getLastMonth(Date date, int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, month);
        return cal.getTime();
    }

}
