/*
 * Declares the Retrofit endpoints for portfolios and their nested tickers and tradings. The reads
 * cover portfolio lists, total and historical gains, stock page info and trading lists, and the
 * writes create, move, update or delete them. Each method only builds a Call, and nothing is sent
 * until the caller executes or enqueues it. Retrofit resolves each relative path against the base
 * URL of the service that creates the interface and fills the {…} segments from the @Path
 * arguments, so ids go portfolio, then ticker, then trading.
 */
package com.talvidor.finance.networkapi.portfolioapi;

import okhttp3.RequestBody;

import com.talvidor.finance.networkapi.beans.AllPortfolioGainBase;
import com.talvidor.finance.networkapi.beans.PortfolioBase;
import com.talvidor.finance.networkapi.beans.PortfolioGainBase;
import com.talvidor.finance.networkapi.beans.PortfolioHistoryGainItemBase;
import com.talvidor.finance.networkapi.beans.PortfolioListBase;
import com.talvidor.finance.networkapi.beans.PortfolioTickerBase;
import com.talvidor.finance.networkapi.beans.StockPageInfoBase;
import com.talvidor.finance.networkapi.beans.TickerTradingItemBase;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.Call;

import java.util.List;
import java.util.Map;

public interface PortfolioApiInterface {
    /**
     * Each map entry becomes a query parameter whose value is written with toString; Retrofit
     * rejects a null map, a null key or a null value.
     */
    @GET("api/portfolios/check")
    Call<PortfolioListBase<PortfolioBase<PortfolioTickerBase>>> checkPortfolios(@QueryMap Map<String, Object> parameters);

    @GET("api/portfolios/totalGain")
    Call<AllPortfolioGainBase> getAllPortfolioGain();

    @GET("api/portfolios/{portfolioId}/totalGain")
    Call<PortfolioGainBase> getPortfolioGain(@Path("portfolioId") String portfolioId);

    /**
     * scope is inserted as a single URL-encoded path segment, so a value containing / is sent as
     * %2F rather than adding a segment.
     */
    @GET("api/portfolios/{portfolioId}/historyGain/{scope}")
    Call<List<PortfolioHistoryGainItemBase>> getPortfolioHistoryGain(@Path("portfolioId") String portfolioId, @Path("scope") String scope);

    @GET("api/portfolios/{portfolioId}/tickers/{tickerId}/getStockPageInfo")
    Call<StockPageInfoBase> getStockPageInfo(@Path("portfolioId") String portfolioId, @Path("tickerId") String tickerId);

    @GET("api/portfolios/{portfolioId}/tickers/{tickerId}/tradings")
    Call<List<TickerTradingItemBase>> getTickerTradings(@Path("portfolioId") String portfolioId, @Path("tickerId") String tickerId);

    /**
     * Write endpoints return Call<Void> because only the status matters and any response body is
     * discarded; the caller builds the JSON body.
     */
    @POST("api/portfolios")
    Call<Void> insertPortfolio(@Body RequestBody body);

    @POST("api/portfolios/{portfolioId}/tickers")
    Call<Void> insertTicker(@Path("portfolioId") String portfolioId, @Body RequestBody body);

    @POST("api/portfolios/{portfolioId}/tickers/{tickerId}/tradings")
    Call<Void> insertTickerTrading(@Path("portfolioId") String portfolioId, @Path("tickerId") String tickerId, @Body RequestBody body);

    /**
     * No id appears in the path, so whatever identifies the ticker and the portfolios involved
     * must travel in the body.
     */
    @POST("api/portfolios/moveTicker")
    Call<Void> moveTicker(@Body RequestBody body);

    @DELETE("api/portfolios/{portfolioId}")
    Call<Void> deletePortfolio(@Path("portfolioId") String portfolioId);

    @DELETE("api/portfolios/{portfolioId}/tickers/{tickerId}")
    Call<Void> deleteTicker(@Path("portfolioId") String portfolioId, @Path("tickerId") String tickerId);

    @DELETE("api/portfolios/{portfolioId}/tickers/{tickerId}/tradings/{tradingId}")
    Call<Void> deleteTickerTrading(@Path("portfolioId") String portfolioId, @Path("tickerId") String tickerId, @Path("tradingId") String tradingId);

    /**
     * Uses the same path as getTickerTradings and insertTickerTrading, with no trading id; only
     * the verb differs, so this DELETE goes to the collection path rather than to one trading as
     * deleteTickerTrading does.
     */
    @DELETE("api/portfolios/{portfolioId}/tickers/{tickerId}/tradings")
    Call<Void> deleteTickerTradings(@Path("portfolioId") String portfolioId, @Path("tickerId") String tickerId);

    @PUT("api/portfolios/{portfolioId}")
    Call<Void> updatePortfolio(@Path("portfolioId") String portfolioId, @Body RequestBody body);

    @PUT("api/portfolios/{portfolioId}/tickers/{tickerId}")
    Call<Void> updateTicker(@Path("portfolioId") String portfolioId, @Path("tickerId") String tickerId, @Body RequestBody body);

    @PUT("api/portfolios/{portfolioId}/tickers/{tickerId}/tradings/{tradingId}")
    Call<Void> updateTickerTrading(@Path("portfolioId") String portfolioId, @Path("tickerId") String tickerId, @Path("tradingId") String tradingId, @Body RequestBody body);
}
