/*
 * Models one ticker held in a portfolio, with quote, exchange, type and holdings data, plus
 * predicates that classify it by type code, exchange code or status. Each check compares against a
 * literal and is null-safe, so an unset type or exchange just yields false. initId is called from
 * PortfolioBase.initId, which also assigns portfolioId directly.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;
import com.talvidor.finance.util.IdGenerator;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.Date;

/**
 * 组合中股票具体选项（用户收藏的你股票选项）
 */
public class PortfolioTickerBase {

	@Expose
	public String id;
	@Expose
	public Integer sortOrder;
	@Expose
	public String portfolioId;

	//股票数值
	@Expose
	public Integer tickerId;
	public String symbol;
	public String name;
	public String status;//A正常；P暂停
	public String statusDesc;
	public String exchangeCode;
	public String localExchangeCode;
	public Integer type;// 1->指数，2->股票
	@Expose
	public String holdings;//仓位
    public String pChRatio;
    public String pChange;
    public String pPrice;

    public int[] fundSecType;

    public Integer currencyId;
    public Integer regionId;
    public String showCode;

    public void setPortfolioId(String portfolioId) {
		this.portfolioId = portfolioId;
	}

	public String getPortfolioId() {
		return portfolioId;
	}

	public Integer getTickerId() {
		return tickerId;
	}

	public void setHoldings(String holdings) {
		this.holdings = holdings;
	}

	public String getHoldings() {
		return this.holdings;
	}

	/**
	 * type != null is checked before comparing, because unboxing a null Integer in == 1 would
	 * throw; the sibling checks use codes 3, 6, 4 and 2 the same way.
	 */
	public boolean isIndex(){
	    return type != null && type == 1;
    }

	public boolean isFund(){
		return type != null && type == 3;
	}

	public boolean isCurrency() {
		return type != null && type == 6;
	}

	public boolean isFutures() {
		return type != null && type == 4;
	}

	public boolean isStock(){
	    return type != null && type == 2;
    }
	
	/**
	 * Tests only for null, so an empty holdings string still counts as having positions.
	 */
	public boolean isHasPositions(){
		return holdings != null;
	}
	
	/**
	 * Matches exactly "SHH" or "SHZ"; case and whitespace must match.
	 */
	public boolean isSHAOrSHE(){
		return "SHH".equals(exchangeCode) || "SHZ".equals(exchangeCode);
	}

	public boolean isHKG(){
        return "HKG".equals(exchangeCode) || "INDEXHANGSENG".equals(exchangeCode);
    }

    public boolean isPause(){
	    return "P".equals(status);
    }

    public boolean isOpen(){
	    return true;
    }

    /**
     * True only for the six listed codes; any other value, including null, gives false.
     */
    public boolean isUS() {
        return "ASE".equals(exchangeCode) || "COMEX".equals(exchangeCode) || "NAS".equals(exchangeCode) || "CBT".equals(exchangeCode)
                || "NYF".equals(exchangeCode) || "NASDAQ".equals(exchangeCode);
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
	
	@Expose
	public Date operationTime;

	public void initId() {
		id = new IdGenerator().nextId();
	}

	public Integer getCurrencyId() {
		return this.currencyId;
	}
}
