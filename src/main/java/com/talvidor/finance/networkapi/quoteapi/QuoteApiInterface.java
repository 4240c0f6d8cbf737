/*
 * Declares the quote service's GET endpoints, each returning an unexecuted Call. They fetch one
 * ticker's real-time data, base quote, candles, deals, minute slices, capital figures and trends,
 * and one batch real-time query. Each tickerId is URL-encoded as one path segment, and every
 * QueryMap entry is appended as a query parameter.
 */
package com.talvidor.finance.networkapi.quoteapi;

import com.talvidor.finance.networkapi.beans.TickerBaseQuoteBase;
import com.talvidor.finance.networkapi.beans.TickerCandleListBase;
import com.talvidor.finance.networkapi.beans.TickerCapitalBase;
import com.talvidor.finance.networkapi.beans.TickerDeal;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerSimpleRealTimeBase;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface QuoteApiInterface {
    @GET("api/quote/tickerRealTimes/{tickerId}")
    Call<TickerRealTimeBase> getRealTimeTicker(@Path("tickerId") String tickerId);

    /**
     * Unlike the single-ticker call above, no id is in the path, so which tickers come back
     * depends only on the query parameters.
     */
    @GET("api/quote/tickerRealTimes")
    Call<List<TickerSimpleRealTimeBase>> getRealTimeTickers(@QueryMap Map<String, Object> parameters);

    @GET("api/quote/tickerBaseQuotes/{tickerId}")
    Call<TickerBaseQuoteBase> getTickerBaseQuote(@Path("tickerId") String tickerId);

    @GET("api/quote/tickerKDatas/{tickerId}")
    Call<TickerCandleListBase> getTickerCandleList(@Path("tickerId") String tickerId, @QueryMap Map<String, Object> parameters);

    /**
     * This is the only method whose query map takes String values and whose response type is a
     * concrete ArrayList, so callers must pass string values here.
     */
    @GET("api/quote/tickerDeals/{tickerId}")
    Call<ArrayList<TickerDeal>> getTickerDeals(@Path("tickerId") String tickerId, @QueryMap Map<String, String> parameters);

    @GET("api/quote/tickerMinutes/{tickerId}")
    Call<TickerMinuteSliceListBase> getTickerMinuteSliceList(@Path("tickerId") String tickerId, @QueryMap Map<String, Object> parameters);

    @GET("api/quote/tickerCapitals/{tickerId}")
    Call<TickerCapitalBase> getTickerMoney(@Path("tickerId") String tickerId);

    /**
     * Shares getTickerCandleList's response type but reads from the tickerTrends path.
     */
    @GET("api/quote/tickerTrends/{tickerId}")
    Call<TickerCandleListBase> getTickerTrends(@Path("tickerId") String tickerId, @QueryMap Map<String, Object> parameters);
}
