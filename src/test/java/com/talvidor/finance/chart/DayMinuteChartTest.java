/*
 * Checks that opening a ticker screen makes its one-day minute chart load the minute slices that
 * StubServer serves from its data file. The server starts once for the class on a free port, and
 * its base URL reaches the app through a system property before any screen exists. The test waits
 * until the quote API domain has taken that URL, then sets up a plain screen as the launcher and
 * starts TickerActivity from it. It reads the chart's first series by reflection and compares that
 * series with values computed from the same file. The EventBus default instance is cleared after
 * each test.
 */
package com.talvidor.finance.chart;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.base.RefreshableChart;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.utils.TickerChartTab;
import java.util.List;
import com.talvidor.stubserver.MarketData;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.Callable;

/** The one-day minute chart of a ticker's screen loads the stand-in server's minute slices into its series. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DayMinuteChartTest {
    /**
     * Both the server and the expected values read this one file, so the expectations stay in step
     * with what the server sends.
     */
    private static final File DATA = new File(StubServer.DEFAULT_DATA_FILE);
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // start(0) lets the server take any free port, and baseUrl() then reports the real one.
        server = StubServer.create(DATA).start(0);
        // This must be set before the app resolves its routes, and the test waits until
        // RouteAppApi reports this URL.
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that later test classes do not inherit this server's URL after it stops.
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    @After
    public void dropTheBus() throws Exception {
        // Nulling EventBus's static defaultInstance makes the next EventBus.getDefault() build a
        // fresh bus, so subscribers left by this test's activities do not receive the next test's
        // events.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theDayChartLoadsTheServersMinuteSlices() throws Exception {
        // Polls until the quote API's domain equals the server URL, so the chart's requests reach
        // this server and no other domain.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.QUOTE_API_ADDRESS));
            }
        });
        MarketData data = MarketData.load(DATA);
        MarketData.Ticker stock = data.ticker(913004);
        // The test registers a themed AppCompatActivity as the current activity before calling
        // TickerActivity.launch, and then replays the intent that activity started. The theme is
        // set before setup() so its views inflate with the app's style.
        ActivityController<AppCompatActivity> list = Robolectric.buildActivity(AppCompatActivity.class);
        list.get().setTheme(R.style.AppTheme);
        AppCompatActivity from = list.setup().get();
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
        // getNextStartedActivity() returns the intent that launch() started. setup() runs create,
        // start and resume, and resume is where the chart load begins.
        TickerActivity activity = Robolectric.buildActivity(TickerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        // the one-day chart's series, which the screen started loading when it resumed
        BaseChart chart = ((TickerChartTab) activity.findViewById(R.id.tab_daily_time_chart)).getChart();
        // RefreshableChart keeps its series in the private list items, and its first entry is cast
        // to the minute-slice series.
        Field items = RefreshableChart.class.getDeclaredField("items");
        items.setAccessible(true);
        final MinuteSliceSeriesBase series = (MinuteSliceSeriesBase) ((List<?>) items.get(chart)).get(0);
        // Waits for slices to be present and for loading to finish, so a partial result is never
        // compared.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return series.getSlices() != null && !series.isLoading();
            }
        });
        // The expected slices come from grouping the server's minutes with a group size of 1 when
        // the chart type is 9, and 5 otherwise. Only the count and the newest slice are compared.
        List<MarketData.Slice> expected = MarketData.group(data.minutes(stock), chart.getChartType() == 9 ? 1 : 5);
        List<TickerMinuteSliceBase> loaded = series.getSlices().tickerMinutes;
        assertEquals(expected.size(), loaded.size());
        MarketData.Slice last = expected.get(expected.size() - 1);
        // The newest close must equal the server's last grouped price formatted by
        // MarketData.price for this stock, and its trade time must equal that group's time in
        // milliseconds.
        assertEquals(MarketData.price(stock, last.price), loaded.get(loaded.size() - 1).close);
        assertEquals(last.time, loaded.get(loaded.size() - 1).tradeTime.getTime());
        // The screen is finished before dropTheBus resets the bus.
        activity.finish();
    }
}
