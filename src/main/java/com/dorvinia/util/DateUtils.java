/*
 * Formats and parses date text with a new SimpleDateFormat in the default locale on each call, and
 * does minute and calendar-day arithmetic on the parsed milliseconds. convertToLong turns a parse
 * failure into 0, while the minute methods throw ParseException.
 */
package com.dorvinia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text and millisecond conversions. Despite their names, daysBetween and daysBetween1 give
 * whole minutes, as every caller reads them.
 */
public class DateUtils {
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒转成format格式的时间
     */
    public static String convertToString(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * format格式的时间转成毫秒，无法解析时为0
     */
    public static long convertToLong(String time, String format) {
        try {
            // A null or unparseable string lands in the catch and returns 0, which is also the
            // value of the epoch itself.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转成毫秒，无法解析时为0
     */
    public static long getStringToDate(String time) {
        return convertToLong(time, YMDHMS);
    }

    /**
     * 选中的月份，yyyy-MM
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
    }

    /**
     * 两个 yyyy-MM-dd HH:mm:ss 时间相差的分钟数，endTime 早于 startTime 时为负
     */
    public static long daysBetween(String startTime, String endTime) throws ParseException {
        return minutesBetween(startTime, endTime, YMDHMS);
    }

    /**
     * 两个 HH:mm 时间相差的分钟数
     */
    public static long daysBetween1(String startTime, String endTime) throws ParseException {
        return minutesBetween(startTime, endTime, "HH:mm");
    }

    private static long minutesBetween(String startTime, String endTime, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // Integer division truncates toward zero: 10:00:00 to 10:01:59 is 119000 ms, which gives
        // 1, and the reverse order gives -1. With HH:mm both times fall on the same day, so 23:30
        // to 00:30 gives -1380, not 60.
        return (sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime()) / (60 * 1000);
    }

    /**
     * time1 所在日期减去 time2 所在日期的天数，time1 在 time2 之前的日子时为负
     */
    public static int getDayOffset(long time1, long time2) {
        // Both times are moved to local midnight first, and rounding absorbs days of 23 or 25
        // hours around a clock change. For example, 23 h divided by 24 h is 0.96, which rounds to
        // 1.
        return (int) Math.round((startOfDay(time1) - startOfDay(time2)) / (24 * 60 * 60 * 1000d));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
