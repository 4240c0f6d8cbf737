/*
 * Starts a fresh StubServer on a free port before each test and names its base URL in the route
 * setting. The test checks that RouteAppApi.updateDomains fills sRouteMap so the quote address
 * maps to that server, polling the main looper until it does. It then asks TalvidorNetworkApi for
 * a real-time ticker and waits for either reply. The expected symbol and close are computed by
 * loading the same data file through MarketData, so the assertions follow the data rather than
 * fixed values.
 */
package com.talvidor.finance.networkapi.route;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.stubserver.MarketData;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import retrofit2.Call;

/** The route call goes to the address the setting names, and its reply routes the quote calls. */
@RunWith(RobolectricTestRunner.class)
public class RouteServiceTest {
    /**
     * One data file feeds both the server and the expected values, so the two cannot disagree.
     */
    private static final File DATA = new File(StubServer.DEFAULT_DATA_FILE);
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SystemUtils.setContext(app);
        // Started per test rather than per class, so each test gets its own server and port.
        server = StubServer.create(DATA).start(0);
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @After
    public void tearDown() {
        // Cleared first, so no later test routes to this stopped server.
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    @Test
    public void routeReplyPointsTheQuoteCallsAtTheServer() throws Exception {
        // The effect of updateDomains is checked by polling sRouteMap, not right after the call
        // returns.
        RouteAppApi.init();
        RouteAppApi.updateDomains();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.sRouteMap.get(RouteAppApi.QUOTE_API_ADDRESS));
            }
        });

        // Holds either the data or the ErrorResponse, so one wait covers both outcomes. The
        // instanceof check then tells which came, with String.valueOf showing an error as the
        // failure message.
        final Object[] reply = new Object[1];
        TalvidorNetworkApi.getRealTimeTicker("913004", new RequestListener<TickerRealTimeBase>() {
            @Override
            public void onSuccess(Call<TickerRealTimeBase> call, TickerRealTimeBase data) {
                reply[0] = data;
            }

            @Override
            public void onFailure(ErrorResponse error) {
                reply[0] = error;
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        assertTrue(String.valueOf(reply[0]), reply[0] instanceof TickerRealTimeBase);
        TickerRealTimeBase quote = (TickerRealTimeBase) reply[0];
        MarketData data = MarketData.load(DATA);
        MarketData.Ticker ticker = data.ticker(913004);
        assertEquals(ticker.symbol, quote.symbol);
        // The expected close is MarketData.price applied to the ticker's last close, compared with
        // the quote's close field.
        assertEquals(MarketData.price(ticker, data.last(ticker).close), quote.close);
    }
}
