/*
 * Exercises the app's securities and network calls against one StubServer started on a free port
 * for the whole class. The route setting points route lookups at that server. Before each test,
 * routed() waits on the main looper until the securities address resolves to the server's base
 * URL, then initialises SecuritiesAppApi and sets the user's tabs to ids 1 and 6. Each test passes
 * a Reply listener and blocks in Reply.await until a result or an error arrives. After each test
 * the default EventBus is cleared by reflection.
 */
package com.talvidor.finance.networkapi;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.talvidor.finance.MainApplication;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.FundSelectionSpinners;
import com.talvidor.finance.networkapi.beans.MarketCategory;
import com.talvidor.finance.networkapi.beans.MarketFund;
import com.talvidor.finance.networkapi.beans.NewsItem;
import com.talvidor.finance.networkapi.beans.TickerSimpleRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;

/** The app's market, calendar and quote calls answered by the stand-in server, as the app asks them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MarketServerCallsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // start(0) takes any free port; baseUrl then reports the port chosen, which is why the
        // property is set from it and not from a constant.
        server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE)).start(0);
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so later classes in the same JVM do not route to a
        // server that is gone.
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    @Before
    public void routed() throws Exception {
        // Polled through waitFor rather than read once; SecuritiesAppApi.init runs only after the
        // securities address resolves to this server's base URL.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.SECURITIES_API_ADDRESS));
            }
        });
        SecuritiesAppApi.init();
        // the user follows China and the US
        AppSession.setTabIds(new ArrayList<Integer>(Arrays.asList(1, 6)));
    }

    /** The started application registered its user context on the app-wide bus; later tests start with a bus of their own. */
    @After
    public void dropTheBus() throws Exception {
        // defaultInstance is the static field that EventBus.getDefault() fills on first use;
        // nulling it makes the next getDefault() build a new bus with none of this test's
        // subscribers.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theStockTabCardsAreTheAppsCardsRankedByTheDay() throws Exception {
        Reply<ArrayList<MarketCategory>> reply = new Reply<>();
        // The cards must come back as ids 8, 9, 10 and 12 in that order; card 0 holds the gainers
        // and card 1 the losers.
        SecuritiesAppApi.getMarketStockHotcategories(reply);
        ArrayList<MarketCategory> cards = reply.await();
        assertEquals("8", cards.get(0).id);
        assertEquals("9", cards.get(1).id);
        assertEquals("10", cards.get(2).id);
        assertEquals("12", cards.get(3).id);
        List<TickerTuple> gainers = cards.get(0).tickerTupleArrayList;
        List<TickerTuple> losers = cards.get(1).tickerTupleArrayList;
        // Only the first two entries of each list are compared, parsed as doubles from the
        // changeRatio strings: gainers must not rise and losers must not fall.
        assertTrue(Double.parseDouble(gainers.get(0).changeRatio.get()) >= Double.parseDouble(gainers.get(1).changeRatio.get()));
        assertTrue(Double.parseDouble(losers.get(0).changeRatio.get()) <= Double.parseDouble(losers.get(1).changeRatio.get()));
        // The top gainer must beat the top loser strictly, so identical lists for both cards fail.
        assertTrue(Double.parseDouble(gainers.get(0).changeRatio.get()) > Double.parseDouble(losers.get(0).changeRatio.get()));
    }

    @Test
    public void theFundSelectionOffersFiveEarningsPeriodsAndPagesByTheFundsHeld() throws Exception {
        Reply<FundSelectionSpinners> spinners = new Reply<>();
        SecuritiesAppApi.getFundSelectionSpinners(spinners);
        // At least five periods are required, not exactly five, so extra periods still pass.
        assertTrue(spinners.await().earningsSpinnerList.size() >= 5);

        Reply<ArrayList<MarketFund>> all = new Reply<>();
        // The assertions treat count as an offset, with a page size of 30. Moving count from 0 to
        // 1 must drop exactly the first fund: one fewer result, starting at the old second fund.
        // That holds only while the server has at most 30 funds; with 31, both pages would hold
        // 30.
        SecuritiesAppApi.RequestParams params = new SecuritiesAppApi.RequestParams();
        params.put("count", "0");
        params.put("pageSize", "30");
        SecuritiesAppApi.queryFund(params, all);
        Reply<ArrayList<MarketFund>> rest = new Reply<>();
        params.put("count", "1");
        SecuritiesAppApi.queryFund(params, rest);
        assertEquals(all.await().size() - 1, rest.await().size());
        assertEquals(all.await().get(1).tickerId, rest.await().get(0).tickerId);
    }

    @Test
    public void theFundTabsNewsPagesByTheNumberOfNewsHeld() throws Exception {
        Reply<ArrayList<NewsItem>> first = new Reply<>();
        // Offsets 0 and 2 with a page size of 2 split the news into two adjacent pages; both
        // requests are in flight before either reply is awaited.
        SecuritiesAppApi.getNews("2", 0, 2, first);
        Reply<ArrayList<NewsItem>> second = new Reply<>();
        SecuritiesAppApi.getNews("2", 2, 2, second);
        // the news of China and the US, newest first: 1, 2, then 4, 6
        assertEquals(Integer.valueOf(1), first.await().get(0).id);
        assertEquals(Integer.valueOf(4), second.await().get(0).id);
        assertEquals(Integer.valueOf(6), second.await().get(1).id);
    }

    @Test
    public void theCalendarFlagsEveryEventDayOfTheMonthOfTheDayAsked() throws Exception {
        Reply<ArrayList<String>> reply = new Reply<>();
        // Only days that carry events come back, in ascending order, rather than every day of the
        // month.
        TalvidorNetworkApi.getAvailableEconomicCalendarDates("2026-12-14", reply);
        // the December events of China and the US
        assertEquals(Arrays.asList("2026-12-14", "2026-12-15", "2026-12-16", "2026-12-18"), reply.await());
    }

    @Test
    public void theUserGuidesStocksHaveQuotes() throws Exception {
        Reply<List<TickerSimpleRealTimeBase>> reply = new Reply<>();
        // Apple, Coca-Cola and Tencent as the user guide names them
        TalvidorNetworkApi.getRealTimeTickers("913256135,913255465,913256409", reply);
        List<TickerSimpleRealTimeBase> quotes = reply.await();
        // Three comma-separated ids give three quotes in the order asked: index 0 is the first id
        // and index 2 the third.
        assertEquals(3, quotes.size());
        assertEquals(Integer.valueOf(913256135), quotes.get(0).tickerId);
        assertEquals("NAS", quotes.get(0).exchangeCode);
        assertEquals("HKG", quotes.get(2).showCode);
        // close is a string; parsing it also fails the test if the value is not numeric.
        assertTrue(Double.parseDouble(quotes.get(2).close) > 0);
    }

    @Test
    public void theForexTabsPairsCarryABidBelowAndAnAskAboveThePrice() throws Exception {
        Reply<ArrayList<TickerTuple>> reply = new Reply<>();
        SecuritiesAppApi.getMarketForeignExchangeTabData(reply);
        assertTrue(reply.await().size() > 0);
        // Every pair is checked, with its name as the assertion message so a failure names the
        // pair; bid, price and ask are compared as doubles.
        for (TickerTuple pair : reply.await()) {
            assertTrue(pair.name, Double.parseDouble(pair.bid.get()) < Double.parseDouble(pair.price.get()));
            assertTrue(pair.name, Double.parseDouble(pair.ask.get()) > Double.parseDouble(pair.price.get()));
        }
    }

    /** A listener that keeps the reply; await() runs the main looper until it came. */
    static class Reply<T> implements RequestListener<T> {
        /**
         * Both fields stay null until a callback. A success carrying null data would therefore
         * never satisfy the wait condition in await.
         */
        private T data;
        private ErrorResponse error;

        @Override
        public void onSuccess(Call<T> call, T data) {
            this.data = data;
        }

        @Override
        public void onFailure(ErrorResponse error) {
            this.error = error;
        }

        /**
         * A failure also ends the wait, and the test then fails with the error's text instead of
         * timing out.
         */
        T await() throws Exception {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return data != null || error != null;
                }
            });
            assertTrue("failed: " + error, error == null);
            return data;
        }
    }
}
