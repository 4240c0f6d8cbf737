package com.talvidor.finance.mqttpush.remoteprocess;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.mqttpush.appprocess.MqttPushModel;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.stocks.views.StockHeartbeatPrice;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A push user (the default refresh setting) opens a ticker from the main screen: its header
 * subscribes to the ticker's realtime quotes through the push service the main screen bound, the
 * stand-in server learns that subscription from the broker, publishes the next quote, and the
 * price on screen changes to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LiveQuoteOnScreenTest {
    private static final File DATA = new File(StubServer.DEFAULT_DATA_FILE);
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.create(DATA).start(0);
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    /** Push singletons left by earlier tests in this JVM go, and so does the app-wide bus. */
    @After
    public void dropSingletons() throws Exception {
        dropPushSingletons();
    }

    /** Also called by other screens' tests that bind the push service. */
    public static void dropPushSingletons() throws Exception {
        MqttPushApi.getInstance().disconnectConnectionRightNow();
        for (Class<?> owner : new Class<?>[] {MqttPushConnectionManager.class, RemoteProcessMqttPushApi.class,
                MqttPushCallback.class, MqttPushApi.class, MqttPushModel.class, EventBus.class}) {
            Field instance = owner.getDeclaredField(owner == EventBus.class ? "defaultInstance" : "sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        MqttPushApi.mService = null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theServersNextQuoteChangesThePriceOnTheTickerScreen() throws Exception {
        // the route answer names the push domain the push client needs
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.PUSH_API_ADDRESS));
            }
        });
        bindPushService();
        ActivityController<TalvidorMainActivity> main = Robolectric.buildActivity(TalvidorMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        MarketData data = MarketData.load(DATA);
        final MarketData.Ticker stock = data.ticker(913004);
        TickerTuple tuple = new TickerTuple();
        tuple.tickerId = stock.tickerId;
        tuple.type = stock.type;
        tuple.exchangeCode = stock.exchangeCode;
        tuple.regionId = stock.regionId;
        TickerActivity.launch(tuple);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        final TickerActivity ticker = Robolectric.buildActivity(TickerActivity.class, intent).setup().get();
        final StockHeartbeatPrice price = (StockHeartbeatPrice) ticker.findViewById(R.id.heartbeat_price_layout);
        final String close = MarketData.price(stock, data.last(stock).close);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return close.equals(price.getText());
            }
        });

        // the app connects after a short random delay, then subscribes; the broker (started as
        // .ci/run starts it, with stubs/mosquitto.conf) reports each subscription to the server
        final String[] realTime = new String[1];
        waitFor("the broker reported no subscription", new Callable<Boolean>() {
            public Boolean call() {
                for (String topic : server.quoteSubscriptions()) {
                    if (topic.contains("\"type\":\"6\"") && topic.contains(String.valueOf(stock.tickerId))) {
                        realTime[0] = topic;
                        return true;
                    }
                }
                return false;
            }
        });
        // POST push/quotes with that topic: the next quote on it alone, in its realtime form
        Map<String, Object> sent = (Map<String, Object>) server.publishQuotes(realTime[0]);
        final String next = (String) ((List<Map<String, Object>>) sent.get("data")).get(0).get("close");
        assertNotEquals(close, next);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return next.equals(price.getText());
            }
        });
        ticker.finish();
        main.pause().stop().destroy();
    }

    /** Runs the main looper (where Retrofit and the push callback deliver) until the condition holds, 20 s at most. */
    /** The app's bind to the push service reaches a service built in this process. */
    public static void bindPushService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, RemoteProcessService.class);
        IBinder binder = Robolectric.buildService(RemoteProcessService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, RemoteProcessService.class), binder);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor("timed out", condition);
    }

    private static void waitFor(String failure, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue(failure, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
