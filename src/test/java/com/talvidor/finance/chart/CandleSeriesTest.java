/*
 * Tests the candle series behind the week, month and day charts. History goes into appendCandles
 * newest first. Live quotes are installed as ChartFactory's exchange provider, one before
 * appendCandles and one before refreshCurrent. The tests then check the candle count and which
 * candle the latest quote lands in. A screen is registered before each test for the charts'
 * colours, and ChartFactory is cleared after each. One test checks that a trend callback with no
 * body yields no items and clears the pending call.
 */
package com.talvidor.finance.chart;

import static org.junit.Assert.assertEquals;

import com.talvidor.finance.chart.axis.BaseKLineChart;
import com.talvidor.finance.chart.axis.MonthChart;
import com.talvidor.finance.chart.axis.WeekChart;
import com.talvidor.finance.chart.base.ChartFactory;
import com.talvidor.finance.networkapi.beans.TickerCandleBase;
import com.talvidor.finance.networkapi.beans.TickerCandleRestorationBase;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.CandleQuote;
import com.talvidor.finance.tradinghours.RealTimeQuote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CandleSeriesTest {

    /** Charts take their colours from the screen in front, which sets them up as the app's screens do. */
    @Before
    public void openScreen() {
        android.app.Activity screen = Robolectric.setupActivity(android.app.Activity.class);
        com.talvidor.finance.callback.AppSession.setCurrentActivity(screen);
        com.talvidor.finance.widget.ResourceManager.getInstance().onActivityCreate(screen);
    }

    /**
     * Calendar months count from 0, so month 11 is the twelfth month. The time is fixed at
     * 15:00:00.000, so the same day always gives an equal Date, which the tradeTime asserts rely
     * on.
     */
    private static Date day(int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(2026, month, dayOfMonth, 15, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Builds a flat candle: open, high, low, close and previous close all equal the given price.
     * One k-data object serves as both the unadjusted and the forward-adjusted data.
     */
    private static CandleQuote candle(Date time, String close) {
        TickerCandleBase base = new TickerCandleBase();
        TickerCandleRestorationBase k = new TickerCandleRestorationBase();
        k.open = k.close = k.high = k.low = k.preClose = close;
        base.noneKData = base.forwardKData = k;
        base.tradeTime = time;
        base.volume = "1000";
        return new CandleQuote(base);
    }

    private static RealTimeQuote quote(Date time, String close) {
        TickerRealTimeBase q = new TickerRealTimeBase();
        q.tradeTime = time;
        q.open = q.close = q.high = q.low = q.preClose = close;
        q.volume = "300";
        q.status = "T";
        return new RealTimeQuote(q, null);
    }

    /** The series the chart itself loads and updates. */
    private static AbstractCandleSeries seriesOf(BaseKLineChart chart) throws Exception {
        // After setTicker, the chart's private host field holds the series, read by reflection, so
        // the test drives the very series the chart uses.
        TickerTuple ticker = new TickerTuple();
        ticker.tickerId = 1;
        ticker.price.set("10");
        chart.setTicker(ticker);
        java.lang.reflect.Field host = BaseKLineChart.class.getDeclaredField("host");
        host.setAccessible(true);
        return (AbstractCandleSeries) host.get(chart);
    }

    /** Loads the given history (oldest first), then applies two live quotes. */
    private static AbstractCandleSeries live(AbstractCandleSeries series, Date[] history, Date first, Date second) {
        List<CandleQuote> page = new ArrayList<>();
        // The loop reverses the history so the page is newest first. For example, for history days
        // 1 and 2, the page is day 2, then day 1.
        for (int i = history.length - 1; i >= 0; i--) {
            page.add(candle(history[i], "10"));
        }
        // The first quote is installed before the page loads, so appendCandles sees it. The second
        // replaces it before refreshCurrent.
        ChartFactory.setExchangeProvider(quote(first, "11"));
        series.appendCandles(page);
        ChartFactory.setExchangeProvider(quote(second, "12"));
        series.refreshCurrent();
        return series;
    }

    @After
    public void tearDown() {
        ChartFactory.clearAll();
    }

    @Test
    public void liveQuotesStartANewCandleOnlyInANewPeriod() throws Exception {
        // Mon Dec 14 is a new week but the same month as Thu Dec 10.
        AbstractCandleSeries week = live(seriesOf(new WeekChart()),
                new Date[]{day(10, 30), day(11, 7)}, day(11, 10), day(11, 14));
        // With day 14 a Monday, day 10 falls in the week of the day-7 history candle and joins it,
        // leaving two candles. The day-14 quote starts a new week, making three, with the last one
        // stamped day 14.
        assertEquals(3, week.getLoadedCount());
        assertEquals(day(11, 14), week.getCurrentCandle().tradeTime);

        AbstractCandleSeries month = live(seriesOf(new MonthChart()),
                new Date[]{day(9, 30), day(10, 30)}, day(11, 10), day(11, 14));
        // The day-10 quote opens a month-11 candle after the month-9 and month-10 history, making
        // three. The day-14 quote falls in that same month.
        assertEquals(3, month.getLoadedCount());
        // That candle therefore keeps the time of its first quote, day 10, and only its close
        // moves to the later price of 12.
        assertEquals(day(11, 10), month.getCurrentCandle().tradeTime);
        assertEquals("12", month.getCurrentCandle().kDataAt(0).close);
    }

    @Test
    public void aTrendAnswerWithoutBodyGivesNoCandlesAndLetsTheNextLoadStart() {
        com.talvidor.finance.chart.intraday.OneDayTimeAxis chart = new com.talvidor.finance.chart.intraday.OneDayTimeAxis();
        TickerTrendSeries trend = new TickerTrendSeries(chart, 1, chart);
        // Null arguments stand for an answer without a body.
        new TrendCallback(trend).onSuccess(null, null);
        assertEquals(0, trend.getResult().getItems().size());
        // pendingCall must be cleared even then, or a later load would find a call still pending.
        assertEquals(null, trend.pendingCall);
    }

    @Test
    public void aNewLiveCandlesAverageTakesTheEarlierClosesAndTheLiveOne() {
        // Seven daily candles, days 1 to 7 of month 11, all closing at 10.
        Date[] history = new Date[7];
        for (int i = 0; i < 7; i++) {
            history[i] = day(11, i + 1);
        }
        // The first quote joins the Dec 7 candle, the second opens the Dec 8 candle at 15.
        AbstractCandleSeries series = new DayCandleSeries(new com.talvidor.finance.chart.axis.DayChart());
        List<CandleQuote> page = new ArrayList<>();
        for (int i = history.length - 1; i >= 0; i--) {
            page.add(candle(history[i], "10"));
        }
        // The steps follow the same order as live(): provider, page, second provider, then
        // refreshCurrent. The five closes averaged are days 4 to 7 plus the live 15.
        ChartFactory.setExchangeProvider(quote(day(11, 7), "10"));
        series.appendCandles(page);
        ChartFactory.setExchangeProvider(quote(day(11, 8), "15"));
        series.refreshCurrent();
        // (10 + 10 + 10 + 10 + 15) / 5
        assertEquals(11.0, Double.valueOf(series.getCurrentCandle().kDataAt(0).ma5), 1e-9);
    }
}
