/*
 * Formats the current time, and measures the gap between two times written as yyyy-MM-dd HH:mm:ss,
 * in whole hours or minutes.
 */
package com.norretia.cutout.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime() {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    public static String getCurrentTime_ymd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getCurrentTimeTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Whole hours from one time to the other; a time that can't be read (such as "") counts as
     * long ago.
     */
    public static long getGapCountHour(String from, String to) {
        // Integer division truncates: a gap of 5,400,000 ms (90 minutes) gives 1. A from later
        // than to gives a negative count.
        return getGapMillis(from, to) / 3600000L;
    }

    public static int getGapCountMin(String from, String to) {
        // An unreadable time gives Long.MAX_VALUE / 2 ms, which is far above Integer.MAX_VALUE
        // minutes, so min clamps it before the cast.
        return (int) Math.min(Integer.MAX_VALUE, getGapMillis(from, to) / 60000L);
    }

    private static long getGapMillis(String from, String to) {
        // Builds a new formatter on each call, because SimpleDateFormat keeps parse state and is
        // not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            return format.parse(to).getTime() - format.parse(from).getTime();
        } catch (ParseException | NullPointerException e) {
            return Long.MAX_VALUE / 2;
        }
    }
}
