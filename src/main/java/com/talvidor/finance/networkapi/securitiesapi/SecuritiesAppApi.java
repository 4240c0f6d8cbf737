/*
 * Wraps each securities endpoint as a static method that builds query values, asks the Retrofit
 * interface created by init() for a Call, enqueues it asynchronously with a RequestCallback around
 * the caller's listener, and returns the Call so the caller can cancel it. init() must run before
 * any other method, because every request method dereferences sSecuritiesApiInterface, which stays
 * null until then. Most requests read shared session state from AppSession at call time: the tab
 * id string, the tracking id, and, through RequestParams, the client id and language.
 * getUserRegionId writes the tracking id back to AppSession, where getHotThemeList and
 * getMarketForeignExchangeTabData later read it.
 */
package com.talvidor.finance.networkapi.securitiesapi;

import android.util.Log;

import com.google.gson.JsonElement;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.RequestCallback;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Application layer securities Api which provide security relative functions.
 */

public class SecuritiesAppApi {

	/**
	 * Query map whose constructor seeds deviceId and lang from AppSession, so every request built
	 * from it carries both and callers only add endpoint-specific keys. The values are read once
	 * at construction, so a map built before a language change keeps the old language. It extends
	 * the raw HashMap type, which is why the methods below can assign it to Map<String, String>
	 * without a cast.
	 */
	public static class RequestParams extends HashMap {
		public RequestParams() {
			this.put("deviceId", AppSession.getOrCreateClientId());
			this.put("lang", AppSession.getLanguage());
		}
	}

	/**
	 * Each value string is the exact query key name sent to the server, spelling included, so
	 * changing a value changes the request.
	 */
	public static final String ALREADY_GOTTEN_NUMBER="count";
	/**
	 * ALREADY_GOTTEN_LAST_NEWS_ID and LATEST_NEWS_ID both hold "currentNewsId", so they name one
	 * query key and a later put under either replaces the earlier value.
	 */
	public static final String ALREADY_GOTTEN_LAST_NEWS_ID="currentNewsId";
	public static final String LATEST_NEWS_ID="currentNewsId";
	public static final String EARNING_TYPE="earnningType";
	public static final String INDUSTRY_ID="industryId";
	public static final String EARNING_RANGE_LOW="low";
	public static final String EARNING_RANGE_HIGH="high";
	public static final String REGION_IDS="regionIds";
	public static final String REGION_ID="regionId";
	public static final String PAGE_INDEX="pageIndex";
	public static final String PAGE_SIZE="pageSize";
	public static final String RATING_AGENCIES_ID="ratingAgenciesId";
	public static final String RATING_STAR="star";
	public static final String TICKER_IDS="tickerIds";
	public static final String FUND_TYPE="fundType";
	public static final String CHANGE_RATIO_TYPE="changeRatioType";

	public static final String KEY_USER_ID = "userId";
	public static final String KEY_CLIENT_CODE = "clientCode";
	public static final String KEY_EMAIL = "email";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_REGION_CODE = "regionCode";
	public static final String KEY_VERIFY_CODE = "verifyCode";
	public static final String KEY_REGISTER_LOGIN_TYPE = "registerLoginType";
	/**
	 * Same key that RequestParams fills with the client id; putting a value under it replaces that
	 * id in the request.
	 */
	public static final String KEY_DEVICE_Id = "deviceId";

	public static final String CODE_TYPE = "codeType";

	//User Information Info
	public static final String NICK_NAME = "nickName";
	public static final String PASSWORD = "pwd";
	public static final String PERSONAL_SIGNATURE = "personalSignature";
	public static final String ACCOUNT = "account";
	public static final String RECEIVER = "receiver";
	public static final String RECEIVER_TYPE = "receiverType";
	public static final String MESSAGE_TYPE = "type";
	public static final String ACCOUNT_TYPE = "accountType";
	public static final String SEX = "sex";
	public static final String BIRTH_YEAR = "birthYear";
	public static final String VERIFICATION_CODE = "verificationCode";
	public static final String VERSION = "version";

	//Stock Sector Info
	public static final String DIRECTION = "direction";
	private static final String OPERATION = "operation";

	/**
	 * Same key that RequestParams sets from AppSession.getLanguage().
	 */
	private static final String LANGUAGE = "lang";

	//Finance
	private static final String INCOME_ITEM_NUMBER = "inComeQNumber";
    private static final String DEBT_ITEM_NUMBER = "idebtYNumber";
    private static final String CASH_FLOW_NUMBER = "cashFlowYNumber";

	/**
	 * Shared by every request method; null until init() assigns it, so a request made earlier
	 * fails with a NullPointerException.
	 */
	private static SecuritiesApiInterface sSecuritiesApiInterface;

	/**
	 * SecuritiesService resolves its base URL in its constructor, so requests use the domain
	 * routed when init() runs. Calling init() again builds a new interface, and later requests use
	 * the domain routed at that time.
	 */
	public static void init() {
		sSecuritiesApiInterface = new SecuritiesService().createService(SecuritiesApiInterface.class);
	}

	/**
	 * The tab id string is read on each call, so the request follows the session's current tabs.
	 * The response reaches the listener through RequestCallback, and the Call is returned for
	 * cancellation.
	 */
	public static Call getMarketStockTabData(RequestListener<MarketStockDetail> onRequestListener) {
		String tabIds = AppSession.tabIdsToString();
		Call apiResponse = sSecuritiesApiInterface.getMarketStockTabData(tabIds);
		apiResponse.enqueue(new RequestCallback<MarketStockDetail>(onRequestListener));
		return apiResponse;

	}

	public static Call getFundTabData(RequestListener<MarketFundTabDetail> onRequestListener) {
		String tabIds = AppSession.tabIdsToString();
		// The leading literal is passed unchanged on every call, as are the literals in the
		// futures and foreign exchange tab methods below.
		Call apiResponse = sSecuritiesApiInterface.getFundTabData("2",tabIds);
		apiResponse.enqueue(new RequestCallback<MarketFundTabDetail>(onRequestListener));
		return apiResponse;
	}

	public static Call getMarketFuturesTabData(RequestListener<ArrayList<TickerTuple>> onRequestListener) {
		String tabIds = AppSession.tabIdsToString();
		Call apiResponse = sSecuritiesApiInterface.getMarketFuturesTabData("4",tabIds);
		apiResponse.enqueue(new RequestCallback<ArrayList<TickerTuple>>(onRequestListener));
		return apiResponse;
	}

	public static Call getMarketForeignExchangeTabData(RequestListener<ArrayList<TickerTuple>> onRequestListener) {
		// The tracking id is sent twice, as a separate argument and as the regionId query value,
		// while regionIds carries the tab id string. String.valueOf turns a null tab id string
		// into the text "null".
		RequestParams params = new RequestParams();
		params.put(REGION_ID, AppSession.getTrackingId());
		params.put(REGION_IDS, String.valueOf(AppSession.tabIdsToString()));
		Call apiResponse = sSecuritiesApiInterface.getMarketForeignExchangeTabData("3", AppSession.getTrackingId(), params);
		apiResponse.enqueue(new RequestCallback<ArrayList<TickerTuple>>(onRequestListener));
		return apiResponse;
	}



	//Stock Sector
	public static Call getMarketSectorDetail(String tickerId, String regionIds, RequestListener<MarketSectorDetail> callback) {
		// Both ids are forwarded as given, with no session values added.
		Call apiResponse = sSecuritiesApiInterface.getMarketSectorDetail(tickerId, regionIds);
		apiResponse.enqueue(new RequestCallback<MarketSectorDetail>(callback));
		return apiResponse;
	}

	public static Call getMarketAllSectors(
			String regionIds, int pageIndex, int pageSize, int direction, RequestListener<MarketAllSectors> callback) {
		RequestParams params = new RequestParams();
		// Paging and direction ints are sent as decimal text, so pageIndex 2 and pageSize 20
		// become "2" and "20".
		params.put(PAGE_INDEX, String.valueOf(pageIndex));
		params.put(PAGE_SIZE, String.valueOf(pageSize));
		params.put(DIRECTION, String.valueOf(direction));
		// A regionIds of "0" stands for the session's own tabs: "0" sends
		// AppSession.tabIdsToString(), while "5" is sent as is.
		Call apiResponse = sSecuritiesApiInterface.getMarketAllSectors("0".equals(regionIds) ? AppSession.tabIdsToString(): regionIds, params);
		apiResponse.enqueue(new RequestCallback<MarketAllSectors>(callback));
		return apiResponse;
	}

	public static Call getMarketAllIndices(RequestListener<ArrayList<MarketIndexList>> callback) {
		// The interface method is named getMarketAllIndexs; no parameters or session values are
		// sent.
		Call apiResponse = sSecuritiesApiInterface.getMarketAllIndexs();
		apiResponse.enqueue(new RequestCallback<ArrayList<MarketIndexList>>(callback));
		return apiResponse;
	}


	public static Call getUserGlobalIndices(RequestListener<UserGlobalIndices> callback) {
		String tabIds = AppSession.tabIdsToString();
		Call apiResponse = sSecuritiesApiInterface.getUserGlobalIndices(tabIds);
		apiResponse.enqueue(new RequestCallback<UserGlobalIndices>(callback));
		return apiResponse;
	}

	public static Call getSingleCommodityDetail(String tickerId,RequestListener<ArrayList<TickerTuple>> callback) {
		Call apiResponse = sSecuritiesApiInterface.getSingleCommodityDetail(tickerId);
		apiResponse.enqueue(new RequestCallback<ArrayList<TickerTuple>>(callback));
		return apiResponse;
	}

	/**
	 * Sends the ticker id and delivers a list of Integer to the listener.
	 */
	public static Call updateUserGlobalIndices(String tickerId,RequestListener<ArrayList<Integer>> callback) {
		Call apiResponse = sSecuritiesApiInterface.updateUserGlobalIndices(tickerId);
		apiResponse.enqueue(new RequestCallback<ArrayList<Integer>>(callback));
		return apiResponse;
	}
	//Foreign exchange api
	public static Call getAllSupportedCurrencyExchangeRate(RequestListener<MarketForeignExchangeRateList> callback) {
		Call apiResponse = sSecuritiesApiInterface.getAllSupportedCurrencyExchangeRate();
		apiResponse.enqueue(new RequestCallback<MarketForeignExchangeRateList>(callback));
		return apiResponse;
	}

	//Stock API
	public static Call getHotThemeList(int pageIndex, int pageSize,RequestListener<ArrayList<HotThemeTuple>> callback) {
		RequestParams params = new RequestParams();
		params.put(PAGE_INDEX, String.valueOf(pageIndex));
		params.put(PAGE_SIZE, String.valueOf(pageSize));
		// Hot themes are keyed by the tracking id, whereas featured fund topics below are keyed by
		// the tab id string.
		Call apiResponse = sSecuritiesApiInterface.getHotThemeList(AppSession.getTrackingId(),params);
		apiResponse.enqueue(new RequestCallback<ArrayList<HotThemeTuple>>(callback));
		return apiResponse;
	}

	public static Call getFeaturedFundTopicDetail(String featuredFundTopicId, String lastArticleId, RequestListener<FeaturedFundTopic> callback) {
		// Both arguments are already Strings, so String.valueOf only changes a null into the text
		// "null".
		Call apiResponse = sSecuritiesApiInterface.getFeaturedFundTopicDetail(String.valueOf(featuredFundTopicId),  String.valueOf(lastArticleId));
		apiResponse.enqueue(new RequestCallback<FeaturedFundTopic>(callback));
		return apiResponse;
	}

	public static Call getFeaturedFundTopicList(int pageIndex, int pageSize, RequestListener<ArrayList<FeaturedFundTopic>> callback) {
		RequestParams params = new RequestParams();
		params.put(PAGE_INDEX, String.valueOf(pageIndex));
		params.put(PAGE_SIZE, String.valueOf(pageSize));
		Call apiResponse = sSecuritiesApiInterface.getFeaturedFundTopicList(AppSession.tabIdsToString(),params);
		apiResponse.enqueue(new RequestCallback<ArrayList<FeaturedFundTopic>>(callback));
		return apiResponse;
	}
	//Fund API
	public static Call getFundRankingTabList(RequestListener<ArrayList<FundTabTuple>> callback) {
		Call apiResponse = sSecuritiesApiInterface.getFundRankingTabList(AppSession.tabIdsToString());
		apiResponse.enqueue(new RequestCallback<ArrayList<FundTabTuple>>(callback));
		return apiResponse;
	}

	public static Call getFundListByFundTypeAndChangeRatioType(String fundType, int changeRatioType,int pagesIndex,int pageSize, RequestListener<ArrayList<TickerTuple>> callback) {
		RequestParams params = new RequestParams();
		// Here regionId carries the tab id string, not the tracking id sent under the same key in
		// getMarketForeignExchangeTabData. All five filters travel in the query map, and a null
		// fundType becomes the text "null".
		params.put(REGION_ID, String.valueOf(AppSession.tabIdsToString()));
		params.put(PAGE_INDEX, String.valueOf(pagesIndex));
		params.put(PAGE_SIZE, String.valueOf(pageSize));
		params.put(FUND_TYPE, String.valueOf(fundType));
		params.put(CHANGE_RATIO_TYPE, String.valueOf(changeRatioType));
		Call apiResponse = sSecuritiesApiInterface.getFundListByFundTypeAndChangeRatioType(params);
		apiResponse.enqueue(new RequestCallback<ArrayList<TickerTuple>>(callback));
		return apiResponse;
	}

	/**
	 * The caller supplies the whole map; building it with new RequestParams() gives the device id
	 * and language, and the caller then adds the fund filters.
	 */
	public static Call queryFund(RequestParams params, RequestListener<ArrayList<MarketFund>> callback) {
		Call apiResponse = sSecuritiesApiInterface.queryFund(params);
		apiResponse.enqueue(new RequestCallback<ArrayList<MarketFund>>(callback));
		return apiResponse;
	}

	/**
	 * regionId is passed as given rather than read from the session.
	 */
	public static Call getNewIssueFundList(String regionId, RequestListener<ArrayList<MarketFund>> callback) {
		Call apiResponse = sSecuritiesApiInterface.queryNewIssueFund(regionId);
		apiResponse.enqueue(new RequestCallback<ArrayList<MarketFund>>(callback));
		return apiResponse;
	}

	public static Call getThemeDetail(int themeId, int pageIndex, RequestListener<MarketFundTheme> callback) {
		// Both ints are sent as decimal text; for example, themeId 12 and pageIndex 0 become "12"
		// and "0".
		Call apiResponse = sSecuritiesApiInterface.getThemeDetail(String.valueOf(themeId),String.valueOf(pageIndex));
		apiResponse.enqueue(new RequestCallback<MarketFundTheme>(callback));
		return apiResponse;
	}

	//Regions
	public static Call getAllSupportedCountries(RequestListener<ArrayList<RegionCategory>> callback) {
		Call apiResponse = sSecuritiesApiInterface.getAllSupportedCountries();
		apiResponse.enqueue(new RequestCallback<ArrayList<RegionCategory>>(callback));
		return apiResponse;
	}

	public static Call getRegistrableRegions(RequestListener<ArrayList<Region>> callback) {
		Call apiResponse = sSecuritiesApiInterface.getRegistrableRegions();
		apiResponse.enqueue(new RequestCallback<ArrayList<Region>>(callback));
		return apiResponse;
	}

	//Get the important events of a specific ticker.
	public static Call getImportantEvents(String tickerId, int eventNumber,int currentEventId, RequestListener<ArrayList<ImportantEvent>> callback) {
        Map<String,String> params = new RequestParams();
        // A currentEventId of 0 marks the first page, so only eventNumber is sent. Any other
        // value, negative included, is also sent as currentEventId so the page continues after
        // that event. For example, (10, 0) sends eventNumber=10, and (10, 57) sends eventNumber=10
        // and currentEventId=57.
        if (currentEventId == 0) {//0 means it's the first query
            params.put("eventNumber", String.valueOf(eventNumber));
        }else {
            params.put("eventNumber", String.valueOf(eventNumber));
            params.put("currentEventId", String.valueOf(currentEventId));
        }
		Call<ArrayList<ImportantEvent>> apiResponse = sSecuritiesApiInterface.getImportantEvents(tickerId,params);
		apiResponse.enqueue(new RequestCallback<ArrayList<ImportantEvent>>(callback));
		return apiResponse;
	}
	//Market Center API
	public static Call getFundBrief(String tickerId, RequestListener<FundBrief> callback) {
 		Call apiResponse = sSecuritiesApiInterface.getFundBrief(tickerId);
		apiResponse.enqueue(new RequestCallback<FundBrief>(callback));
		return apiResponse;
	}

	public static Call getFundRanking(String tickerId, RequestListener<ArrayList<FundRanking>> callback) {
		Call apiResponse = sSecuritiesApiInterface.getFundRanking(tickerId);
		apiResponse.enqueue(new RequestCallback<ArrayList<FundRanking>>(callback));
		return apiResponse;
	}

	public static Call getFundPerform(String tickerId, RequestListener<ArrayList<FundPerform>> callback) {
		Call apiResponse = sSecuritiesApiInterface.getFundPerform(tickerId);
		apiResponse.enqueue(new RequestCallback<ArrayList<FundPerform>>(callback));
		return apiResponse;
	}

	public static Call getTickersWithPage(String categoryId, String order,int pageIndex, int pageSize,int direction, RequestListener<ArrayList<TickerTuple>> callback) {
		RequestParams params = new RequestParams();
		params.put(PAGE_INDEX, String.valueOf(pageIndex));
		params.put(PAGE_SIZE, String.valueOf(pageSize));
		params.put(DIRECTION, String.valueOf(direction));
		// A categoryId of "0" falls back to the session's tab ids, as in getMarketAllSectors.
		// order is passed as its own argument, and paging and direction go in the query map.
		Call apiResponse = sSecuritiesApiInterface.getTickersWithPage("0".equals(categoryId)? AppSession.tabIdsToString():categoryId, order, params);
		apiResponse.enqueue(new RequestCallback<ArrayList<TickerTuple>>(callback));
		return apiResponse;
	}
	//Get all supported exchanges codes.
	public static Call getAllExchangeCode(RequestListener<ArrayList<AppComplexExchange>> callback) {
		Call apiResponse = sSecuritiesApiInterface.getAllExchangeCode();
		apiResponse.enqueue(new RequestCallback<ArrayList<AppComplexExchange>>(callback));
		return apiResponse;
	}
	//News API
	public static Call getNews(String tickerId, int currentNewsId,int pageSize, RequestListener<ArrayList<NewsItem>> callback) {
		RequestParams params = new RequestParams();
		params.put(PAGE_SIZE, String.valueOf(pageSize));
		// Only a positive currentNewsId is sent, so 0 or a negative value requests the newest
		// page. For example, 0 sends just pageSize, while 8801 also sends currentNewsId=8801.
		// getTickerNews below sends the id in every case.
		if (currentNewsId > 0)
			params.put(LATEST_NEWS_ID, String.valueOf(currentNewsId));
		// The session tab ids are sent along with the ticker id.
		Call apiResponse = sSecuritiesApiInterface.getNews(tickerId, AppSession.tabIdsToString(),params);
		apiResponse.enqueue(new RequestCallback<ArrayList<NewsItem>>(callback));
		return apiResponse;
	}

	//Stock - Bulletin API
	public static Call getStockBulletin(String tickerId,RequestListener<ArrayList<StockBulletin>> callback) {
		Call apiResponse = sSecuritiesApiInterface.getStockBulletin(tickerId);
		apiResponse.enqueue(new RequestCallback<ArrayList<StockBulletin>>(callback));
		return apiResponse;
	}

	//Fund - Bulletin API
	public static Call getFundBulletin(String tickerId, String currentBulletinId,String bulletinNumber,RequestListener<FundBulletin> callback) {
		RequestParams params = new RequestParams();
		// An empty currentBulletinId marks the first page and sends only bulletinNumber; otherwise
		// both are sent. currentBulletinId must not be null, because isEmpty() is called on it.
		if (currentBulletinId.isEmpty()){
			params.put("bulletinNumber", String.valueOf(bulletinNumber));
		}else {
			params.put("currentBulletinId", String.valueOf(currentBulletinId));
			params.put("bulletinNumber", String.valueOf(bulletinNumber));
		}
		Call apiResponse = sSecuritiesApiInterface.getFundBulletin(tickerId,params);
		apiResponse.enqueue(new RequestCallback<FundBulletin>(callback));
		return apiResponse;
	}

	//Stock - Finance Statements API
	public static Call getStockFinance(String tickerId,int inComeQNumber,int idebtYNumber,int cashFlowYNumber,RequestListener<FinanceStatementsBase> callback) {
		RequestParams params = new RequestParams();
		// Each count goes under the key the server expects; for example, 4, 3, 3 sends
		// inComeQNumber=4, idebtYNumber=3 and cashFlowYNumber=3.
		params.put(INCOME_ITEM_NUMBER, String.valueOf(inComeQNumber));
		params.put(DEBT_ITEM_NUMBER, String.valueOf(idebtYNumber));
		params.put(CASH_FLOW_NUMBER, String.valueOf(cashFlowYNumber));
		Call apiResponse = sSecuritiesApiInterface.getStockFinance(tickerId,params);
		apiResponse.enqueue(new RequestCallback<FinanceStatementsBase>(callback));
		return apiResponse;
	}

	//Stock - Financial abstract API
	public static Call getStockBriefSituation(String tickerId,RequestListener<StockBriefNew> callback) {
		Call apiResponse = sSecuritiesApiInterface.getStockBriefSituation(tickerId);
		apiResponse.enqueue(new RequestCallback<StockBriefNew>(callback));
		return apiResponse;
	}

	public static Call bullishBearishTicker(String tickerId,String operation,RequestListener<TickerBullishBearishResultBase> callback) {
		RequestParams params = new RequestParams();
		// The operation text is forwarded unchanged under the operation key.
		params.put(OPERATION, operation);
		Call apiResponse = sSecuritiesApiInterface.bullishBearishTicker(tickerId,params);
		apiResponse.enqueue(new RequestCallback<TickerBullishBearishResultBase>(callback));
		return apiResponse;
	}

	//Stock - AppStockTicker API
	public static Call getTickerPageInfo(String tickerId, RequestListener<TickerPageInfoBase> callback) {
		Call apiResponse = sSecuritiesApiInterface.getTickerPageInfo(tickerId);
		apiResponse.enqueue(new RequestCallback<TickerPageInfoBase>(callback));
		return apiResponse;
	}

	//All global regions list
	public static Call globalRegionList(RequestListener<ArrayList<GlobalRegion>> callback){
		Call apiResponse = sSecuritiesApiInterface.globalRegionList();
		apiResponse.enqueue(new RequestCallback<ArrayList<GlobalRegion>>(callback));
		return apiResponse;
	}

	//Get all drop-down box in the fund selection page.
	public static Call getFundSelectionSpinners(RequestListener<FundSelectionSpinners> callback){
		Call apiResponse = sSecuritiesApiInterface.getFundSelectionOptions();
		apiResponse.enqueue(new RequestCallback<FundSelectionSpinners>(callback));
		return apiResponse;
	}

	//Get all supported  currencies
	public static Call getAllSupportedCurrencies(RequestListener<ArrayList<MarketCurrency>> callback){
		Call apiResponse = sSecuritiesApiInterface.getAllSupportedCurrencies();
		apiResponse.enqueue(new RequestCallback<ArrayList<MarketCurrency>>(callback));
		return apiResponse;
	}

	//Get all supported forex Rate
	public static Call getAllSupportedForeignExchangesRates(RequestListener<JsonElement> callback){
		// The response is left as a Gson JsonElement, so the listener parses it; the by-symbol
		// method below does the same.
		Call apiResponse = sSecuritiesApiInterface.getAllSupportedForeignExchangesRates();
		apiResponse.enqueue(new RequestCallback<JsonElement>(callback));
		return apiResponse;
	}

	//Get forex rate.
	public static Call getSupportedForeignExchangesRateBySymbol(String symbol,RequestListener<JsonElement> callback){
		Call apiResponse = sSecuritiesApiInterface.getSupportedForeignExchangesRateBySymbol(symbol);
		apiResponse.enqueue(new RequestCallback<JsonElement>(callback));
		return apiResponse;
	}


	//Stock Interface
	//MarketStock - indices
	public static Call getMarketStockIndices(RequestListener<ArrayList<TickerTuple>> callback){
		// Like the other MarketStock methods below, this reads the tab ids at call time and sends
		// them as the only argument.
		String tabIds = AppSession.tabIdsToString();
		Call apiResponse = sSecuritiesApiInterface.getMarketStockIndices(tabIds);
		apiResponse.enqueue(new RequestCallback<ArrayList<TickerTuple>>(callback));
		return apiResponse;
	}

	//MarketStock - Important events
	public static Call getMarketStockEconomicCalendar(RequestListener<EconomicCalendarNew> callback){
		String tabIds = AppSession.tabIdsToString();
		Call apiResponse = sSecuritiesApiInterface.getMarketStockEconomicCalendar(tabIds);
		apiResponse.enqueue(new RequestCallback<EconomicCalendarNew>(callback));
		return apiResponse;
	}

	//MarketStock - hot boards
	public static Call getMarketStockHotboards(RequestListener<ArrayList<MarketSector>> callback){
		String tabIds = AppSession.tabIdsToString();
		Call apiResponse = sSecuritiesApiInterface.getMarketStockHotboards(tabIds);
		apiResponse.enqueue(new RequestCallback<ArrayList<MarketSector>>(callback));
		return apiResponse;
	}

	//MarketStock - hot categories
	public static Call getMarketStockHotcategories(RequestListener<ArrayList<MarketCategory>> callback){
		String tabIds = AppSession.tabIdsToString();
		Call apiResponse = sSecuritiesApiInterface.getMarketStockHotcategories(tabIds);
		apiResponse.enqueue(new RequestCallback<ArrayList<MarketCategory>>(callback));
		return apiResponse;
	}

	//AppStockTicker - Latest TickerNews
	public static Call getTickerNews(String tickererId,int pageSize,int currentTickerNewsId,RequestListener<ArrayList<TickerNewsItem>> callback){
		// Both values are always sent, so a currentTickerNewsId of 0 goes out as currentNewsId=0,
		// unlike in getNews.
		Map<String,String> params = new RequestParams();
        params.put(PAGE_SIZE, String.valueOf(pageSize));
        params.put(LATEST_NEWS_ID, String.valueOf(currentTickerNewsId));
		Call apiResponse = sSecuritiesApiInterface.getTickerNews(tickererId,params);
		apiResponse.enqueue(new RequestCallback<ArrayList<TickerNewsItem>>(callback));
		return apiResponse;
	}


	//Region Id
    public static Call getUserRegionId() {
        Map<String, String> params = new RequestParams();
        params.put("mcc",String.valueOf(AppSession.getMcc()));
        params.put("mnc",String.valueOf(AppSession.getMnc()));

        Call apiResponse = sSecuritiesApiInterface.getUserRegionId(params);
        apiResponse.enqueue(new RequestCallback<Integer>(new RequestListener<Integer>() {
            @Override
            public void onSuccess(Call<Integer> response, Integer userRegionId) {
                // A null body is ignored, which leaves the previous tracking id in place.
                if (null != userRegionId)
                    AppSession.setTrackingId(String.valueOf(userRegionId));
            }
            @Override
            public void onFailure(ErrorResponse errorResponse) {
                // A failure is only logged, and the tracking id keeps its previous value.
                Log.e("getUserRegionId","Failed to get user region id.");
            }
        }));
        return apiResponse;
    }

}
