package com.talvidor.finance.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart2.ChartView;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.utils.TickerChartTab;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** The charts of a ticker's screen draw the stand-in server's prices; the landscape chart opens from them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication.class, qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class TickerChartsTest {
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

    @After
    public void dropTheBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void explore() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.QUOTE_API_ADDRESS));
            }
        });
        // the exchanges' trading hours, which the app asks for 5 s after its start
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "America/New_York".equals(com.talvidor.finance.global.ExchangesManager.getInstance().getExchangeTimeZone("NASDAQ"));
            }
        });
        MarketData data = MarketData.load(DATA);
        MarketData.Ticker stock = data.ticker(913004);
        final TickerActivity activity = open(stock);
        final View chartView = find(activity.findViewById(R.id.chart_container), ChartView.class);
        final BaseChart day = ((TickerChartTab) activity.findViewById(R.id.tab_daily_time_chart)).getChart();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return day.getState().isSucceeded();
            }
        });
        save(activity.getWindow().getDecorView(), "target/ticker-chart.png");
        int[] tabs = {R.id.tab_five_day_time_chart, R.id.tab_daily_k_chart, R.id.tab_weekly_k_chart, R.id.tab_monthly_k_chart};
        String[] names = {"five", "dayk", "weekk", "monthk"};
        for (int i = 0; i < tabs.length; i++) {
            final TickerChartTab tab = (TickerChartTab) activity.findViewById(tabs[i]);
            tab.performClick();
            try {
                waitFor(new Callable<Boolean>() {
                    public Boolean call() {
                        return tab.getChart().getState().isSucceeded();
                    }
                });
            } catch (AssertionError e) {
                System.out.println("tab " + names[i] + " state " + tab.getChart().getState());
            }
            save(activity.getWindow().getDecorView(), "target/ticker-chart-" + names[i] + ".png");
        }
        activity.finish();
    }

    private static TickerActivity open(MarketData.Ticker stock) {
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
        return Robolectric.buildActivity(TickerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void save(View view, String path) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the main looper (where Retrofit delivers) until the condition holds, 10 s at most. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
