/*
 * Describes moving one ticker from a source portfolio to a target portfolio, with a sort order and
 * a target id, and serializes itself through GsonUtils.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;
import com.talvidor.finance.willremove.utils.GsonUtils;

//跨组合移动股票时使用
public class PortfolioTickerMoveOperationBase {

	/**
	 * The fields are protected, and sortOrder and tickerId have no setter here, so only subclasses
	 * or code in the same package can assign them.
	 */
	@Expose
	protected Integer sortOrder;
	@Expose
	protected Integer tickerId;
	@Expose
	protected String sourcePortfolioId;
	@Expose
	protected String targetPortfolioId;
	@Expose
	protected String targetId;//最前放到第一个

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getSourcePortfolioId() {
		return sourcePortfolioId;
	}

	public void setSourcePortfolioId(String sourcePortfolioId) {
		this.sourcePortfolioId = sourcePortfolioId;
	}

	public String getTargetPortfolioId() {
		return targetPortfolioId;
	}

	public void setTargetPortfolioId(String targetPortfolioId) {
		this.targetPortfolioId = targetPortfolioId;
	}

	public Integer getTickerId() {
		return tickerId;
	}

	public String toJson() {
		return GsonUtils.toJson(this);
	}

	public String toRemoteJson() {
		return GsonUtils.toRemoteJson(this);
	}
}
