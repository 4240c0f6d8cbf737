/*
 * Wraps a debt statement bean for display. The bean goes to the base constructor, and each format
 * method turns one inherited field into text through NumberFormatter. The report time uses the
 * shared date pattern.
 */
package com.talvidor.finance.stocks.financials;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.networkapi.beans.FinanceDebtStatementBase;

public class DebtStatementItem extends FinanceDebtStatementBase {

	public DebtStatementItem(FinanceDebtStatementBase details) {
		super(details);
	}
	
	public String formatReportDate() {
		return NumberFormatter.formatDate(reportTime, DateFormats.DATE_PATTERN);
	}
	public String formatCsti() {
		return NumberFormatter.formatString(csti);
	}
	public String formatTotalAssets() {
		return NumberFormatter.formatString(totalAssets);
	}
	public String formatTotalDebt() {
		return NumberFormatter.formatString(totalDebt);
	}
	/**
	 * Debt margin is the only field here formatted as a percentage rather than as a plain number.
	 */
	public String formatDebtMargin() {
		return NumberFormatter.formatPercentString(debtMargin);
	}
	public String formatTotalEquity() {
		return NumberFormatter.formatString(totalEquity);
	}

}
