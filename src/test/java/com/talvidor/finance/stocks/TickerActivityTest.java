/*
 * Opens the ticker detail screen against a StubServer built over MarketData loaded from its
 * default data file, then compares what the header, chart and share text show with values computed
 * from the same data. Each test launches TickerActivity from a plain themed AppCompatActivity that
 * is made AppSession's current activity, captures the intent it starts, and builds the screen from
 * that intent. The tests move a bar's close in the shared market, which the server answers from.
 * They then drive the main looper so the screen fetches again, and they restore the close and the
 * timer_interval setting in finally blocks. Every wait goes through MainLooperWait.waitFor with a
 * condition.
 */
package com.talvidor.finance.stocks;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.chart.MinuteSliceSeriesBase;
import com.talvidor.finance.chart.base.RefreshableChart;
import com.talvidor.finance.global.ExchangesManager;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.utils.TickerChartTab;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.stocks.views.StockHeaderPanel;
import com.talvidor.finance.stocks.views.StockHeartbeatPrice;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.StockActionBar;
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
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/** A ticker opens its detail screen, whose header shows the stand-in server's quote, and shares it as text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class TickerActivityTest {
    /**
     * The data file both the server and the expected values are loaded from.
     */
    private static final File DATA = new File(StubServer.DEFAULT_DATA_FILE);
    /**
     * The server's own data: a change to a bar here changes the server's next reply, which is why
     * the tests put each changed close back.
     */
    private static MarketData market;
    /**
     * Started once for the class and stopped after all its tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        market = MarketData.load(DATA);
        // Given 0 as its port; the address it ends up on is read back through baseUrl.
        server = new StubServer(market).start(0);
        // RouteService reads this property, so the app's requests go to this server.
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so nothing later in the run is routed to a stopped
        // address.
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    @After
    public void dropTheBus() throws Exception {
        // Clears EventBus's static default instance by reflection, so the next
        // EventBus.getDefault() builds a fresh bus and subscribers left by this test's activities
        // get no events from the next test.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theHeaderShowsTheServersQuoteAndTheShareButtonSendsIt() throws Exception {
        // The route property is only used once the app has applied it, so the test waits until the
        // quote API's domain is the server's address.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.QUOTE_API_ADDRESS));
            }
        });
        // A separate copy loaded from the same file, so the expected values cannot be touched by
        // changes made to the server's data.
        MarketData data = MarketData.load(DATA);
        MarketData.Ticker stock = data.ticker(913004);
        ActivityController<AppCompatActivity> list = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because the activity's views are inflated during setup and
        // need it.
        list.get().setTheme(R.style.AppTheme);
        AppCompatActivity from = list.setup().get();
        // TickerActivity.launch starts from the session's current activity, so this one is what
        // records the started intent.
        AppSession.setCurrentActivity(from);

        // Copies the ticker's identity from the data, so the screen asks the server for a ticker
        // it knows.
        TickerTuple tuple = new TickerTuple();
        tuple.tickerId = stock.tickerId;
        tuple.symbol = stock.symbol;
        tuple.name = stock.name;
        tuple.type = stock.type;
        tuple.exchangeCode = stock.exchangeCode;
        tuple.regionId = stock.regionId;
        tuple.currencyId = stock.currencyId;
        TickerActivity.launch(tuple);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Builds the detail screen from the exact intent launch produced, extras included.
        final TickerActivity activity = Robolectric.buildActivity(TickerActivity.class, intent).setup().get();

        final MarketData.Bar last = data.last(stock);
        // The header's text is compared as a string, so the expected price goes through the same
        // MarketData.price formatting.
        final String price = MarketData.price(stock, last.close);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return price.equals(((StockHeartbeatPrice) activity.findViewById(R.id.heartbeat_price_layout)).getText());
            }
        });
        // Change and percentage are measured against the previous bar's close, not the last bar's
        // open.
        double pre = data.previous(stock).close;
        String change = ((TextView) activity.findViewById(R.id.updown_price)).getText().toString();
        String ratio = ((TextView) activity.findViewById(R.id.updown_price_percent)).getText().toString();
        assertEquals(MarketData.price(stock, last.close - pre), change);
        // For example, a previous close of 10.00 and a last close of 10.50 give a change of
        // price(stock, 0.50) and a ratio of 100 * 0.50 / 10.00, shown as "5.00%".
        assertEquals(String.format(Locale.US, "%.2f%%", 100 * (last.close - pre) / pre), ratio);
        // the trading-status line: the close time in the exchange's zone, which it names
        SimpleDateFormat time = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        // The expected time is formatted in the exchange's zone from the data, so the test does
        // not depend on the JVM's default zone.
        time.setTimeZone(data.zone(stock));
        assertEquals(time.format(new Date(data.closeTime(stock, last))), ((TextView) activity.findViewById(R.id.trade_time)).getText().toString());
        assertEquals(data.zone(stock).getID(), ((TextView) activity.findViewById(R.id.time_zone)).getText().toString());

        // the action bar names the code once, then what the page info's showCode carries: the exchange
        final TextView symbol = activity.findViewById(R.id.stock_action_bar).findViewById(R.id.symbol);
        // The symbol's text is filled in after the page info arrives, so it is waited for instead
        // of read once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return (stock.symbol + " " + stock.exchangeCode).equals(symbol.getText().toString());
            }
        });

        // the share button sends the quote text that QuoteShareUtils built to the share chooser
        ((StockActionBar) activity.findViewById(R.id.stock_action_bar)).share();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the quote text is that
        // inner intent's EXTRA_TEXT.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text itself is the assertion message, so a failure shows what was actually built;
        // only the first line and the start of the price line are fixed.
        assertTrue(text, text.startsWith(stock.symbol + " " + stock.name + " " + stock.exchangeCode + "\n"
                + activity.getString(R.string.latest_price) + ": " + price + " ("));
        // Finishes the screen so its timers and subscriptions stop before the next test.
        activity.finish();
    }

    @Test
    public void theHeaderAsksForTheQuoteAgainOnTheUsersTimer() throws Exception {
        // the user picks a refresh every 5 s in the settings; the market then moves
        UserProfile.getCurrentUser().setStringValue("timer_interval", "5");
        // Taken from the server's own data, so changing its close below changes what the server
        // replies.
        MarketData.Ticker stock = market.ticker(913005);
        ActivityController<AppCompatActivity> list = Robolectric.buildActivity(AppCompatActivity.class);
        list.get().setTheme(R.style.AppTheme);
        AppSession.setCurrentActivity(list.setup().get());
        // Unlike the first test, regionId and currencyId stay unset, so the screen works from the
        // ticker id, symbol, name, type and exchange alone.
        TickerTuple tuple = new TickerTuple();
        tuple.tickerId = stock.tickerId;
        tuple.symbol = stock.symbol;
        tuple.name = stock.name;
        tuple.type = stock.type;
        tuple.exchangeCode = stock.exchangeCode;
        TickerActivity.launch(tuple);
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        TickerActivity activity = Robolectric.buildActivity(TickerActivity.class, intent).setup().get();
        final StockHeartbeatPrice price = (StockHeartbeatPrice) activity.findViewById(R.id.heartbeat_price_layout);
        final StockHeaderPanel panel = activity.findViewById(R.id.stock_header_panel);
        final MarketData.Bar last = market.last(stock);
        final String before = MarketData.price(stock, last.close);
        // the market moves only once no quote request is in flight, as on a device, where the 5 s that
        // idleFor skips at once leave a reply in flight the time to come back (its tick would be skipped)
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return before.equals(price.getText()) && !panel.isLoading();
            }
        });
        double close = last.close;
        // A move of 1.25 changes the formatted price at any precision MarketData.price uses, so
        // the new value cannot equal the old one.
        last.close = close + 1.25;
        try {
            final String after = MarketData.price(stock, last.close);
            // Moves the main looper's clock on by the chosen 5 s interval, so the refresh timer
            // fires and asks for the quote again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return after.equals(price.getText());
                }
            });
        } finally {
            // Restored even when a wait fails, so the other tests see the original close and the
            // interval value "1".
            last.close = close;
            UserProfile.getCurrentUser().setStringValue("timer_interval", "1");
        }
    }

    @Test
    public void comingBackToTheScreenLoadsTheFiveDayChartAgain() throws Exception {
        // the user refreshes by hand (no timers); the US chart tabs show
        UserProfile.getCurrentUser().setStringValue("timer_interval", "2");
        final MarketData.Ticker stock = market.ticker(913004);
        ActivityController<AppCompatActivity> list = Robolectric.buildActivity(AppCompatActivity.class);
        list.get().setTheme(R.style.AppTheme);
        AppSession.setCurrentActivity(list.setup().get());
        // the app has the exchanges' time zones 5 s after its start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The five-day tab is only built correctly once the exchange's zone is known, so
                // this wait comes before the screen opens.
                return "America/New_York".equals(ExchangesManager.getInstance().getExchangeTimeZone(stock.exchangeCode));
            }
        });
        ActivityController<TickerActivity> screen = TickerPagesTest.open(list, stock);
        Touch.tap(screen.get().findViewById(R.id.tab_five_day_time_chart_foreign));
        // The five-day series is the first refreshable of that tab's chart; if the chart is laid
        // out differently, the casts fail.
        final MinuteSliceSeriesBase five = (MinuteSliceSeriesBase) ((RefreshableChart) ((TickerChartTab) screen.get()
                .findViewById(R.id.tab_five_day_time_chart_foreign)).getChart()).getRefreshables().get(0);
        final MarketData.Bar last = market.last(stock);
        double close = last.close;
        try {
            // The five-day series first has to end on the unchanged close, so the later check
            // cannot pass on data that was already there.
            closes(five, MarketData.price(stock, close));
            // The close moves while the screen is paused, so the only fetch that can bring the new
            // close is the one resume starts.
            screen.pause();
            last.close = close + 1.25;
            screen.resume();
            closes(five, MarketData.price(stock, last.close));
        } finally {
            last.close = close;
            UserProfile.getCurrentUser().setStringValue("timer_interval", "1");
        }
    }

    /**
     * Keeps waiting while the series has no slices, no minute list, or an empty one; after that it
     * compares the last minute's close string with price.
     */
    private static void closes(final MinuteSliceSeriesBase series, final String price) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<TickerMinuteSliceBase> minutes = series.getSlices() == null ? null : series.getSlices().tickerMinutes;
                return minutes != null && !minutes.isEmpty() && price.equals(minutes.get(minutes.size() - 1).close);
            }
        });
    }
}
