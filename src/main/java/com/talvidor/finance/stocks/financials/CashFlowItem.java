/*
 * Wraps a cash-flow statement bean for display. The constructor hands the bean to the base class.
 * Each format method passes one inherited field to NumberFormatter, and the report time is
 * formatted with the shared date pattern.
 */
package com.talvidor.finance.stocks.financials;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.networkapi.beans.FinanceCashFlowStatementBase;

public class CashFlowItem extends FinanceCashFlowStatementBase {

	public CashFlowItem(FinanceCashFlowStatementBase details) {
		super(details);
	}
	
	public String formatReportDate() {
		return NumberFormatter.formatDate(reportTime, DateFormats.DATE_PATTERN);
	}
	public String formatOperatingCashFlow() {
		return NumberFormatter.formatString(cfoa);
	}
	public String formatInvestingCashFlow() {
		return NumberFormatter.formatString(cfia);
	}
	public String formatFinancingCashFlow() {
		return NumberFormatter.formatString(cffa);
	}
	public String formatNetCashChange() {
		return NumberFormatter.formatString(ncic);
	}

}
