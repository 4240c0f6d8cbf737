/*
 * Checks how ExchangeSession counts trading minutes around its lunch break, both for a session
 * looked up by its code and for one given a later open through withDateRange.
 */
package com.talvidor.finance.tradinghours;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

public class ExchangeSessionTest {

    @Test
    public void elapsedMinutesCountOnlyTradingTimeAcrossTheLunchBreak() {
        ExchangeSession sha = ExchangeSession.forCode("SHA");

        assertEquals(240f, sha.getTradingMinutes(), 0f);
        // Before the open the count is 0, and 10:00 counting 30 puts the morning open at 9:30.
        assertEquals(0, sha.minutesSinceOpen(915));
        assertEquals(30, sha.minutesSinceOpen(1000));
        // during the break the clock stands at the end of the morning session
        assertEquals(120, sha.minutesSinceOpen(1200));
        // 13:30 is the morning's 120 plus 30 after the break, and after the close the count stops
        // at the full 240.
        assertEquals(150, sha.minutesSinceOpen(1330));
        assertEquals(240, sha.minutesSinceOpen(1600));
        assertEquals("11:30/13:00", sha.getBreakText());

        TimeZone shanghai = TimeZone.getTimeZone("Asia/Shanghai");
        Calendar quoteTime = Calendar.getInstance(shanghai);
        quoteTime.set(2026, Calendar.DECEMBER, 14, 14, 5, 0);
        // 14:05 in the exchange's own zone is 120 plus 65 minutes; the asserted 37 bars equals 185
        // / 5.
        assertEquals(185, sha.elapsedMinutesInZone(quoteTime.getTimeInMillis(), shanghai));
        assertEquals(37, sha.elapsedBarsInZone(quoteTime.getTimeInMillis(), shanghai));
    }

    @Test
    public void aSessionGivenOnlyItsOpenKeepsItsCloseAndBreak() {
        Calendar open = Calendar.getInstance();
        // The open is set in the JVM's default time zone.
        open.set(2026, Calendar.DECEMBER, 14, 10, 0, 0);
        ExchangeSession session = ExchangeSession.withDateRange(
                new ExchangeSession("SHA", 930, 1130, 1300, 1500, 8, "", 8, ""), open.getTime(), null);

        // 10:00 to 11:30 and 13:00 to 15:00
        assertEquals(210f, session.getTradingMinutes(), 0f);
    }
}
