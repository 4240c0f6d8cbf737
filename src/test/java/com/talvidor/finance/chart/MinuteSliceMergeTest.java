/*
 * Checks how minute-slice series merge a refresh batch into the slices they already hold, with no
 * network involved. Each test builds its batches by hand and calls mergeSlices directly. A screen
 * is set up before each test because the charts passed to the series constructors take their
 * colours from it. Results are compared as the close strings joined with spaces, so both the
 * values and their order are checked.
 */
package com.talvidor.finance.chart;

import static org.junit.Assert.assertEquals;

import com.talvidor.finance.chart.minute.TickerMinuteChart;
import com.talvidor.finance.chart.minute.MinuteVolumeChart;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MinuteSliceMergeTest {

    /** Charts take their colours from the screen in front, which sets them up as the app's screens do. */
    @Before
    public void openScreen() {
        android.app.Activity screen = Robolectric.setupActivity(android.app.Activity.class);
        com.talvidor.finance.callback.AppSession.setCurrentActivity(screen);
        com.talvidor.finance.widget.ResourceManager.getInstance().onActivityCreate(screen);
    }

    /**
     * Every slice falls on one fixed day at hour:minute with seconds and milliseconds zeroed, so
     * two slices made with the same hour and minute have equal times. That equality is what ties a
     * batch's first slice to the stored newest one. The close string is passed as both of the
     * first two constructor arguments, and the rest are fixed.
     */
    private static TickerMinuteSliceBase slice(int hour, int minute, String close) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.DECEMBER, 14, hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return new TickerMinuteSliceBase(close, close, "0", c.getTime(), "100");
    }

    private static TickerMinuteSliceListBase batch(TickerMinuteSliceBase... slices) {
        // The three constructor arguments are fixed, and only tickerMinutes varies. The list is
        // wrapped in an ArrayList so that it is resizable, unlike the fixed-size list that
        // Arrays.asList returns.
        TickerMinuteSliceListBase list = new TickerMinuteSliceListBase("1", "1", "10");
        list.tickerMinutes = new ArrayList<>(Arrays.asList(slices));
        return list;
    }

    /**
     * Joins the closes in stored order, and trim drops the trailing space.
     */
    private static String closes(MinuteSliceSeriesBase series) {
        StringBuilder sb = new StringBuilder();
        for (TickerMinuteSliceBase s : series.getSlices().tickerMinutes) {
            sb.append(s.close).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void aRefreshUpdatesTheCursorSliceAndAppendsTheNewOnesInOrder() {
        // A refresh starts at the newest stored slice: it is updated in place, the rest follow it.
        MinuteSliceSeriesBase oneDay = new SameDaySliceSeries(1, new TickerMinuteChart());
        // Trace: the store holds 9:30, 9:31 and 9:32 with closes 10, 10.1 and 10.2. The refresh
        // starts at 9:32, so its 10.3 replaces 10.2 and 9:33 (10.4) is appended, which leaves four
        // slices.
        oneDay.mergeSlices(batch(slice(9, 30, "10"), slice(9, 31, "10.1"), slice(9, 32, "10.2")));
        oneDay.mergeSlices(batch(slice(9, 32, "10.3"), slice(9, 33, "10.4")));
        assertEquals("10 10.1 10.3 10.4", closes(oneDay));

        MinuteSliceSeriesBase fiveDay = new MergingSliceSeries(1, new MinuteVolumeChart());
        // The same rule applies with 5-minute steps: 9:35 changes from 10.1 to 10.3, 9:40 is
        // added, and 9:30 is kept.
        fiveDay.mergeSlices(batch(slice(9, 30, "10"), slice(9, 35, "10.1")));
        fiveDay.mergeSlices(batch(slice(9, 35, "10.3"), slice(9, 40, "10.4")));
        assertEquals("10 10.3 10.4", closes(fiveDay));
    }

    @Test
    public void aRefreshWithNoNewSlicesKeepsTheFiveDaysSlices() {
        MinuteSliceSeriesBase fiveDay = new MergingSliceSeries(1, new MinuteVolumeChart());
        fiveDay.mergeSlices(batch(slice(9, 30, "10"), slice(9, 35, "10.1")));
        // An empty batch must leave the held slices as they were, not clear them.
        fiveDay.mergeSlices(batch());
        assertEquals("10 10.1", closes(fiveDay));
    }
}
