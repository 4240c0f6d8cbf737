/*
 * Drives a TickerRemindSetFragment through a ticker's screen against a StubServer whose base URL
 * is put in the system property named by RouteService.ROUTE_URL_SETTING. It then types alert
 * prices and checks the tips shown beside them. The test waits for the quote address to reach that
 * server, launches the ticker's screen from a plain AppCompatActivity, and asks for the alert page
 * with a FragmentRequest on the default EventBus. Last, it recreates the activity and checks that
 * the rebuilt page loads the same price; after each test the bus's default instance is cleared by
 * reflection.
 */
package com.talvidor.finance.stocks.remind;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.stocks.views.StockHeartbeatPrice;
import com.talvidor.finance.util.NumberFormatter;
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
import java.util.concurrent.Callable;

/** A price alert on the stand-in server's quote: the checks turn away a down price above the price and take an up price above it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class TickerRemindSetFragmentTest {
    private static final File DATA = new File(StubServer.DEFAULT_DATA_FILE);
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The property is set from the started server, since its base URL is read from it.
        server = StubServer.create(DATA).start(0);
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // System properties last for the whole JVM, so the address is cleared before the server
        // stops, and later tests don't read it.
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    @After
    public void dropTheBus() throws Exception {
        // Nulling EventBus's private defaultInstance makes the next getDefault build a new bus, so
        // subscribers left from this test's activities receive nothing the next test posts.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aDownPriceAboveThePriceIsRejectedAndAnUpPriceAboveItAccepted() throws Exception {
        // Polls until the quote address resolves to the server's base URL, before any screen asks
        // for a quote.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.QUOTE_API_ADDRESS));
            }
        });
        MarketData data = MarketData.load(DATA);
        MarketData.Ticker stock = data.ticker(913004);
        final double price = data.last(stock).close;
        // The price as MarketData formats it for this ticker, the text the heartbeat view must
        // come to show.
        final String shown = MarketData.price(stock, price);
        TickerTuple tuple = new TickerTuple();
        tuple.tickerId = stock.tickerId;
        tuple.symbol = stock.symbol;
        tuple.name = stock.name;
        tuple.type = stock.type;
        tuple.exchangeCode = stock.exchangeCode;
        tuple.regionId = stock.regionId;

        // the ticker's screen is open and its menu asks for the alert page, as a signed-in user's does
        ActivityController<AppCompatActivity> list = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so it is in place when onCreate runs.
        list.get().setTheme(R.style.AppTheme);
        AppCompatActivity from = list.setup().get();
        // Registered as the current activity before launch; the intent is then read from this
        // activity's shadow.
        AppSession.setCurrentActivity(from);
        TickerActivity.launch(tuple);
        ActivityController<TickerActivity> controller = Robolectric.buildActivity(TickerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        TickerActivity activity = controller.get();
        final TickerRemindSetFragment fragment = TickerRemindSetFragment.newInstance(tuple);
        // The activity is expected to take the request off the bus and add the fragment;
        // executePendingTransactions runs that commit now instead of on a later pass of the
        // looper.
        EventBus.getDefault().post(new FragmentRequest(fragment));
        activity.getSupportFragmentManager().executePendingTransactions();
        // Waits for the quote to reach the price view and the refresh to end, so the tips below
        // are worked against the loaded price.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.equals(((StockHeartbeatPrice) fragment.getView().findViewById(R.id.heartbeat_price_layout)).getText())
                        && !fragment.binding.swipeRefresh.isRefreshing();
            }
        });

        // With a price of 101.4, Math.round gives 101, so the up price is 111 and the down price
        // 106; both are above the price, and only the down one breaks its rule.
        String up = String.valueOf(Math.round(price) + 10);
        // Each field gets focus before its text is set, as when a user moves from field to field.
        fragment.binding.priceUpEdit.requestFocus();
        fragment.binding.priceUpEdit.setText(up);
        fragment.binding.priceDownEdit.requestFocus();
        fragment.binding.priceDownEdit.setText(String.valueOf(Math.round(price) + 5));
        assertEquals(activity.getString(R.string.label_error_price_down), fragment.binding.priceDownTip.getText().toString());
        // The rejected down price leaves its switch on. The up tip checked next is worked from the
        // shown text, not the raw close: with 101.40 shown and 111 typed, (111 - 101.40) / 101.40
        // is about 0.0947, which NumberFormatter turns into a percent.
        assertTrue(fragment.binding.priceDownSwitch.isChecked());

        // the up price above the price passes and shows how far off it is
        assertEquals(activity.getString(R.string.label_info_price_up,
                NumberFormatter.formatPercent(Double.valueOf((Double.parseDouble(up) - Double.parseDouble(shown)) / Double.parseDouble(shown)))),
                fragment.binding.priceUpTip.getText().toString());

        // turning the device rebuilds the screen, and the system rebuilds the alert page without its factory
        controller.recreate();
        // Runs what the recreated activity posted before its fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt page has only what the system saved for it, yet it must load and show the
        // same quote.
        final TickerRemindSetFragment rebuilt = (TickerRemindSetFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.equals(((StockHeartbeatPrice) rebuilt.getView().findViewById(R.id.heartbeat_price_layout)).getText());
            }
        });
    }
}
