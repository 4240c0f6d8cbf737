/*
 * Gathers the sections of one fund tab into one object: banners, a featured selection, topics, a
 * hot theme, recommended and popular funds, an index bar and interest counts. Fields typed as
 * ObservableArrayList notify data-binding listeners when their contents change, while the other
 * lists are plain ArrayLists.
 */
package com.talvidor.finance.networkapi.beans;

import android.databinding.ObservableField;
import android.databinding.ObservableArrayList;

import java.util.ArrayList;

/**
 * 基金ATA接口
 */
public class MarketFundTabDetail {

	/**
	 * 推荐语Banner
	 */
	public ObservableArrayList<Banner> banners;

	/**
	 * 精选理财师
	 */
	public FundSelection fundSelection;

	/**
	 * 投资话题
	 */
	public ArrayList<FeaturedFundTopic> featuredFundTopics = new ArrayList<>();

	/**
	 * 热门主题
	 */
	public HotTheme hotTheme;

	/**
	 * Unlike featuredFundTopics, which starts as an empty list, this and the other section fields
	 * are null until assigned.
	 */
	public ArrayList<ArithmeticRecommendFund> arithmeticRecommendFunds;

	/**
	 * 算法推荐（默认选中该基金）
	 */
	public ArithmeticRecommendFund highlightedFund;

	/**
	 * 新股速递
	 */
	public NewIssueFund newIssueFund;

	/**
	 * 人气基金
	 */
	public ArrayList<ManualRecommendFund> manualRecommendFunds;

	/**
	 * 大盘引导栏
	 */
	public ObservableArrayList<TickerTuple> fundIndexList;

	/**
	 * 兴趣爱好
	 */
	public InterestList interestList;

	public static class Banner {
		public String imageUrl;
		public String targetUrl;
	}

	/**
	 * FundSelection, NewIssueFund, ManualRecommendFund, InterestList and HotTheme are non-static
	 * inner classes, so creating one with new needs an enclosing MarketFundTabDetail instance;
	 * Banner and ArithmeticRecommendFund are static and need none.
	 */
	public class FundSelection {
		public ObservableField<String> imageUrl;
		public ObservableField<String> descriptionInHtml;
	}

	public static class ArithmeticRecommendFund {
		public ArrayList<String> tagList;
		public String imageUrl;
		public String name;
		public String label;
		public String changeRatio;
		public Integer changeRatioType;
		public int type;
		public int regionId;
		public int[] secType;
		public Integer currencyId;
		public String exchangeCode;
		public String showCode;
		public String symbol;
		public Integer tickerId;
	}

	/**
	 * Inside this class the name NewIssueFund resolves to this inner class, not to the top-level
	 * NewIssueFund bean of the same package, which has different fields.
	 */
	public class NewIssueFund {
		public String title;
		public String imageUrl;
		public String totalNumber;
		public String number;
	}

	public class ManualRecommendFund {
		public String label;
		public String tag;
		public String name;
		public String feePercent;
		public String subscription;
		public String changeRatio;
		public Integer changeRatioType;
	}

	public class InterestList {
		public String title;
		public String imageUrl;

		public String positiveNumber;
		public String declineNumber;
	}

	public class HotTheme {
		public String id;
		public String title;
		public String name;
		public String imageUrl;
		public String changeRatio;
	}
}
