/*
 * Holds the state the fund tab layout binds to. That is three label format strings read from
 * resources at construction, the latest tab detail in an observable field, the featured topics,
 * and an observable news list that grows one page at a time. tabDetail starts with an empty
 * MarketFundTabDetail, so tabDetail.get() is not null before the first response.
 */
package com.talvidor.finance.market.fund;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.fund.featuredtopic.TopicListHolder;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;
import com.talvidor.finance.networkapi.beans.NewsItem;

public class FundViewModel {
	/**
	 * Resolved when the view model is built, which is when FundFragment is instantiated, so the
	 * AppSession context must exist by then.
	 */
	public String newIssueFundNumberText = AppSession.getAppContext().getString(R.string.new_issue_fund_number);
	public String interestPositiveFundNumberText = AppSession.getAppContext().getString(R.string.interest_positive_fund_number);
	public String interestDeclineFundNumberText = AppSession.getAppContext().getString(R.string.interest_decline_fund_number);

	public ObservableField<MarketFundTabDetail> tabDetail = new ObservableField<MarketFundTabDetail>(new MarketFundTabDetail());

	public TopicListHolder featuredTopics = new TopicListHolder();

	/**
	 * Only appended to by FundNewsListener; its size is the offset loadNews sends.
	 */
	public ObservableArrayList<NewsItem> newsList = new ObservableArrayList<>();
}
