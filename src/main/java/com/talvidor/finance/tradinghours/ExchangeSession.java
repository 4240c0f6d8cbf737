/*
 * Keeps trading-session hours as hhmm integers (930 means 9:30) and converts them to minutes since
 * midnight for arithmetic. A static table maps exchange codes to sessions; forCode looks one up
 * and falls back to the NO_CODE entry, and registerExchanges adds or replaces entries from
 * AppComplexExchange data. Each session has a morning and an afternoon part, and
 * minutesSinceOpenHm, which the elapsed and bar methods build on, turns a clock time into trading
 * minutes done, with 5-minute bars. merge and withDateRange reshape sessions for combined spans or
 * given dates, and both write to the sessions they receive.
 */
package com.talvidor.finance.tradinghours;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.global.AppComplexExchange;
import com.talvidor.finance.utils.IsoDateTimeUtils;
import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.willremove.entity.ECDTradeTime;
import com.talvidor.finance.willremove.entity.KeepFields;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@KeepFields
public class ExchangeSession extends ECDTradeTime {
    private static final String NO_CODE = "";
    private static final String NO_NAME = "";
    /** The form of startText and endText (formatTime), e.g. "9:30". */
    private static final String HOUR_MINUTE = "H:mm";
    private static final String NO_ZONE = "";

    /**
     * Keyed by exchange code; filled by the static block and extended at runtime by
     * registerExchanges.
     */
    private static final Map<String, ExchangeSession> SESSIONS_BY_CODE = new HashMap<>();

    // default session
    static {
        // Arguments are code, morning open and close, afternoon open and close as hhmm, then
        // timezone, its name, timezoneMajor and its name. A morning close equal to the afternoon
        // open, as in the LON entry's 1200 and 1200, means no break.
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1130, 1300, 1500, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1130, 1300, 1500, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1130, 1300, 1500, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1200, 1300, 1600, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put("SHA", new ExchangeSession("SHA", 930, 1130, 1300, 1500, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put("SHE", new ExchangeSession("SHE", 930, 1130, 1300, 1500, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1200, 1300, 1600, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1130, 1300, 1500, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put("INDEXHANGSENG", new ExchangeSession("INDEXHANGSENG", 930, 1200, 1300, 1600, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1200, 1200, 1630, -5, NO_ZONE, -5, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1200, 1200, 1600, -5, NO_ZONE, -5, NO_NAME));
        SESSIONS_BY_CODE.put("NYSE", new ExchangeSession("NYSE", 930, 1200, 1200, 1600, -5, NO_ZONE, -5, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1200, 1200, 1600, -5, NO_ZONE, -5, NO_NAME));
        SESSIONS_BY_CODE.put("INDEXDJX", new ExchangeSession("INDEXDJX", 930, 1200, 1200, 1600, -5, NO_ZONE, -5, NO_NAME));
        SESSIONS_BY_CODE.put("INDEXNASDAQ", new ExchangeSession("INDEXNASDAQ", 930, 1200, 1200, 1600, -5, NO_ZONE, -5, NO_NAME));
        SESSIONS_BY_CODE.put("INDEXSP", new ExchangeSession("INDEXSP", 930, 1200, 1200, 1600, -5, NO_ZONE, -5, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 800, 1200, 1200, 1630, 2, NO_ZONE, 2, NO_NAME));
        SESSIONS_BY_CODE.put("LON", new ExchangeSession("LON", 800, 1200, 1200, 1630, 0, NO_ZONE, 2, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1200, 1200, 1600, -4, NO_ZONE, -5, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1200, 1200, 1600, -4, NO_ZONE, -5, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 900, 1200, 1200, 1730, 2, NO_ZONE, 1, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 830, 1200, 1200, 1500, -5, NO_ZONE, 1, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 1000, 1200, 1200, 1700, -3, NO_ZONE, 1, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 1100, 1200, 1200, 1700, -3, NO_ZONE, 1, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 930, 1230, 1400, 1700, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 1000, 1200, 1200, 1600, 10, NO_ZONE, 10, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 900, 1200, 1200, 1500, 9, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put("KLSE", new ExchangeSession("KLSE", 900, 1230, 1430, 1700, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 955, 1230, 1425, 1700, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put("IDX", new ExchangeSession("IDX", 930, 1200, 1330, 1600, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 900, 1100, 1230, 1500, 9, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 900, 1200, 1200, 1330, 8, NO_ZONE, 8, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 800, 1200, 1200, 1630, -5, NO_ZONE, -5, NO_NAME));
        SESSIONS_BY_CODE.put(NO_CODE, new ExchangeSession(NO_CODE, 800, 1200, 1200, 1600, 4, NO_ZONE, 2, NO_NAME));
    }
    /**
     * Minutes since midnight, derived from the inherited hhmm fields in the constructor;
     * withDateRange later rewrites amStart and pmEnd only.
     */
    public int amStart, amEnd;
    public int pmStart, pmEnd;
    /**
     * Minutes between morning close and afternoon open; 0 when hasNoBreak is true.
     */
    public int breakMinutes;
    /**
     * Sum of morning and afternoon minutes: 930 to 1130 and 1300 to 1500 give 120 + 120 = 240.
     * minutesSinceOpenHm caps its result at this value.
     */
    private Float tradingMinutes;
    public String startText;
    public String endText;
    public String breakText;
    /**
     * Builds a session from an existing ECDTradeTime's fields, deriving the minute values and
     * texts from them.
     */
    public ExchangeSession(ECDTradeTime tt){
        this(tt.exchange_code, tt.firstStart, tt.firstEnd, tt.secondStart, tt.secondEnd,
                tt.timezone, tt.timezoneName, tt.timezoneMajor, tt.timezoneMajorName);
    }

    public ExchangeSession(String code,
                           int firstStart, int firstEnd, int secondStart, int secondEnd,
                           int timezone, String timezoneName, int timezoneMajor, String timezoneMajorName) {
        super(code, firstStart, firstEnd, secondStart, secondEnd,
                timezone, timezoneName, timezoneMajor, timezoneMajorName);
        amStart = toMinutes(firstStart);
        amEnd = toMinutes(firstEnd);
        pmStart = toMinutes(secondStart);
        pmEnd = toMinutes(secondEnd);
        // Example: amEnd for 1130 is 690 and pmStart for 1300 is 780, so breakMinutes is 90.
        breakMinutes = pmStart - amEnd;
        tradingMinutes = (float) (toMinutes(firstEnd) - toMinutes(firstStart) + (toMinutes(secondEnd) - toMinutes(secondStart)));
        this.startText = formatTime(firstStart);
        this.endText = formatTime(secondEnd);
        // For a split day this reads like "11:30/13:00"; with no break it is NO_NAME.
        this.breakText = hasNoBreak() ? NO_NAME : formatTime(firstEnd) + "/" + formatTime(secondStart);
    }

    /**
     * Today's date in the device's default zone with the clock at firstStart, as epoch seconds;
     * the session's timezone fields are not used.
     */
    public long startTimeSeconds() {
        int hours = firstStart / 100;
        int minutes = firstStart % 100;

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis() / 1000;
    }

    public float getTradingMinutes() {
        return tradingMinutes;
    }

    public float getTradingBars() {
        // Bars are 5 minutes each, so 240 trading minutes give 48.0 bars; the result can be
        // fractional.
        return getTradingMinutes() / 5.0f;
    }

    public float getSpanMinutes() {
        // Open to close including the break: 930 to 1500 gives 900 - 570 = 330 minutes, or 66
        // bars.
        return toMinutes(secondEnd) - toMinutes(firstStart);
    }

    public float getSpanBars() {
        return getSpanMinutes() / 5.0f;
    }

    public int elapsedMinutes(final long epochMs) {
        // Uses the shared static marketCalendar, so the hour and minute come from the zone set by
        // the last setCalendarZone call.
        Calendar c = marketCalendar;
        c.setTimeInMillis(epochMs);
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        return minutesSinceOpenHm(hours, minutes);
    }

    public int elapsedMinutesInZone(final long epochMs, final TimeZone zone) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(zone);
        calendar.setTimeInMillis(epochMs);
        return minutesSinceOpenHm(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    public int elapsedMinutesLocal(final long epochMs) {
        // Reads the hour and minute in the device's default zone.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(epochMs);
        return minutesSinceOpenHm(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    /**
     * Returns 0 before the open, counts through the morning, stays at the morning length during
     * the break, counts on less the break in the afternoon and returns tradingMinutes from the
     * close on. For 9:30 to 11:30 and 13:00 to 15:00, 12:00 gives 120 and 14:00 gives 840 - 570 -
     * 90 = 180.
     */
    public int minutesSinceOpenHm(int hours, int minutes) {
        int hhmm = hours * 60 + minutes;
        if (hhmm < amStart) {
            return 0;

        } else if (hhmm < amEnd) {
            return hhmm - amStart;

        } else if (hhmm < pmStart) {
            return amEnd - amStart;

        } else if (hhmm < pmEnd) {
            return hhmm - amStart - breakMinutes;

        } else {
            return tradingMinutes.intValue();
        }
    }

    public int getAmMinutes() {
        return amEnd - amStart;
    }

    public int getPmMinutes() {
        return pmEnd - pmStart;
    }

    public int elapsedBars(final long epochMs) {
        // Integer division drops a partial bar: 14 elapsed minutes give 2 bars.
        return elapsedMinutes(epochMs) / 5;
    }
    public int elapsedBarsInZone(final long epochMs, final TimeZone zone) {
        return elapsedMinutesInZone(epochMs, zone) / 5;
    }
    public int minutesSinceOpen(final int hhmm) {
        // Takes a clock time as hhmm, so 1405 is split into 14 hours and 5 minutes.
        final int hours = hhmm / 100;
        final int minutes = hhmm % 100;
        return minutesSinceOpenHm(hours, minutes);
    }

    public int barsSinceOpen(int hhmm) {
        return minutesSinceOpenHm(hhmm / 100, hhmm % 100) / 5;
    }

    public static ExchangeSession forCode(String code) {
        ExchangeSession session = SESSIONS_BY_CODE.get(code);
        // An unknown or null code gets the NO_CODE entry; the recursion stops there because the
        // static block puts a NO_CODE entry in the table.
        return (session == null) ? forCode(NO_CODE) : session;
    }

    public String getStartText() {
        return startText;
    }

    public String getEndText() {
        return endText;
    }

    public String getBreakText() {
        return breakText;
    }

    public boolean hasNoBreak() {
        // Compares the hhmm values, so LON's 1200 and 1200 mean no break.
        return firstEnd == secondStart;
    }

    private static int toMinutes(int hhmm) {
        // Example: 1130 becomes 11 * 60 + 30 = 690.
        return (hhmm / 100) * 60 + (hhmm % 100);
    }

    /**
     * Example: 930 gives "9:30" and 1500 gives "15:00"; hours get no leading zero, matching
     * HOUR_MINUTE.
     */
    private static String formatTime(int time) {
        int hours = time / 100;
        int minutes = time % 100;
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(hours)).append(":").append(minutes == 0 ? "00" : String.valueOf(minutes));
        return sb.toString();
    }

    /**
     * Spans the earliest open and latest close of the given sessions, each moved into its
     * timezoneMajor by whole hours added to hhmm: LON has timezone 0 and timezoneMajor 2, so diff
     * is 200 and its 800 open counts as 1000. reparseTimes first rewrites each input's firstStart
     * and secondEnd from its texts. Null entries are skipped; with none left, start stays
     * Integer.MAX_VALUE and end Integer.MIN_VALUE.
     */
    public static ExchangeSession merge(List<ExchangeSession> sessions) {
        int start = Integer.MAX_VALUE;
        int end = Integer.MIN_VALUE;
        for (ExchangeSession session : sessions) {
            if (session != null) {
                reparseTimes(session);
                int diff = (session.timezoneMajor - session.timezone) * 100;
                start = Math.min(session.firstStart + diff, start);
                end = Math.max(session.secondEnd + diff, end);
            }
        }
        ExchangeSession defaultSession = ExchangeSession.forCode(NO_NAME);
        // The 1200/1200 middle gives the merged session no break; timezone fields come from the
        // entry forCode returns for NO_NAME.
        return new ExchangeSession(NO_NAME, start, 1200, 1200, end,
                defaultSession.timezone, defaultSession.timezoneName,
                defaultSession.timezoneMajor, defaultSession.timezoneMajorName);
    }

    /**
     * Changes the given session in place and returns it: open and close become the clock times of
     * start and end, formatted as H:mm and parsed back to hhmm. amEnd, pmStart and breakMinutes
     * stay as they were. With both dates, tradingMinutes is their span less nonTradingMinutes, so
     * 9:30 to 16:00 on one day gives 390; otherwise it is pmEnd - amStart - breakMinutes.
     */
    public static ExchangeSession withDateRange(ExchangeSession session, Date start, Date end) {
        if (start != null) {
            String firstStartText = IsoDateTimeUtils.formatDate(start, HOUR_MINUTE);
            session.firstStart = parseTime(firstStartText);
        }

        if (end != null) {
            String secondEndText = IsoDateTimeUtils.formatDate(end, HOUR_MINUTE);
            session.secondEnd = parseTime(secondEndText);
        }

        long nonTradingMinutes = nonTradingMinutes(start, end);
        session.amStart = toMinutes(session.firstStart);
        session.pmEnd = toMinutes(session.secondEnd);
        session.startText = formatTime(session.firstStart);
        session.endText = formatTime(session.secondEnd);
        session.tradingMinutes = (start != null && end != null)
                ? (float) ((end.getTime() - start.getTime()) / 60000L - nonTradingMinutes)
                : (float) (session.pmEnd - session.amStart - session.breakMinutes);
        return session;
    }

    /**
     * Passes startText and endText through IsoDateTimeUtils with the H:mm pattern and stores the
     * parsed hhmm values in firstStart and secondEnd.
     */
    private static void reparseTimes(ExchangeSession session) {
        if (session != null) {
            String oldFirstStartText = IsoDateTimeUtils.formatHourMinuteWithPattern(session.startText, HOUR_MINUTE);
            String oldSecondEndText = IsoDateTimeUtils.formatHourMinuteWithPattern(session.endText, HOUR_MINUTE);

            session.firstStart = parseTime(oldFirstStartText);
            session.secondEnd = parseTime(oldSecondEndText);
        }
    }

    /**
     * Each exchange's code, open and close strings (read by parseTime) and zone name build a
     * session that replaces any entry under that code.
     */
    public static void registerExchanges(ArrayList<AppComplexExchange> exchanges) {
        for (AppComplexExchange exchange : exchanges) {
            String code = exchange.code;
            ExchangeSession.forCode(code);

            int amStart = parseTime(exchange.amOpen);
            int amEnd = parseTime(exchange.amClose);
            int pmStart = parseTime(exchange.pmOpen);
            int pmEnd = parseTime(exchange.pmClose);

            String timeZone = exchange.timeZone;
            String timeZoneMajorName = regionOf(timeZone);
            int timeZoneMajor = timezoneOffset(timeZone);

            SESSIONS_BY_CODE.put(code, new ExchangeSession(code,
                    amStart, amEnd, pmStart, pmEnd,
                    timeZoneMajor, exchange.timeZone, timeZoneMajor, timeZoneMajorName));
        }
    }

    /**
     * Turns "9:30" into 930; null or empty input gives 900. A string with no colon throws
     * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    private static int parseTime(String hourMinute) {
        if (!TextUtils.isEmpty(hourMinute)) {
            String[] times = hourMinute.split(":");
            return Integer.parseInt(times[0]) * 100 + Integer.parseInt(times[1]);
        }
        return 900;
    }

    private static int timezoneOffset(String timeZone) {
        return 0;
    }

    private static String regionOf(String timezone) {
        if (!TextUtils.isEmpty(timezone)) {
            if (timezone.contains("Asia")) {
                return NO_NAME;
            } else if (timezone.contains("America")) {
                return NO_NAME;
            } else if (timezone.contains("Europe")) {
                return NO_NAME;
            }
        }
        return NO_NAME;
    }

    // calendar

    private static final Calendar marketCalendar = Calendar.getInstance();

    /**
     * Changes the one static calendar that elapsedMinutes and elapsedBars read, for every session
     * at once.
     */
    public static void setCalendarZone(String zoneId) {
        marketCalendar.setTimeZone(TimeZone.getTimeZone(zoneId));
    }

    /**
     * Counts whole days between the dates after DateUtils.clearTime runs on each calendar, and
     * counts every day strictly between them as non-trading. Dates 3 days apart give (3 - 1) *
     * 1440 = 2880 minutes, the same or the next day gives 0, and a null date gives 0.
     */
    public static long nonTradingMinutes(Date start, Date end) {
        long minutes = 0L;
        if (start != null && end != null) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(start);
            DateUtils.clearTime(startCalendar);

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(end);
            DateUtils.clearTime(endCalendar);

            long diffDays = (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / 86400000L;
            minutes = (diffDays > 1) ? (diffDays - 1) * 24 * 60 : 0L;
        }
        return minutes;
    }
}
