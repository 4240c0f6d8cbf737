/*
 * Holds one point of the day's gain trend: a date with gain and gain-ratio strings.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.Date;

/**
 * 今日收益走势
 */
public class PortfolioDayGainTrendBase {

	public Date date;
	public String gain;//日代光盈亏率
	public String gainRatio;//日累计盈亏率
}
