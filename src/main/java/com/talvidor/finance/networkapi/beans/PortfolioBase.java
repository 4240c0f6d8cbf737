/*
 * Models one watchlist portfolio holding tickers of type T, with JSON output through GsonUtils and
 * helpers that assign fresh ids and a default name. initId pushes the new portfolio id into each
 * ticker, which keeps the tickers linked to their portfolio.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;
import com.talvidor.finance.util.IdGenerator;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.networkapi.R;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.Date;
import java.util.List;

/**
 * 自选组合实体类
 */
public class PortfolioBase<T extends PortfolioTickerBase> {

	@Expose
	public Integer sortOrder;
	@Expose
	public String portfolioId;
	@Expose
	public Integer currencyId = 1;
	@Expose
	public String name;
	public List<T> tickerList;
	@Expose
	public Date operationTime;

	public String getPortfolioId() {
		return portfolioId;
	}

	public String getName() {
		return name;
	}

	public String toJson() {
		return GsonUtils.toJson(this);
	}

	public String toRemoteJson() {
		return GsonUtils.toRemoteJson(this);
	}


	public Date getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(Date operationTime) {
		this.operationTime = operationTime;
	}

	public boolean isEmpty() {
		return tickerList == null || tickerList.size() == 0;
	}

	/**
	 * tickerList must be non-null, because the loop would otherwise throw NullPointerException;
	 * each ticker gets its own new id and also the portfolio's new id.
	 */
	public void initId() {
		portfolioId = new IdGenerator().nextId();
		for (T t : tickerList) {
			t.initId();
			t.portfolioId = portfolioId;
		}
	}

	/**
	 * A postfix of 0 leaves the plain default name; a postfix of 3 gives the default name followed
	 * by a space and 3.
	 */
	public void initName(int postfix) {
		name = PriceMath.getString(R.string.portfolio_default_name);
		if (postfix != 0) {
			name += " " + postfix;
		}
	}
}
