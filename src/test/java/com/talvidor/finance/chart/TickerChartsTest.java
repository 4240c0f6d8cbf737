/*
 * Drives a ticker screen against StubServer in a Chinese-locale portrait phone configuration and
 * checks what the charts draw. It reads the strings each draw passes to Canvas.drawText and
 * compares them with values computed from the same data file. Before each test it waits for the
 * exchanges to load, launches TickerActivity from a plain screen and waits for the one-day chart
 * to succeed. After each test it takes the screen through its full lifecycle and resets EventBus.
 * Private chart state is read by reflection, and touches are built as MotionEvents sent to the
 * ChartView, with the main looper idled after each one.
 */
package com.talvidor.finance.chart;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.chart.axis.BaseKLineChart;
import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.base.RefreshableChart;
import com.talvidor.finance.chart2.ChartView;
import com.talvidor.finance.global.ExchangesManager;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.stocks.StockLandActivity;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.stocks.views.StockHeartbeatPrice;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.utils.TickerChartTab;
import com.talvidor.stubserver.MarketData;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * A ticker's screen (its chart tabs as in China: intraday, five days, day, week, month) draws the
 * stand-in server's prices; touches show the crosshair, pan and zoom; a tap opens the landscape chart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication.class, qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class TickerChartsTest {
    private static final File DATA = new File(StubServer.DEFAULT_DATA_FILE);
    private static StubServer server;
    /**
     * Loaded for each test from the file the server serves, so expected prices match the
     * responses.
     */
    private MarketData data;
    private MarketData.Ticker stock;
    private org.robolectric.android.controller.ActivityController<TickerActivity> screen;
    private TickerActivity activity;
    /**
     * Every tab's chart is drawn and touched through this one view, and the tests identify the
     * bound chart through its model field.
     */
    private ChartView chartView;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 picks a free port, and the property points the app's routes at it before any
        // activity is created.
        server = StubServer.create(DATA).start(0);
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    /** The app asks for the exchanges (trading hours, time zones) 5 s after its start; then the ticker opens. */
    @Before
    public void openTicker() throws Exception {
        // ExchangesManager is a singleton, so an earlier test may already have loaded NASDAQ's
        // zone. The looper clock is advanced only when the zone is missing, and the wait below
        // lets the response be applied.
        if (!"America/New_York".equals(ExchangesManager.getInstance().getExchangeTimeZone("NASDAQ"))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "America/New_York".equals(ExchangesManager.getInstance().getExchangeTimeZone("NASDAQ"));
            }
        });
        data = MarketData.load(DATA);
        stock = data.ticker(913004);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppSession.setCurrentActivity(from);
        TickerTuple tuple = new TickerTuple();
        tuple.tickerId = stock.tickerId;
        tuple.symbol = stock.symbol;
        tuple.name = stock.name;
        tuple.type = stock.type;
        tuple.exchangeCode = stock.exchangeCode;
        tuple.regionId = stock.regionId;
        tuple.currencyId = stock.currencyId;
        TickerActivity.launch(tuple);
        // setup() creates, starts and resumes the screen, and the controller is kept for teardown.
        screen = Robolectric.buildActivity(TickerActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        activity = screen.get();
        chartView = find(activity.findViewById(R.id.chart_container), ChartView.class);
        // Each test begins only after the one-day chart reports success, so its data is loaded
        // before any drawing is inspected.
        succeeded(tab(R.id.tab_daily_time_chart).getChart());
    }

    @After
    public void dropTheBus() throws Exception {
        // Finishing the screen and then pausing, stopping and destroying it completes its
        // lifecycle before the bus is reset.
        activity.finish();
        screen.pause().stop().destroy();
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theDayChartDrawsTheSessionAndALongPressShowsThePriceThere() throws Exception {
        // Writes a PNG of the whole window under target for viewing; no assertion uses it.
        save(activity.getWindow().getDecorView(), "target/ticker-chart.png");
        RefreshableChart day = (RefreshableChart) tab(R.id.tab_daily_time_chart).getChart();
        List<String> texts = texts(chartView);
        // time axis of the NASDAQ session, price bounds of the day around the previous close
        double pre = data.previous(stock).close;
        MarketData.Bar last = data.last(stock);
        // The price axis is symmetric around the previous close, and ratio is the larger distance
        // of the last bar's high or low from it, as a fraction. For example, pre 100, high 103 and
        // low 98 give a ratio of 0.03 and labels of 103 and 97.
        double ratio = Math.max(last.high - pre, pre - last.low) / pre;
        assertTrue(texts.toString(), texts.contains("9:30") && texts.contains("16:00"));
        assertTrue(texts.toString(), texts.contains(MarketData.price(stock, pre * (1 + ratio))));
        assertTrue(texts.toString(), texts.contains(MarketData.price(stock, pre * (1 - ratio))));
        // the volume bars' scale: the largest minute volume
        long most = 0;
        for (MarketData.Slice slice : data.minutes(stock)) {
            most = Math.max(most, slice.volume);
        }
        assertTrue(texts.toString(), texts.contains(NumberFormatter.formatLongWithOptions(most, false, false)));

        // a long press shows the slice under the finger (time and price) and the price at its height
        Rect grid = rect(day, "gridBounds");
        // A point a quarter of the way down the grid lies above the centre, so the price at that
        // height is above the previous close.
        int y = grid.top + grid.height() / 4;
        touch(chartView, MotionEvent.ACTION_DOWN, chartView.getWidth() / 3f, y);
        // Advancing the looper by 700 ms holds the finger down longer than the platform's default
        // long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        texts = texts(chartView);
        // Crosshair times are formatted as HH:mm in the exchange's zone, and the loop keeps the
        // last slice whose label is among the drawn texts.
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.US);
        hhmm.setTimeZone(data.zone(stock));
        MarketData.Slice shown = null;
        for (MarketData.Slice slice : data.minutes(stock)) {
            if (texts.contains(hhmm.format(new Date(slice.time)))) {
                shown = slice;
            }
        }
        assertTrue(texts.toString(), shown != null);
        // Legend entries are the label resource followed directly by the formatted value.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.stock_legend_price) + MarketData.price(stock, shown.price)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.stock_legend_volume)
                + NumberFormatter.formatLongWithOptions(shown.volume, false, false)));
        // Inverts the linear price axis, where the grid centre is the previous close and each
        // half-height spans ratio of it. A quarter down gives (y − centre)/(height/2) ≈ −0.5, so
        // atY ≈ pre × (1 + 0.5 × ratio). For example, pre 100 and ratio 0.03 give 101.5.
        double atY = pre * (1 - ((y - (grid.top + grid.height() / 2f)) / (grid.height() / 2f)) * ratio);
        assertTrue(texts.toString(), texts.contains(MarketData.price(stock, atY)));
        // Ends the long press that began above.
        touch(chartView, MotionEvent.ACTION_UP, chartView.getWidth() / 3f, y);
    }

    @Test
    public void eachTabShowsTheChartOfItsServerData() throws Exception {
        // five days of 5-minute slices
        Touch.tap(tab(R.id.tab_five_day_time_chart));
        // Tapping the tab must bind its chart to the ChartView. 5 * 78 is five sessions of
        // 9:30–16:00, each 390 minutes, cut into 5-minute slices.
        RefreshableChart five = (RefreshableChart) succeeded(tab(R.id.tab_five_day_time_chart).getChart());
        assertSame(five, model(chartView));
        assertEquals(5 * 78, ((MinuteSliceSeriesBase) five.getRefreshables().get(0)).getSlices().tickerMinutes.size());
        assertTrue(texts(chartView).contains("12-07"));
        // day, week and month candles: one per server bar, the newest at the first index
        int[] tabs = {R.id.tab_daily_k_chart, R.id.tab_weekly_k_chart, R.id.tab_monthly_k_chart};
        // tabs and periods are parallel arrays, so each candle tab is checked against the server
        // bars for the period code at the same index.
        String[] periods = {"d", "w", "m"};
        for (int i = 0; i < tabs.length; i++) {
            Touch.tap(tab(tabs[i]));
            final BaseKLineChart chart = (BaseKLineChart) tab(tabs[i]).getChart();
            assertSame(chart, model(chartView));
            final AbstractCandleSeries series = host(chart);
            // Candles load only after the tab tap, so each chart's series is polled until they
            // exist.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return series.getCandles() != null;
                }
            });
            List<MarketData.Bar> bars = data.candles(stock, periods[i]);
            assertEquals(bars.size(), series.getLoadedCount());
            // The newest server bar is the current candle, and the oldest must sit bars.size() − 1
            // positions before getFirstIndex(). For example, 120 bars with a first index of 150
            // put the oldest at 31.
            assertEquals(MarketData.price(stock, bars.get(bars.size() - 1).close), series.getCurrentCandle().kDataAt(0).close);
            assertEquals(MarketData.price(stock, bars.get(0).close), series.getCandles().get(series.getFirstIndex() - bars.size() + 1).kDataAt(0).close);
            List<String> texts = texts(chartView);
            // the time axis names the month of its marked bars
            assertTrue(periods[i] + texts, texts.contains("2026-11") || texts.contains("2026-12"));
        }
    }

    @Test
    public void theDayCandlesZoomPanAndALongPressShowsTheCandleInTheHeader() throws Exception {
        Touch.tap(tab(R.id.tab_daily_k_chart));
        BaseKLineChart chart = (BaseKLineChart) tab(R.id.tab_daily_k_chart).getChart();
        final AbstractCandleSeries series = host(chart);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return series.getCandles() != null;
            }
        });
        // a long press on the candle five days before the newest shows its close in the header
        Rect grid = rect(chart, "gridBounds");
        // Bar width is the grid width divided by computeRects() − clearLines(), the span in bars.
        // For example, a 600 px grid with a span of 60 gives 10 px.
        float barWidth = grid.width() / (chart.computeRects() - chart.clearLines());
        // clearLines() is the leftmost index in view, so x lands on index getFirstIndex() − 5. For
        // example, a first index of 150, clearLines 100 and 10 px bars give left + 450.
        float x = grid.left + (series.getFirstIndex() - 5 - chart.clearLines()) * barWidth;
        touch(chartView, MotionEvent.ACTION_DOWN, x, grid.centerY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        List<MarketData.Bar> bars = data.bars(stock);
        StockHeartbeatPrice price = (StockHeartbeatPrice) activity.findViewById(R.id.heartbeat_price_layout);
        // While the finger is down, the header shows the pressed candle's close, and bars.size() −
        // 6 is five bars before the newest.
        assertEquals(MarketData.price(stock, bars.get(bars.size() - 6).close), price.getText());
        touch(chartView, MotionEvent.ACTION_UP, x, grid.centerY());
        // After release, the header goes back to the newest close.
        assertEquals(MarketData.price(stock, bars.get(bars.size() - 1).close), price.getText());

        // two fingers spreading zoom in: fewer candles; a drag to the right shows earlier ones
        float length = chart.computeRects() - chart.clearLines();
        float c = grid.centerX(), yc = grid.centerY();
        touch(chartView, MotionEvent.ACTION_DOWN, c - 50, yc);
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action adds the second finger,
        // 100 px from the first around the centre.
        touch(chartView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c - 50, yc, c + 50, yc);
        // The fingers move apart from 120 to 240 px in steps of 20 px, one event per step.
        for (int d = 60; d <= 120; d += 10) {
            touch(chartView, MotionEvent.ACTION_MOVE, c - d, yc, c + d, yc);
        }
        touch(chartView, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c - 120, yc, c + 120, yc);
        touch(chartView, MotionEvent.ACTION_UP, c - 120, yc);
        float zoomed = chart.computeRects() - chart.clearLines();
        // Spreading the fingers must take more than five candles out of view.
        assertTrue(zoomed + " < " + length, zoomed < length - 5);
        // The one-finger drag runs right from c − 100 to c + 100. The leftmost index must fall by
        // more than one, and the span must stay within 0.01 of the zoomed value.
        float before = chart.clearLines();
        touch(chartView, MotionEvent.ACTION_DOWN, c - 100, yc);
        for (int d = -60; d <= 100; d += 40) {
            touch(chartView, MotionEvent.ACTION_MOVE, c + d, yc);
        }
        touch(chartView, MotionEvent.ACTION_UP, c + 100, yc);
        assertTrue(chart.clearLines() + " < " + before, chart.clearLines() < before - 1);
        assertEquals(zoomed, chart.computeRects() - chart.clearLines(), 0.01f);
    }

    @Test
    @Config(qualifiers = "+land")
    public void aTapOnTheChartOpensTheLandscapeChartWhichDraws() throws Exception {
        // A down and an up at the same point with no move between them is a tap, and it must start
        // StockLandActivity for a result.
        touch(chartView, MotionEvent.ACTION_DOWN, chartView.getWidth() / 2f, chartView.getHeight() / 3f);
        touch(chartView, MotionEvent.ACTION_UP, chartView.getWidth() / 2f, chartView.getHeight() / 3f);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StockLandActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<StockLandActivity> landScreen =
                Robolectric.buildActivity(StockLandActivity.class, intent).setup();
        StockLandActivity land = landScreen.get();
        ChartView landChart = find(land.findViewById(R.id.chart_container), ChartView.class);
        // The portrait one-day tab's chart instance must be the one that the landscape view draws.
        BaseChart day = succeeded(tab(R.id.tab_daily_time_chart).getChart());
        assertSame(day, model(landChart));
        shadowOf(Looper.getMainLooper()).idle();
        save(land.getWindow().getDecorView(), "target/landscape-chart.png");
        List<String> texts = texts(landChart);
        assertTrue(texts.toString(), texts.contains("9:30") && texts.contains("16:00"));

        // its day-candle tab draws the candles; back in portrait the same tab is chosen
        Touch.tap(land.findViewById(R.id.tab_daily_k_chart));
        // Fetched from the portrait tab, so assertSame shows that both screens share the
        // day-candle chart.
        final BaseKLineChart candles = (BaseKLineChart) tab(R.id.tab_daily_k_chart).getChart();
        assertSame(candles, model(landChart));
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return host(candles).getCandles() != null;
            }
        });
        assertTrue(texts(landChart).contains("2026-12"));
        land.finish();
        landScreen.pause().stop().destroy();
        // Handing the landscape result back to the portrait screen must select the tab chosen
        // there, so the portrait ChartView then holds the day candles.
        shadowOf(activity).receiveResult(intent, shadowOf(land).getResultCode(), shadowOf(land).getResultIntent());
        assertSame(candles, model(chartView));
    }

    @Test
    @Config(qualifiers = "en-rUS-w360dp-h640dp-xhdpi")
    public void elsewhereTheOneMonthTabDrawsTheServersClosesOfTheMonth() throws Exception {
        TickerChartTab month = tab(R.id.tab_one_month_time_chart);
        Touch.tap(month);
        assertSame(succeeded(month.getChart()), model(chartView));
        // One pass over the server's m1 trend finds the highest and lowest close, and the price
        // labels must include both.
        double low = Double.MAX_VALUE, high = 0;
        for (MarketData.Bar bar : data.trend(stock, "m1")) {
            low = Math.min(low, bar.close);
            high = Math.max(high, bar.close);
        }
        List<String> texts = texts(chartView);
        assertTrue(texts.toString(), texts.contains(MarketData.price(stock, high)) && texts.contains(MarketData.price(stock, low)));
        assertTrue(texts.toString(), texts.contains("12-11"));
    }

    private TickerChartTab tab(int id) {
        return (TickerChartTab) activity.findViewById(id);
    }

    /**
     * Polls until the chart's state reports success, then returns the same chart so the call can
     * be chained.
     */
    private static BaseChart succeeded(final BaseChart chart) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return chart.getState().isSucceeded();
            }
        });
        return chart;
    }

    /**
     * Reads BaseKLineChart's private host field, the series the tests poll for candles.
     */
    private static AbstractCandleSeries host(BaseKLineChart chart) throws Exception {
        Field host = BaseKLineChart.class.getDeclaredField("host");
        host.setAccessible(true);
        return (AbstractCandleSeries) host.get(chart);
    }

    /**
     * ChartView's private model field holds the chart currently bound, and the tests compare it
     * with assertSame to see which tab is shown.
     */
    private static BaseChart model(ChartView view) throws Exception {
        Field model = ChartView.class.getDeclaredField("model");
        model.setAccessible(true);
        return (BaseChart) model.get(view);
    }

    /**
     * Only fields declared on BaseChart itself resolve here, not fields declared by subclasses.
     */
    private static Rect rect(BaseChart chart, String name) throws Exception {
        Field field = BaseChart.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Rect) field.get(chart);
    }

    /** The texts the view draws. */
    private static List<String> texts(View view) {
        // Idles first so that pending callbacks have run before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> texts = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws into an off-screen bitmap through a Canvas that records each drawText(String,
        // float, float, Paint) call. Text drawn through other overloads is not recorded.
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return texts;
    }

    /** One touch event with one or two fingers (x, y pairs) at the view. */
    private static void touch(View view, int action, float... xy) {
        // xy holds x, y pairs, so n is the finger count. Pointer ids equal their indexes, so the
        // pointer index in an ACTION_POINTER_* action matches the id.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Every event uses the current uptime as both its down time and its event time, with
        // precision 1 and the remaining fields set to zero.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // Idling after each event runs whatever the touch handling posted before the next event is
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the view itself before its children, returns the first match
     * and returns null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same off-screen drawing as texts but writes a lossless PNG, and FileOutputStream
     * fails if the target directory does not exist.
     */
    private static void save(View view, String path) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
