package com.talvidor.finance.networkapi.portfolioapi;

import c.au;

import com.talvidor.finance.networkapi.beans.AllPortfolioGainBase;
import com.talvidor.finance.networkapi.beans.PortfolioBase;
import com.talvidor.finance.networkapi.beans.PortfolioGainBase;
import com.talvidor.finance.networkapi.beans.PortfolioHistoryGainItemBase;
import com.talvidor.finance.networkapi.beans.PortfolioListBase;
import com.talvidor.finance.networkapi.beans.PortfolioTickerBase;
import com.talvidor.finance.networkapi.beans.StockPageInfoBase;
import com.talvidor.finance.networkapi.beans.TickerTradingItemBase;

import e.b.a_2;
import e.b.f;
import e.b.o;
import e.b.p;
import e.b.s;
import e.b.u;
import e.b_2;

import java.util.List;
import java.util.Map;

/**
 * Paths are relative to the base URL of the service that creates this interface, whose base
 * resolves through the route map. Every call returns a deferred request that is sent only once it
 * is executed or enqueued.
 */
public interface PortfolioApiInterface {
    /**
     * The query map is sent as-is. An empty map sends no query parameters.
     */
    @f(a = "api/portfolios/check")
    b_2<PortfolioListBase<PortfolioBase<PortfolioTickerBase>>> checkPortfolios(@u Map<String, String> parameters);

    @f(a = "api/portfolios/totalGain")
    b_2<AllPortfolioGainBase> getAllPortfolioGain();

    @f(a = "api/portfolios/{portfolioId}/totalGain")
    b_2<PortfolioGainBase> getPortfolioGain(@s(a = "portfolioId") String portfolioId);

    /**
     * The scope is inserted as a path segment, so it must be a value the server recognizes as a
     * range.
     */
    @f(a = "api/portfolios/{portfolioId}/historyGain/{scope}")
    b_2<List<PortfolioHistoryGainItemBase>> getPortfolioHistoryGain(@s(a = "portfolioId") String portfolioId, @s(a = "scope") String scope);

    @f(a = "api/portfolios/{portfolioId}/tickers/{tickerId}/getStockPageInfo")
    b_2<StockPageInfoBase> getStockPageInfo(@s(a = "portfolioId") String portfolioId, @s(a = "tickerId") String tickerId);

    @f(a = "api/portfolios/{portfolioId}/tickers/{tickerId}/tradings")
    b_2<List<TickerTradingItemBase>> getTickerTradings(@s(a = "portfolioId") String portfolioId, @s(a = "tickerId") String tickerId);

    /**
     * POST, PUT and delete calls return no body, so a successful response carries only the status.
     */
    @o(a = "api/portfolios")
    b_2<Void> insertPortfolio(@a_2 au body);

    @o(a = "api/portfolios/{portfolioId}/tickers")
    b_2<Void> insertTicker(@s(a = "portfolioId") String portfolioId, @a_2 au body);

    @o(a = "api/portfolios/{portfolioId}/tickers/{tickerId}/tradings")
    b_2<Void> insertTickerTrading(@s(a = "portfolioId") String portfolioId, @s(a = "tickerId") String tickerId, @a_2 au body);

    /**
     * The move takes no path identifiers. The source and target travel in the request body.
     */
    @o(a = "api/portfolios/moveTicker")
    b_2<Void> moveTicker(@a_2 au body);

    /**
     * A delete of the portfolio path removes the whole portfolio, as opposed to the ticker and
     * trading deletes below.
     */
    @e.b.b_2(a = "api/portfolios/{portfolioId}")
    b_2<Void> deletePortfolio(@s(a = "portfolioId") String portfolioId);

    @e.b.b_2(a = "api/portfolios/{portfolioId}/tickers/{tickerId}")
    b_2<Void> deleteTicker(@s(a = "portfolioId") String portfolioId, @s(a = "tickerId") String tickerId);

    @e.b.b_2(a = "api/portfolios/{portfolioId}/tickers/{tickerId}/tradings/{tradingId}")
    b_2<Void> deleteTickerTrading(@s(a = "portfolioId") String portfolioId, @s(a = "tickerId") String tickerId, @s(a = "tradingId") String tradingId);

    /**
     * Without a trading id, this removes every trading of the ticker at once.
     */
    @e.b.b_2(a = "api/portfolios/{portfolioId}/tickers/{tickerId}/tradings")
    b_2<Void> deleteTickerTradings(@s(a = "portfolioId") String portfolioId, @s(a = "tickerId") String tickerId);

    /**
     * PUT replaces the resource at the path with the JSON body.
     */
    @p(a = "api/portfolios/{portfolioId}")
    b_2<Void> updatePortfolio(@s(a = "portfolioId") String portfolioId, @a_2 au body);

    @p(a = "api/portfolios/{portfolioId}/tickers/{tickerId}")
    b_2<Void> updateTicker(@s(a = "portfolioId") String portfolioId, @s(a = "tickerId") String tickerId, @a_2 au body);

    @p(a = "api/portfolios/{portfolioId}/tickers/{tickerId}/tradings/{tradingId}")
    b_2<Void> updateTickerTrading(@s(a = "portfolioId") String portfolioId, @s(a = "tickerId") String tickerId, @s(a = "tradingId") String tradingId, @a_2 au body);
}
