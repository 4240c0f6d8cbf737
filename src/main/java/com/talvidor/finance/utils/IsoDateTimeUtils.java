/*
 * Parses ISO-8601 strings with milliseconds and a numeric offset into Calendars. It turns them
 * into display strings: dates, years, month-days, and hours and minutes, optionally in a named
 * zone. It also gives list timestamps and relative ages such as minutes or hours before now. Null
 * or empty input gives null from the parsers and an empty string from most formatters, which also
 * treat the text "null" as absent. Text that does not match the pattern makes parseCalendar throw
 * IllegalArgumentException, which the formatters pass on to their callers.
 */
package com.talvidor.finance.utils;

import android.text.TextUtils;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * SimpleDateFormat is not thread-safe, so shared parsing uses one instance per thread and the
 * other methods create a new one per call.
 */
public class IsoDateTimeUtils {

    // parse template for isoDate
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Holds each thread's own formatter; it stays empty until getIsoFormat runs on that thread,
     * and nothing here ever clears it.
     */
    private static final ThreadLocal<DateFormat> threadFormat = new ThreadLocal<DateFormat>();

    /**
     * Get the iso date format of the current thread.
     */
    public static DateFormat getIsoFormat() {
        DateFormat format = threadFormat.get();
        // Created on a thread's first call and reused after that; because the pattern carries Z, a
        // parse gives the same instant whatever zone the formatter captured.
        if (format == null) {
            format = new SimpleDateFormat(DATE_TIME_PATTERN);
            threadFormat.set(format);
        }
        return format;
    }

    /**
     * parse a iso date string to Calendar
     */
    public static Calendar parseCalendar(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();// default is localtime
            // The instant comes from the string's own offset; only the Calendar's field values
            // depend on the device zone.
            calendar.setTime(getIsoFormat().parse(date));
            return calendar;
        } catch (ParseException e) {
            // Bad text becomes an unchecked IllegalArgumentException carrying the input, so
            // callers need no ParseException handling.
            throw new IllegalArgumentException("date=" + date, e);
        }
    }

    /**
     * parse a date string with the given pattern to Calendar
     */
    public static Calendar parseCalendar(final String date, final String pattern) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            // A new formatter per call because the pattern varies; a pattern without an offset is
            // read as device-zone time.
            DateFormat dateFormat = new SimpleDateFormat(pattern);
            Calendar calendar = Calendar.getInstance();// default is localtime
            calendar.setTime(dateFormat.parse(date));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException("date=" + date, e);
        }
    }

    /**
     * Same parsing as parseCalendar, but the Calendar fields read out in GMT.
     */
    public static Calendar parseGmtCalendar(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            // Same instant as parseCalendar, but "2014-01-09T14:58:39.000-0500" reads HOUR_OF_DAY
            // 19 here.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.setTime(getIsoFormat().parse(date));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException("date=" + date, e);
        }
    }

    /**
     * get time display rule:
     * 1. last year: xxxx-xx-xx
     * 2. last month: xxxx-xx-xx
     * 3. today: HH:mm
     * 4. yesterday: xxxx-xx-xx
     * 5. days before yesterday: xxxx-xx-xx
     */
    public static String formatTimestamp(long timestamp) {
        // All fields are read in the device zone, first for now and then, after setTimeInMillis,
        // for the timestamp.
        Calendar calendar = Calendar.getInstance();// now
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        String minuteStr;
        int minute;
        calendar.setTimeInMillis(timestamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        // Minutes are padded to two digits, but hours never are, so 9:05 shows as "9:05".
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = String.valueOf(minute);
        }
        if (year != nowYear) {
            // A different year shows month and day unpadded, e.g. "2013-1-9".
            return year + "-" + (month + 1) + "-" + day;
        } else {
            // Today means the same day and month within the current year; yesterday and earlier
            // days fall through to the date forms.
            if (day == nowDay && month == nowMonth) {
                return hour + ":" + minuteStr;
            } else if (month + 1 < 10) {
                return year + "-" + "0" + (month + 1) + "-" + day;
            } else {
                return year + "-" + (month + 1) + "-" + day;
            }
        }
    }

    /**
     * format a date to the iso format string
     */
    public static String formatIso(Date date) {
        // Formatted in the device zone, so the written offset is the device's, not the one the
        // date was parsed with.
        return date == null ? "" : new SimpleDateFormat(DATE_TIME_PATTERN).format(date);
    }

    /**
     * format a date to format 'yyyy-MM-dd', or an empty string for null
     */
    public static String formatDateOnly(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * format a iso date string to format 'yyyy-MM-dd'
     * <p>
     * E.g
     * "2014-01-09T14:58:39.000-0500" is formated to "2014-01-09"
     */
    public static String formatDateString(String date) {
        // The literal string "null" is treated as absent and gives "", like null or empty input.
        if (!TextUtils.isEmpty(date) && !TextUtils.equals("null", date)) {
            // The date is formatted in the device zone, so the example holds only where that zone
            // keeps the same day: at UTC+5 the same instant, 19:58 UTC, gives "2014-01-10".
            Calendar calendar = parseCalendar(date);
            Date d = calendar.getTime();
            return new SimpleDateFormat("yyyy-MM-dd").format(d);
        }
        return "";
    }

    /**
     * format a date to format 'yyyy-MM-dd'
     */
    public static String formatDay(Date date) {
        // Unlike formatDateOnly, this has no null check.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


    /**
     * format a iso date string to format 'yyyy'
     * <p>
     * E.g
     * "2014-01-09T14:58:39.000-0500" is formated to "2014"
     */
    public static String formatYear(String date) {
        if (!TextUtils.isEmpty(date) && !TextUtils.equals("null", date)) {
            Calendar calendar = parseCalendar(date);
            Date d = calendar.getTime();
            // The year is taken in the device zone, so near New Year the offset can change it, as
            // in formatDateString.
            return new SimpleDateFormat("yyyy").format(d);
        }
        return "";
    }

    /**
     * format a iso date string to format 'MM-dd'
     * <p>
     * E.g
     * "2014-01-09T14:58:39.000-0500" is formated to "01-09"
     */
    public static String formatMonthDay(String date) {
        if (!TextUtils.isEmpty(date) && !TextUtils.equals("null", date)) {
            Calendar calendar = parseCalendar(date);
            Date d = calendar.getTime();
            return new SimpleDateFormat("MM-dd").format(d);
        }
        return "";
    }

    /**
     * format a iso date string to format 'HH:mm'
     */
    public static String formatHourMinute(String date) {
        if (!TextUtils.isEmpty(date) && !TextUtils.equals("null", date)) {
            Calendar calendar = parseCalendar(date);
            Date d = calendar.getTime();
            // Hours and minutes come from the device zone, not from the string's offset: the
            // example input gives "19:58" on a UTC device.
            return new SimpleDateFormat("HH:mm").format(d);
        }
        return "";
    }

    /**
     * format a date string parsed with the given pattern to format 'HH:mm'
     */
    public static String formatHourMinuteWithPattern(String date, String pattern) {
        if (!TextUtils.isEmpty(date) && !TextUtils.equals("null", date)) {
            // Parsed with the caller's pattern through the two-argument parseCalendar, which
            // throws IllegalArgumentException on a mismatch.
            Calendar calendar = parseCalendar(date, pattern);
            Date d = calendar.getTime();
            return new SimpleDateFormat("HH:mm").format(d);
        }
        return "";
    }

    /**
     * format a iso date string to format 'HH:mm' in specified time zone
     */
    public static String formatHourMinuteInZone(String date, String zoneID) {
        if (!TextUtils.isEmpty(date) && !TextUtils.equals("null", date)) {
            Calendar calendar = parseCalendar(date);
            Date d = calendar.getTime();
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            // An unknown zone id gives GMT through TimeZone.getTimeZone, so
            // "2014-01-09T14:58:39.000-0500" then shows "19:58".
            df.setTimeZone(TimeZone.getTimeZone(zoneID));
            return df.format(d);
        }
        return "";
    }

    /**
     * return current time in iso format
     */
    public static String nowIso() {
        // The current instant, written with the device zone's offset.
        Date date = Calendar.getInstance().getTime();
        return new SimpleDateFormat(DATE_TIME_PATTERN).format(date);
    }

    /**
     * format a iso date string to specified format string in the specified time zone
     */
    public static String formatInZone(String date, String pattern, String zoneID) {
        if (!TextUtils.isEmpty(date) && !TextUtils.equals("null", date)) {
            Calendar calendar = parseCalendar(date);
            Date d = calendar.getTime();
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            // Pattern and zone both come from the caller; parsing goes through parseCalendar, so
            // invalid text throws.
            df.setTimeZone(TimeZone.getTimeZone(zoneID));
            return df.format(d);
        }
        return "";
    }

    /**
     * format a date to the specified format string
     */
    public static String formatDate(Date date, String pattern) {
        // Returns "" for a null date, unlike DateUtils.formatDate, which returns null.
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * format a date to specified format string in the specified time zone
     */
    public static String formatInZone(Date date, String pattern, String zoneID) {
        if (date == null) {
            return "";
        } else {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            df.setTimeZone(TimeZone.getTimeZone(zoneID));
            return df.format(date);
        }
    }

    /**
     * Relative format, e.g. minutes or hours before now.
     *
     * @param isoDate input date
     * @return formatted relative format date string
     */
    public static String formatRelative(String isoDate) {
        // Null or empty input gives null here rather than throwing; malformed text still throws
        // from parseCalendar.
        Calendar calendar = parseCalendar(isoDate);
        if (calendar == null) {
            return null;
        }
        // Fallback text built from device-zone fields without padding, e.g. "2014-1-9"; it is
        // returned when no relative branch applies.
        String dateString = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
                + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.getInstance in any zone holds the current instant, so this difference is simply
        // the elapsed milliseconds.
        Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Elapsed minutes are truncated toward zero: 59.9 minutes gives 59.
        int betweenMinutes = (int) (Float.valueOf(gmtCalendar.getTimeInMillis()
                - calendar.getTimeInMillis()) / (60 * 1000F));
        // Timestamps in the future give negative minutes and are reported as minutes before.
        if (betweenMinutes < 60) {
            // Under an hour, the text is the minute count followed by the app's localized suffix
            // string.
            dateString = String.valueOf(betweenMinutes)
                    + AppSession.getAppContext().getString(R.string.time_format_minutes_before);
            return dateString;
        }
        // Whole hours come from the already truncated minutes: 119 minutes gives 1.
        int betweenHours = (int) (Float.valueOf(betweenMinutes) / 60F);
        if (betweenHours < 24) {
            dateString = betweenHours
                    + AppSession.getAppContext().getString(R.string.time_format_hours_before);
            return dateString;
        }
        // Days are truncated: 47 hours gives 1.
        int betweenDays = (int) (Float.valueOf(betweenHours) / 24F);
        // Days are reported only when this month and day test holds; it compares the parsed
        // Calendar's fields with fresh device-zone Calendars, and otherwise the date fallback is
        // returned.
        if (calendar.get(Calendar.MONTH) - Calendar.getInstance().get(Calendar.MONTH) == 1
                && calendar.get(Calendar.DAY_OF_MONTH) < Calendar.getInstance().get(Calendar.DATE)) {
            dateString = betweenDays
                    + AppSession.getAppContext().getString(R.string.time_format_days_before);
            return dateString;
        }
        return dateString;
    }

    /** The age of a news item as the lists show it; see formatRelative. */
    public static String formatNewsTime(String isoDate) {
        // Delegates unchanged, so it also returns null for null or empty input.
        return formatRelative(isoDate);
    }

    /**
     * The difference is truncated toward zero, so 1.9 days gives 1. A null or empty input makes
     * parseCalendar return null, and then this throws.
     */
    public static long daysUntil(String dueIso) {
        // Parsed with its own offset, so the difference is between absolute instants; due dates in
        // the past give a negative count.
        Calendar due = parseCalendar(dueIso);
        Calendar now = Calendar.getInstance();
        long diff = due.getTimeInMillis() - now.getTimeInMillis();
        // 1000 * 60 * 60 * 24 is 86400000, which fits in an int before the long division.
        return diff / (1000 * 60 * 60 * 24);
    }

}
