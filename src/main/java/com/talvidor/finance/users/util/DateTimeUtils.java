/*
 * Formats dates to text and parses text back to dates with SimpleDateFormat patterns in the
 * default locale. A null date formats as "", and empty or unparseable text parses to null.
 */
package com.talvidor.finance.users.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the user pages (message times, trading dates).
 */
public class DateTimeUtils {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private DateTimeUtils() {
    }

    /**
     * Date and time of a message, e.g. "2016-05-03 14:20"; empty for no date.
     */
    public static String getDateTimeStr(Date date) {
        return getFormatString(date, DATE_TIME_PATTERN);
    }

    public static String getFormatString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made per call, since SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Parses the text with the pattern; null when the text is empty or does not match it.
     */
    public static Date getFormatDate(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // parse(String) needs only a matching prefix, so "2016-05-03 14:20:59" with
            // DATE_TIME_PATTERN parses as 14:20.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
