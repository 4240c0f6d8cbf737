/*
 * Holds four alert thresholds, for price and change ratio crossing up or down, all as @Expose
 * strings.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;

public class Rule {
	@Expose
	public String lastPriceUpValue; //股票价格上穿值
	@Expose
	public String lastPriceDownValue;//股票价格下穿值
	@Expose
	public String changeRatioUpValue; //涨幅上穿值
	@Expose
	public String changeRatioDownValue; //涨幅下穿值
}
