package com.talvidor.finance.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendar arithmetic on epoch milliseconds for the charts: which period a time falls in, and
 * where that period starts. Days, weeks and hours are taken in one shared time zone, the
 * exchange zone that the latest chart set through setTimeZone (the device zone until then).
 */
public class DateUtils2 {
    private static volatile TimeZone timeZone = TimeZone.getDefault();

    /** Sets the shared zone; an unknown id falls back to GMT, as TimeZone.getTimeZone does. */
    public static void setTimeZone(String timeZoneId) {
        timeZone = timeZoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
    }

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
                int back = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
                calendar.add(Calendar.DAY_OF_MONTH, -back);
                break;
            case Calendar.DAY_OF_MONTH:
            case Calendar.DAY_OF_YEAR:
            case Calendar.DAY_OF_WEEK:
                clearTime(calendar);
                break;
            case Calendar.AM_PM:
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
        Calendar calendar = truncate(calendar(time, timeZone), Calendar.MINUTE);
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 5 * 5);
        return calendar.getTimeInMillis();
    }

    /** 10:47 gives 10:30. */
    public static long floorToHalfHour(long time) {
        Calendar calendar = truncate(calendar(time, timeZone), Calendar.MINUTE);
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 30 * 30);
        return calendar.getTimeInMillis();
    }

    /** Midnight at the start of the time's day in the shared zone. */
    public static long startOfDay(long time) {
        return periodStart(time, Calendar.DAY_OF_MONTH);
    }

    public static long dayStart(long time) {
        return startOfDay(time);
    }

    public static long toDayStart(long time) {
        return startOfDay(time);
    }

    /** Midnight at the start of the time's day in the given zone. */
    public static long toDayStart(long time, TimeZone zone) {
        return truncate(calendar(time, zone), Calendar.DAY_OF_MONTH).getTimeInMillis();
    }

    /** Midnight of the first day of the time's week. */
    public static long startOfWeek(long time) {
        return periodStart(time, Calendar.WEEK_OF_YEAR);
    }
}
