/*
 * Holds a compact quote for one ticker, with all values as strings except the ids and tradeTime,
 * which is a Date.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.Date;

public class TickerSimpleRealTimeBase {
	public Integer regionId;
	public Integer tickerId;
	public String exchangeCode;
	public String showCode;
	public String status;
	public String statusDesc;
	public String name;
	public String avg;
	public String close;
	public String pChange;
	public String pChRatio;
	public String pPrice;
	public String change;
	public String changeRatio;
	public String turnoverRate;
	public Date tradeTime;
}
