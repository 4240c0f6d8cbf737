/*
 * Checks that DateUtils groups times into days and half hours in the zone given to setTimeZone
 * rather than the device's. It also checks that convertTimeZone shows a GMT time in the default
 * zone with summer time applied. utc turns a "yyyy-MM-dd HH:mm" string read as UTC into epoch
 * milliseconds, so each expected instant is fixed whatever the zone. DateUtils keeps its zone
 * across calls, so resetZone puts it back to the device zone after every test.
 */
package com.talvidor.finance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

/** Chart periods are the exchange's own days and half hours, not the device's. */
public class DateUtilsTest {

    private static long utc(String time) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Without a fixed zone the parse would use the JVM default, which the summer-time test
        // changes.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(time).getTime();
    }

    @After
    public void resetZone() {
        DateUtils.setTimeZone(TimeZone.getDefault().getID());
    }

    @Test
    public void periodsFollowTheExchangeZone() throws Exception {
        DateUtils.setTimeZone("America/New_York");
        // 10:00 and 22:00 on 1 March in New York, which are two different days in UTC.
        assertTrue(DateUtils.isSameDay(utc("2026-03-01 15:00"), utc("2026-03-02 03:00")));
        DateUtils.setTimeZone("Asia/Shanghai");
        // In Shanghai, at UTC+8, the same instants are 23:00 on 1 March and 11:00 on 2 March, two
        // different days.
        assertFalse(DateUtils.isSameDay(utc("2026-03-01 15:00"), utc("2026-03-02 03:00")));

        // Kathmandu is UTC+5:45: 10:47 local floors to 10:30 local, which is 04:45 UTC.
        DateUtils.setTimeZone("Asia/Kathmandu");
        assertEquals(utc("2026-03-02 04:45"), DateUtils.floorToHalfHour(utc("2026-03-02 05:02")));
    }

    /** A trade's GMT time is shown in the device's zone, summer time included. */
    @Test
    public void gmtTimeInSummerShowsTheDevicesSummerTime() {
        TimeZone device = TimeZone.getDefault();
        // This changes the default zone for the whole JVM; the finally block restores it even when
        // the assertion fails, so later tests do not run in Berlin time.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // 22:30 GMT on 30 June is 00:30 on 1 July in Berlin (UTC+2 in summer)
            assertEquals("2026-07-01 00:30", DateUtils.convertTimeZone("yyyy-MM-dd HH:mm:ss", "2026-06-30 22:30:00",
                    TimeZone.getTimeZone("GMT"), "yyyy-MM-dd HH:mm", TimeZone.getDefault()));
        } finally {
            TimeZone.setDefault(device);
        }
    }
}
