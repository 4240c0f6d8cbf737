/*
 * Bundles a market page's index category, sector category, other categories, economic calendar,
 * id, name and date.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

public class MarketStockDetail {

	public MarketCategory marketIndexList;
	public MarketSectorCategory marketListCategory;
	public ArrayList<MarketCategory> marketCategoryList;
	public Integer id;
	public String name;
	public String date;
	public EconomicCalendarNew economicCalendar;

	/**
	 * Composes sample data from the MarketCategory and MarketSectorCategory test builders;
	 * marketCategoryList gets one entry, while id, name, date and economicCalendar stay null.
	 */
	public static MarketStockDetail getTestMarketStockDetail() {
		MarketStockDetail marketStockDetail = new MarketStockDetail();
		marketStockDetail.marketIndexList = MarketCategory.getTestMarketCategory("222", "222");
		marketStockDetail.marketListCategory = MarketSectorCategory.getTestMarketSectorCategory();
		marketStockDetail.marketCategoryList = new ArrayList<>();
		marketStockDetail.marketCategoryList.add(MarketCategory.getTestMarketCategory("33", "33"));
		return marketStockDetail;
	}

}
