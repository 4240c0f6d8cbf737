package com.talvidor.finance.networkapi.quoteapi;

import com.talvidor.finance.networkapi.beans.TickerBaseQuoteBase;
import com.talvidor.finance.networkapi.beans.TickerCandleListBase;
import com.talvidor.finance.networkapi.beans.TickerCapitalBase;
import com.talvidor.finance.networkapi.beans.TickerDeal;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerSimpleRealTimeBase;

import e.b.f;
import e.b.s;
import e.b.u;
import e.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All calls are read-only GETs against the quote host chosen by the route map.
 */
public interface QuoteApiInterface {
    @f(a = "api/quote/tickerRealTimes/{tickerId}")
    b_2<TickerRealTimeBase> getRealTimeTicker(@s(a = "tickerId") String tickerId);

    /**
     * The ticker ids to fetch travel in the query map, not the path.
     */
    @f(a = "api/quote/tickerRealTimes")
    b_2<List<TickerSimpleRealTimeBase>> getRealTimeTickers(@u Map<String, String> parameters);

    @f(a = "api/quote/tickerBaseQuotes/{tickerId}")
    b_2<TickerBaseQuoteBase> getTickerBaseQuote(@s(a = "tickerId") String tickerId);

    @f(a = "api/quote/tickerKDatas/{tickerId}")
    b_2<TickerCandleListBase> getTickerCandleList(@s(a = "tickerId") String tickerId, @u Map<String, String> parameters);

    /**
     * This call is declared to return an ArrayList, not a List, so callers may rely on that
     * concrete type.
     */
    @f(a = "api/quote/tickerDeals/{tickerId}")
    b_2<ArrayList<TickerDeal>> getTickerDeals(@s(a = "tickerId") String tickerId, @u Map<String, String> parameters);

    @f(a = "api/quote/tickerMinutes/{tickerId}")
    b_2<TickerMinuteSliceListBase> getTickerMinuteSliceList(@s(a = "tickerId") String tickerId, @u Map<String, String> parameters);

    @f(a = "api/quote/tickerCapitals/{tickerId}")
    b_2<TickerCapitalBase> getTickerMoney(@s(a = "tickerId") String tickerId);

    @f(a = "api/quote/tickerTrends/{tickerId}")
    b_2<TickerCandleListBase> getTickerTrends(@s(a = "tickerId") String tickerId, @u Map<String, String> parameters);
}
