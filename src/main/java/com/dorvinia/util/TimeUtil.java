/*
 * Parses date text into epoch milliseconds in the device's default locale and time zone.
 */
package com.dorvinia.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按format解析时间为毫秒，无法解析时为0
     */
    public static long getDatelongMills(String format, String date) {
        try {
            // A new formatter is made on each call, since SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
