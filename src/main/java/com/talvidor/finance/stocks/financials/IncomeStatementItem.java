/*
 * Wraps an income statement bean for display. Revenue, profit and income fields go through
 * NumberFormatter, and the report time uses the shared date pattern.
 */
package com.talvidor.finance.stocks.financials;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.networkapi.beans.FinanceIncomeStatementBase;

public class IncomeStatementItem extends FinanceIncomeStatementBase {

	public IncomeStatementItem(FinanceIncomeStatementBase details) {
		super(details);
	}
	
	public String formatReportDate() {
		return NumberFormatter.formatDate(reportTime, DateFormats.DATE_PATTERN);
	}
	public String formatTotalRevenue() {
		return NumberFormatter.formatString(totalRevenue);
	}
	public String formatNetIncome() {
		return NumberFormatter.formatString(netIncome);
	}
	public String formatGrossProfit() {
		return NumberFormatter.formatString(grossProfit);
	}
	public String formatOperatingIncome() {
		return NumberFormatter.formatString(operatingIncome);
	}
	/**
	 * The dps and dneps values are returned exactly as stored, with no formatting applied.
	 */
	public String getDps() {
		return dps;
	}
	public String getDneps() {
		return dneps;
	}
}
