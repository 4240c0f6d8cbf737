/*
 * Declares the securities endpoints as a Retrofit service: regions, market tabs and cards, funds,
 * currencies and exchange rates, single tickers and adverts. Each method only describes a request;
 * Retrofit builds a Call from the annotations, and nothing is sent until the caller executes or
 * enqueues it. Paths have no leading slash, so they resolve under the base URL of whichever
 * Retrofit instance creates the proxy. Each @Path value fills the braced segment named in its
 * annotation, whatever the Java parameter is called, and query map entries become the query
 * string.
 */
package com.talvidor.finance.networkapi.securitiesapi;

import com.google.gson.JsonElement;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;
import com.talvidor.finance.networkapi.beans.FeaturedFundTopic;
import com.talvidor.finance.networkapi.beans.FinanceStatementsBase;
import com.talvidor.finance.networkapi.beans.FundBrief;
import com.talvidor.finance.networkapi.beans.FundBulletin;
import com.talvidor.finance.networkapi.beans.FundPerform;
import com.talvidor.finance.networkapi.beans.FundRanking;
import com.talvidor.finance.networkapi.beans.FundSelectionSpinners;
import com.talvidor.finance.networkapi.beans.FundTabTuple;
import com.talvidor.finance.networkapi.beans.GlobalRegion;
import com.talvidor.finance.networkapi.beans.HotThemeTuple;
import com.talvidor.finance.networkapi.beans.ImportantEvent;
import com.talvidor.finance.networkapi.beans.InformationAd;
import com.talvidor.finance.networkapi.beans.MarketAllSectors;
import com.talvidor.finance.networkapi.beans.MarketCategory;
import com.talvidor.finance.networkapi.beans.MarketCurrency;
import com.talvidor.finance.networkapi.beans.MarketForeignExchangeRateList;
import com.talvidor.finance.networkapi.beans.MarketFund;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;
import com.talvidor.finance.networkapi.beans.MarketFundTheme;
import com.talvidor.finance.networkapi.beans.MarketIndexList;
import com.talvidor.finance.networkapi.beans.MarketSector;
import com.talvidor.finance.networkapi.beans.MarketSectorDetail;
import com.talvidor.finance.networkapi.beans.MarketStockDetail;
import com.talvidor.finance.networkapi.beans.NewsItem;
import com.talvidor.finance.networkapi.beans.Region;
import com.talvidor.finance.networkapi.beans.RegionCategory;
import com.talvidor.finance.networkapi.beans.StockBriefNew;
import com.talvidor.finance.networkapi.beans.StockBulletin;
import com.talvidor.finance.networkapi.beans.TickerBullishBearishResultBase;
import com.talvidor.finance.networkapi.beans.TickerNewsItem;
import com.talvidor.finance.networkapi.beans.TickerPageInfoBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.beans.UserGlobalIndices;
import com.talvidor.finance.networkapi.global.AppComplexExchange;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.Map;

public interface SecuritiesApiInterface {

    @GET(value = "api/securities/regions/globalRegionList")
    public Call<ArrayList<GlobalRegion>> globalRegionList();

    /**
     * The response is read as a single Integer rather than a bean, and which region it resolves
     * depends only on the caller's query map.
     */
    @GET(value = "api/securities/regions/getRegionId")
    public Call<Integer> getUserRegionId(
            @QueryMap Map<String, String> query
    );

    /**
     * The Java parameter regionId fills the {regionIds} segment, so callers pass the tab id and
     * region text exactly as they should appear in the path.
     */
    @GET(value = "api/securities/market/tabs/{tabId}/{regionIds}/news")
    public Call<ArrayList<NewsItem>> getNews(
            @Path(value = "tabId") String tabId,
            @Path(value = "regionIds") String regionId,
            @QueryMap Map<String, String> query
    );

    /**
     * Answers with bare integers for the index ids in the path, whereas getMarketAllIndexs calls
     * the same indices path with no segment and gets MarketIndexList objects.
     */
    @GET(value = "api/securities/market/tabs/indices/{indexIds}")
    public Call<ArrayList<Integer>> getUserGlobalIndicesWithIndexids(
            @Path(value = "indexIds") String indexIds
    );

    /**
     * Shares its path with updateUserGlobalIndices below and differs only by HTTP method; here the
     * segment carries region ids, there it carries index ids.
     */
    @GET(value = "api/securities/market/tabs/userIndices/{regionIds}")
    public Call<UserGlobalIndices> getUserGlobalIndices(
            @Path(value = "regionIds") String regionIds
    );

    @PUT(value = "api/securities/market/tabs/userIndices/{indexIds}")
    public Call<ArrayList<Integer>> updateUserGlobalIndices(
            @Path(value = "indexIds") String indexIds
    );

    @GET(value = "api/securities/market/tabs/cards/indices/{regionIds}")
    public Call<ArrayList<TickerTuple>> getMarketStockIndices(
            @Path(value = "regionIds") String regionIds
    );

    /**
     * The tab segment is fixed at 1 here and in the next two endpoints, while getNews takes the
     * tab id as an argument.
     */
    @GET(value = "api/securities/market/tabs/1/hotcategories/{regionIds}")
    public Call<ArrayList<MarketCategory>> getMarketStockHotcategories(
            @Path(value = "regionIds") String regionIds
    );

    @GET(value = "api/securities/market/tabs/1/hotboards/{regionIds}")
    public Call<ArrayList<MarketSector>> getMarketStockHotboards(
            @Path(value = "regionIds") String regionIds
    );

    @GET(value = "api/securities/market/tabs/1/stocks/{regionIds}")
    public Call<MarketStockDetail> getMarketStockTabData(
            @Path(value = "regionIds") String regionIds
    );

    @GET(value = "api/securities/market/tabs/cards/economiccalendar/{regionIds}")
    public Call<EconomicCalendarNew> getMarketStockEconomicCalendar(
            @Path(value = "regionIds") String regionIds
    );

    /**
     * As in getNews, the Java name regionId binds the {regionIds} segment; further parameters come
     * from the query map.
     */
    @GET(value = "api/securities/market/tabs/{regionIds}/marketSectors")
    public Call<MarketAllSectors> getMarketAllSectors(
            @Path(value = "regionIds") String regionId,
            @QueryMap Map<String, String> query
    );

    @GET(value = "api/securities/market/tabs/selectors/{regionId}/{sectorId}")
    public Call<MarketSectorDetail> getMarketSectorDetail(
            @Path(value = "regionId") String regionId,
            @Path(value = "sectorId") String sectorId
    );

    /**
     * Takes one segment after futures, while getCommodityCategoryDetail below takes two; the two
     * URLs differ only in how many segments follow.
     */
    @GET(value = "api/securities/market/tabs/futures/{groupsId}")
    public Call<ArrayList<TickerTuple>> getSingleCommodityDetail(
            @Path(value = "groupsId") String groupsId
    );

    @GET(value = "api/securities/market/tabs/futures/{regionIds}/{cardId}")
    public Call<MarketCategory> getCommodityCategoryDetail(
            @Path(value = "regionIds") String regionIds,
            @Path(value = "cardId") String cardId
    );

    /**
     * Builds exactly the URL of getCardData below, because only the placeholder names differ and
     * the Java name regionIds here binds {regionId}; whatever separates the two calls lies in the
     * query map each caller passes.
     */
    @GET(value = "api/securities/market/tabs/{regionId}/cards/{cardId}")
    public Call<ArrayList<TickerTuple>> getTickersWithPage(
            @Path(value = "regionId") String regionIds,
            @Path(value = "cardId") String cardId,
            @QueryMap Map<String, String> query
    );

    @GET(value = "api/securities/market/tabs/{regionIds}/cards/{cardId}")
    public Call<ArrayList<TickerTuple>> getCardData(
            @Path(value = "regionIds") String regionIds,
            @Path(value = "cardId") String cardId,
            @QueryMap Map<String, String> query
    );

    /**
     * Unlike the foreign-exchange tab below, this takes no query map, so the request is defined by
     * its path alone.
     */
    @GET(value = "api/securities/market/tabs/{tabId}/futures/{regionId}")
    public Call<ArrayList<TickerTuple>> getMarketFuturesTabData(
            @Path(value = "tabId") String tabId,
            @Path(value = "regionId") String regionId
    );

    @GET(value = "api/securities/market/tabs/{tabId}/foreignExchanges/{regionId}")
    public Call<ArrayList<TickerTuple>> getMarketForeignExchangeTabData(
            @Path(value = "tabId") String tabId,
            @Path(value = "regionId") String regionId,
            @QueryMap Map<String, String> query
    );

    /**
     * Every selection parameter arrives in the query map; results share the MarketFund type with
     * queryNewIssueFund below.
     */
    @GET(value = "api/securities/market/tabs/funds/selection")
    public Call<ArrayList<MarketFund>> queryFund(@QueryMap Map<String, String>
                                                                params);

    /**
     * The sale status goes in the path, not the query.
     */
    @GET(value = "api/securities/market/tabs/funds/getMarketNewFundList/{saleStatus}")
    public Call<ArrayList<MarketFund>> queryNewIssueFund(
            @Path(value = "saleStatus") String saleStatus
    );

    @GET(value = "api/securities/market/tabs/funds/featuredFundTopics/{regionId}")
    public Call<ArrayList<FeaturedFundTopic>> getFeaturedFundTopicList(
            @Path(value = "regionId") String regionId,
            @QueryMap Map<String, String> query
    );

    @GET(value = "api/securities/market/tabs/funds/themes/{regionId}")
    public Call<ArrayList<HotThemeTuple>> getHotThemeList(
            @Path(value = "regionId") String regionId,
            @QueryMap Map<String, String> query
    );

    /**
     * Both segments are required, and the change-ratio type travels in the path, just as in
     * getFeaturedFundTopicDetail below.
     */
    @GET(value = "api/securities/market/tabs/funds/themeInfo/{themeId}/{changeRatioType}")
    public Call<MarketFundTheme> getThemeDetail(
            @Path(value = "themeId") String themeId,
            @Path(value = "changeRatioType") String changeRatioType
    );

    @GET(value = "api/securities/market/tabs/funds/featuredFundTopic/{id}/{changeRatioType}")
    public Call<FeaturedFundTopic> getFeaturedFundTopicDetail(
            @Path(value = "id") String id,
            @Path(value = "changeRatioType") String changeRatioType
    );

    /**
     * Lists the ranking tabs for one region; the list call below uses the same revenueRank path
     * without the tab/{regionId} segments and takes all parameters from its query map.
     */
    @GET(value = "api/securities/market/tabs/funds/revenueRank/tab/{regionId}")
    public Call<ArrayList<FundTabTuple>> getFundRankingTabList(
            @Path(value = "regionId") String regionId
    );

    @GET(value = "api/securities/market/tabs/funds/revenueRank")
    public Call<ArrayList<TickerTuple>> getFundListByFundTypeAndChangeRatioType(@QueryMap Map<String, String> params);

    @GET(value = "api/securities/market/tabs/funds/spinners")
    public Call<FundSelectionSpinners> getFundSelectionOptions();

    /**
     * The fund/{tickerId} endpoints here and below differ only in their last segment, and of them
     * only getFundBulletin also takes a query map.
     */
    @GET(value = "api/securities/fund/{tickerId}/brief")
    public Call<FundBrief> getFundBrief(
            @Path(value = "tickerId") String tickerId
    );

    @GET(value = "api/securities/fund/{tickerId}/position")
    public Call<FundBulletin> getFundBulletin(
            @Path(value = "tickerId") String tickerId,
            @QueryMap Map<String, String> query
    );

    @GET(value = "api/securities/fund/{tickerId}/ratings")
    public Call<ArrayList<FundRanking>> getFundRanking(
            @Path(value = "tickerId") String tickerId
    );

    @GET(value = "api/securities/fund/{tickerId}/perform")
    public Call<ArrayList<FundPerform>> getFundPerform(
            @Path(value = "tickerId") String tickerId
    );

    /**
     * Parses into the same MarketFundTabDetail type that getStockBrief uses.
     */
    @GET(value = "api/securities/market/tabs/{tabId}/funds/{regionId}")
    public Call<MarketFundTabDetail> getFundTabData(
            @Path(value = "tabId") String tabId,
            @Path(value = "regionId") String regionId
    );

    @GET(value = "api/securities/market/tabs/indices")
    public Call<ArrayList<MarketIndexList>> getMarketAllIndexs();

    /**
     * The path spells foreignExchangeRate in the singular, unlike foreignExchangesRate and
     * foreignExchangesRates in the next two; each literal must match exactly.
     */
    @GET(value = "api/securities/market/tabs/foreignExchangeRate")
    public Call<MarketForeignExchangeRateList> getAllSupportedCurrencyExchangeRate();

    /**
     * The response is left as a raw Gson JsonElement, so callers parse its fields themselves.
     */
    @GET(value = "api/securities/market/tabs/foreignExchangesRate/{symbol}")
    public Call<JsonElement> getSupportedForeignExchangesRateBySymbol(
            @Path(value = "symbol") String symbol
    );

    /**
     * Sits under tabs/all and takes no arguments, returning JsonElement like the by-symbol call.
     */
    @GET(value = "api/securities/market/tabs/all/foreignExchangesRates")
    public Call<JsonElement> getAllSupportedForeignExchangesRates();

    @GET(value = "api/securities/base/currencies")
    public Call<ArrayList<MarketCurrency>> getAllSupportedCurrencies();


    /**
     * Returns AppComplexExchange from the global package, not a beans type.
     */
    @GET(value = "api/securities/market/tabs/exchanges")
    public Call<ArrayList<AppComplexExchange>> getAllExchangeCode();

    /**
     * Same URL as getStockBriefSituation further down, so both send identical requests and differ
     * only in parsing the body as MarketFundTabDetail or as StockBriefNew.
     */
    @GET(value = "api/securities/stock/{tickerId}/brief")
    public Call<MarketFundTabDetail> getStockBrief(
            @Path(value = "tickerId") String tickerId
    );

    @GET(value = "api/securities/ticker/{tickerId}/trend")
    public Call<TickerBullishBearishResultBase> bullishBearishTicker(
            @Path(value = "tickerId") String tickerId,
            @QueryMap Map<String, String> query);

    /**
     * The statements path sits under stock, not ticker; any further parameters come from the query
     * map.
     */
    @GET(value = "api/securities/stock/{tickerId}/statements")
    Call<FinanceStatementsBase> getStockFinance(
            @Path(value = "tickerId") String tickerId,
            @QueryMap Map<String, String> query
    );

    /**
     * Unlike the fund position endpoint, bulletins take no query map.
     */
    @GET(value = "api/securities/ticker/{tickerId}/bulletins")
    Call<ArrayList<StockBulletin>> getStockBulletin(
            @Path(value = "tickerId") String tickerId
    );

    /**
     * Base ticker path; the trend, bulletins, news and events endpoints add one segment to it.
     */
    @GET(value = "api/securities/ticker/{tickerId}")
    Call<TickerPageInfoBase> getTickerPageInfo(
            @Path(value = "tickerId") String tickerId
    );

    @GET(value = "api/securities/ticker/{tickerId}/news")
    Call<ArrayList<TickerNewsItem>> getTickerNews(
            @Path(value = "tickerId") String tickerId,
            @QueryMap Map<String, String> query
    );

    /**
     * Repeats getStockBrief's path, but the response is parsed as StockBriefNew.
     */
    @GET(value = "api/securities/stock/{tickerId}/brief")
    Call<StockBriefNew> getStockBriefSituation(
            @Path(value = "tickerId") String tickerId
    );

    /**
     * 获取支持的地区列表
     */
    @GET(value = "api/securities/regions/supportedMarketRegions")
    Call<ArrayList<RegionCategory>> getAllSupportedCountries();

    /**
     * Registrable regions arrive as flat Region items, unlike the RegionCategory groups of the
     * supported-regions call.
     */
    @GET(value = "api/securities/regions/registrableRegions")
    Call<ArrayList<Region>> getRegistrableRegions();

    /**
     * Events take a query map, like the ticker news endpoint.
     */
    @GET(value = "api/securities/ticker/{tickerId}/events")
    Call<ArrayList<ImportantEvent>> getImportantEvents(
            @Path(value = "tickerId") String tickerId,
            @QueryMap Map<String, String> query
    );

    /**
     * 广告接口
     */
    @GET(value = "api/securities/adverts")
    public Call<ArrayList<InformationAd>> getInformationAds(
            @QueryMap Map<String, String> query
    );

}
