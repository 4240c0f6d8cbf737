/*
 * Holds one day of accumulated history gain.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.Date;

/**
 * 账户历史累计收益
 */
public class PortfolioHistoryGainItemBase {

	public Date date;
	public String gain;//当日累计盈亏
	public String gainRatio;//当日累计盈亏率

	public PortfolioHistoryGainItemBase(Date date, String gain, String gainRatio) {
		this.date = date;
		this.gain = gain;
		this.gainRatio = gainRatio;
	}

	/**
	 * Copies the three references; Date is mutable, so both items share the same Date object.
	 */
	public PortfolioHistoryGainItemBase(PortfolioHistoryGainItemBase src) {
		this(src.date, src.gain, src.gainRatio);
	}
}
