package com.talvidor.finance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

/** Chart periods are the exchange's own days and half hours, not the device's. */
public class DateUtils2Test {

    private static long utc(String time) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(time).getTime();
    }

    @After
    public void resetZone() {
        DateUtils2.setTimeZone(TimeZone.getDefault().getID());
    }

    @Test
    public void periodsFollowTheExchangeZone() throws Exception {
        DateUtils2.setTimeZone("America/New_York");
        // 10:00 and 22:00 on 1 March in New York, which are two different days in UTC.
        assertTrue(DateUtils2.isSameDay(utc("2026-03-01 15:00"), utc("2026-03-02 03:00")));
        DateUtils2.setTimeZone("Asia/Shanghai");
        assertFalse(DateUtils2.isSameDay(utc("2026-03-01 15:00"), utc("2026-03-02 03:00")));

        // Kathmandu is UTC+5:45: 10:47 local floors to 10:30 local, which is 04:45 UTC.
        DateUtils2.setTimeZone("Asia/Kathmandu");
        assertEquals(utc("2026-03-02 04:45"), DateUtils2.floorToHalfHour(utc("2026-03-02 05:02")));
    }
}
