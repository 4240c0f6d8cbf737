/*
 * Answers calendar questions about epoch-millisecond times for chart grouping: whether two times
 * share a year, month, week, day, half day, hour or minute, and where a period or a five-minute,
 * half-hour, day or week bucket starts. Every query builds a fresh Calendar in the shared zone and
 * moves it back with truncate. It then compares or returns the resulting instant, so two times
 * match exactly when their period starts are equal. The chart-named methods each pick one of these
 * units. It also rewrites formatted time strings from one zone's wall clock to another's by
 * shifting by the offset difference.
 */
package com.talvidor.finance.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Calendar arithmetic on epoch milliseconds for the charts: which period a time falls in, and
 * where that period starts. Days, weeks and hours are taken in one shared time zone, the
 * exchange zone that the latest chart set through setTimeZone (the device zone until then). It
 * also converts formatted times from one time zone to another.
 */
public class DateUtils {
    /**
     * Read on every query and replaced only by setTimeZone; volatile so a zone set on one thread
     * is seen by queries on other threads.
     */
    private static volatile TimeZone timeZone = TimeZone.getDefault();

    /** Sets the shared zone; an unknown id falls back to GMT, as TimeZone.getTimeZone does. */
    public static void setTimeZone(String timeZoneId) {
        // A null id restores the device default as it is at this call, not as it was when the
        // class loaded.
        timeZone = timeZoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
    }

    /**
     * Each call builds a new Calendar, so truncate may change it freely; the first day of the week
     * comes from the default locale.
     */
    private static Calendar calendar(long time, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * Moves the calendar back to the start of the period of the given Calendar field that holds
     * it: YEAR, MONTH, WEEK_OF_YEAR, DAY_OF_MONTH, AM_PM, HOUR_OF_DAY or MINUTE.
     */
    private static Calendar truncate(Calendar calendar, int field) {
        // Cases either fall through to finer resets or end with break, so YEAR also runs the MONTH
        // steps and HOUR_OF_DAY also clears seconds; any field not listed, such as SECOND, throws.
        switch (field) {
            case Calendar.YEAR:
                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                // fall through
            case Calendar.MONTH:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                clearTime(calendar);
                break;
            case Calendar.WEEK_OF_YEAR:
            case Calendar.WEEK_OF_MONTH:
                clearTime(calendar);
                // Days to step back to the week's first day, kept in 0..6 by adding 7: with Sunday
                // first (1) a Wednesday (4) gives 3, and with Monday first (2) a Sunday (1) gives
                // 6.
                int back = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
                // add, unlike set, carries across month and year ends, so a week that began in the
                // previous month is reached correctly.
                calendar.add(Calendar.DAY_OF_MONTH, -back);
                break;
            case Calendar.DAY_OF_MONTH:
            case Calendar.DAY_OF_YEAR:
            case Calendar.DAY_OF_WEEK:
                clearTime(calendar);
                break;
            case Calendar.AM_PM:
                // Noon splits the halves: 11:59 goes to 00:00 and 12:00 stays at 12:00 of the same
                // day.
                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) < 12 ? 0 : 12);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.HOUR:
            case Calendar.HOUR_OF_DAY:
                calendar.set(Calendar.MINUTE, 0);
                // fall through
            case Calendar.MINUTE:
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            default:
                throw new IllegalArgumentException("unsupported calendar field " + field);
        }
        return calendar;
    }

    /**
     * Period start in the shared zone; isSameUnit compares these starts to decide whether two
     * times share a period.
     */
    private static long periodStart(long time, int field) {
        return truncate(calendar(time, timeZone), field).getTimeInMillis();
    }

    /** Sets hour, minute, second and millisecond to 0, keeping the calendar's own zone. */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** True when both times fall in the same period of the given Calendar field. */
    public static boolean isSameUnit(long t1, long t2, int field) {
        // Both times are truncated with the same field, so comparing the two long starts is
        // enough; unsupported fields throw from truncate.
        return periodStart(t1, field) == periodStart(t2, field);
    }

    public static boolean isSameYear(long t1, long t2) {
        return isSameUnit(t1, t2, Calendar.YEAR);
    }

    public static boolean isSameMonth(long t1, long t2) {
        return isSameUnit(t1, t2, Calendar.MONTH);
    }

    /** Weeks start on the first day of the week of the default locale. */
    public static boolean isSameWeek(long t1, long t2) {
        return isSameUnit(t1, t2, Calendar.WEEK_OF_YEAR);
    }

    public static boolean isSameDay(long t1, long t2) {
        return isSameUnit(t1, t2, Calendar.DAY_OF_MONTH);
    }

    /** Same morning (before noon) or same afternoon of the same day. */
    public static boolean isSameHalfDay(long t1, long t2) {
        return isSameUnit(t1, t2, Calendar.AM_PM);
    }

    public static boolean isSameHour(long t1, long t2) {
        return isSameUnit(t1, t2, Calendar.HOUR_OF_DAY);
    }

    public static boolean isSameMinute(long t1, long t2) {
        return isSameUnit(t1, t2, Calendar.MINUTE);
    }

    /** Minute slices share a slot when they fall in the same minute. */
    public static boolean isSameSlot(long t1, long t2) {
        return isSameMinute(t1, t2);
    }

    /** The period of the all-history gain chart, labelled by year. */
    public static boolean inSamePeriod(long t1, long t2) {
        return isSameYear(t1, t2);
    }

    /** The period of the year-to-date gain chart while it holds few points: a day. */
    public static boolean inSameShortPeriod(long t1, long t2) {
        return isSameDay(t1, t2);
    }

    /** The period of the year-to-date gain chart once it holds more points: a month. */
    public static boolean inSameLongPeriod(long t1, long t2) {
        return isSameMonth(t1, t2);
    }

    public static long floorToMinute(long time) {
        return periodStart(time, Calendar.MINUTE);
    }

    /** 10:07:30 gives 10:05:00. */
    public static long floorToFiveMinutes(long time) {
        // The MINUTE truncation drops seconds and milliseconds before the minute is rounded down
        // to a multiple of five.
        Calendar calendar = truncate(calendar(time, timeZone), Calendar.MINUTE);
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 5 * 5);
        return calendar.getTimeInMillis();
    }

    /** 10:47 gives 10:30. */
    public static long floorToHalfHour(long time) {
        Calendar calendar = truncate(calendar(time, timeZone), Calendar.MINUTE);
        // Integer division floors the minute: 47 / 30 * 30 = 30, while 29 gives 0.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 30 * 30);
        return calendar.getTimeInMillis();
    }

    /** Midnight at the start of the time's day in the shared zone. */
    public static long startOfDay(long time) {
        return periodStart(time, Calendar.DAY_OF_MONTH);
    }

    public static long dayStart(long time) {
        // Delegates to startOfDay, so it uses the shared zone.
        return startOfDay(time);
    }

    public static long toDayStart(long time) {
        // The one-argument form uses the shared zone; the overload below takes an explicit zone
        // instead.
        return startOfDay(time);
    }

    /** Midnight at the start of the time's day in the given zone. */
    public static long toDayStart(long time, TimeZone zone) {
        // Uses the given zone rather than the shared one, so one instant can give different
        // midnights: 02:00 UTC falls on the previous day in UTC-5.
        return truncate(calendar(time, zone), Calendar.DAY_OF_MONTH).getTimeInMillis();
    }

    /** Midnight of the first day of the time's week. */
    public static long startOfWeek(long time) {
        // Follows truncate's WEEK_OF_YEAR case: midnight of the locale's first weekday on or
        // before the time.
        return periodStart(time, Calendar.WEEK_OF_YEAR);
    }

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
        // Any null or empty pattern or input, or a null zone, returns null before parsing is
        // attempted.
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
        // A new formatter per call in the device default zone; its parse reads the input as device
        // wall-clock time.
        SimpleDateFormat formatter = new SimpleDateFormat(inputPattern);
        String result = null;
        try {
            // Example: from UTC+8 (28800000 ms) to UTC+0 gives diff 28800000, so the parsed time
            // moves 8 hours earlier.
            // The input is parsed in the device default zone, and the output is formatted in that
            // same zone, so the shift comes only from diff.
            long time = formatter.parse(input).getTime();
            // Offsets are taken at the parsed instant, so daylight saving in effect in either zone
            // at that moment is counted.
            int diff = getOffsetDifference(fromTimezone, toTimezone, time);
            long newTime = time - diff;
            result = formatDate(outputPattern, new Date(newTime));
        } catch (ParseException e) {
            // Unparseable input yields null instead of an exception.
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
    private static int getRawOffset(String timeZoneID) {
        return TimeZone.getTimeZone(timeZoneID).getRawOffset();
    }

    /**
     * @param fromTimezone timezone 1
     * @param toTimezone   timezone 2
     * @param time         instant in milliseconds at which the offsets are taken
     * @return timezone 1's offset in milliseconds with timezone 2, daylight saving included
     */
    private static int getOffsetDifference(TimeZone fromTimezone, TimeZone toTimezone, long time) {
        // getOffset includes daylight saving, unlike the raw offsets returned by the two methods
        // above.
        int toOffset = toTimezone.getOffset(time);
        int fromOffset = fromTimezone.getOffset(time);
        // Both values are ints in milliseconds; offsets stay within about ±14 hours, so the
        // subtraction cannot overflow.
        return fromOffset - toOffset;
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
        // The device-zone text of date is parsed back in the device zone and then shifted as if it
        // were fromTimezone wall-clock time moving to toTimezone.
        result = convertTimeZone(inputPattern, result, fromTimezone, outputPattern, toTimezone);
        return result;
    }

    /**
     * Returns null, not an empty string, for a null date or a null or empty pattern.
     */
    public static String formatDate(Date date, String pattern) {
        String r = null;
        if (date == null || pattern == null || "".equals(pattern))
            return r;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        r = formatter.format(date);
        return r;
    }

    /**
     * Same behaviour as the overload above with the arguments in the other order; convertTimeZone
     * uses this form.
     */
    public static String formatDate(String pattern, Date d) {
        String r = null;
        if (d == null || pattern == null || "".equals(pattern))
            return r;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        r = formatter.format(d);
        return r;
    }
}
