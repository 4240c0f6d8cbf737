package com.talvidor.finance.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils3 {
    public static void main(String[] args) {
    }

    /**
     * convert from one timezone to another
     *
     * @param inputPattern time input pattern, such as yyyy-MM-dd HH:mm:ss
     * @param input        time input
     * @param fromTimezone time input' timezone
     * @param outputPattern time output pattern, such as yyyy/MM/dd HH:mm:ss
     * @param toTimezone   time output' timezone
     * @return converted time string
     */
    public static String convertTimeZone(String inputPattern, String input, TimeZone fromTimezone, String outputPattern, TimeZone toTimezone) {
        if (inputPattern == null || "".equals(inputPattern)) {
            return null;
        }
        if (input == null || "".equals(input)) {
            return null;
        }
        if (outputPattern == null || "".equals(outputPattern)) {
            return null;
        }
        if (fromTimezone == null || toTimezone == null) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(inputPattern);
        String result = null;
        try {
            // Example: from UTC+8 (28800000 ms) to UTC+0 gives diff 28800000, so the parsed time
            // moves 8 hours earlier.
            // The input is parsed in the device default zone, and the output is formatted in that
            // same zone, so the shift comes only from diff.
            long time = formatter.parse(input).getTime();
            int diff = getOffsetDifference(fromTimezone, toTimezone, time);
            long newTime = time - diff;
            result = formatDate(outputPattern, new Date(newTime));
        } catch (ParseException e) {
            result = null;
        }
        return result;
    }

    /**
     * default timezone, such as GMT or UTC
     *
     * @return default timezone's rawOffset in milliseconds
     */
    private static int getDefaultRawOffset() {
        return TimeZone.getDefault().getRawOffset();
    }

    /**
     * @param timeZoneID timezone ID
     * @return specified timezone's rawOffset in milliseconds
     */
    private static int getRawOffset2(String timeZoneID) {
        return TimeZone.getTimeZone(timeZoneID).getRawOffset();
    }

    /**
     * @param fromTimezone timezone 1
     * @param toTimezone   timezone 2
     * @param time         instant in milliseconds at which the offsets are taken
     * @return timezone 1's offset in milliseconds with timezone 2, daylight saving included
     */
    private static int getOffsetDifference(TimeZone fromTimezone, TimeZone toTimezone, long time) {
        int toOffset = toTimezone.getOffset(time);
        int fromOffset = fromTimezone.getOffset(time);
        // Both values are ints in milliseconds; offsets stay within about ±14 hours, so the
        // subtraction cannot overflow.
        int diff = fromOffset - toOffset;
        return diff;
    }

    /**
     * Formats the date as "yyyy-MM-dd HH:mm:ss", then parses it with
     * {@code inputPattern} and converts it between the time zones.
     */
    public static String convertTimeZone(Date date, TimeZone fromTimezone, String inputPattern, TimeZone toTimezone, String outputPattern) {
        //尽量使用这个格式化字符串,如果不能采投一些方法来转化
        String datePattern = "yyyy-MM-dd HH:mm:ss";
        // inputPattern must match "yyyy-MM-dd HH:mm:ss" or parsing fails and null is returned; a
        // null date also gives null.
        String result = formatDate(date, datePattern);
        result = convertTimeZone(inputPattern, result, fromTimezone, outputPattern, toTimezone);
        return result;
    }

    public static String formatDate(Date date, String pattern) {
        String r = null;
        if (date == null || pattern == null || "".equals(pattern))
            return r;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        r = formatter.format(date);
        return r;
    }

    public static String formatDate(String pattern, Date d) {
        String r = null;
        if (d == null || pattern == null || "".equals(pattern))
            return r;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        r = formatter.format(d);
        return r;
    }
}
