package com.talvidor.finance.utils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

/** A trade's GMT time is shown in the device's zone, summer time included. */
public class DateUtils3Test {

    @Test
    public void gmtTimeInSummerShowsTheDevicesSummerTime() {
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // 22:30 GMT on 30 June is 00:30 on 1 July in Berlin (UTC+2 in summer)
            assertEquals("2026-07-01 00:30", DateUtils3.convertTimeZone("yyyy-MM-dd HH:mm:ss", "2026-06-30 22:30:00",
                    TimeZone.getTimeZone("GMT"), "yyyy-MM-dd HH:mm", TimeZone.getDefault()));
        } finally {
            TimeZone.setDefault(device);
        }
    }
}
