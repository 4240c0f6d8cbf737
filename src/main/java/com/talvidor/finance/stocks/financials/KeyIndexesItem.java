/*
 * Wraps a key-indexes bean for display. The report time uses the shared date pattern and roa and
 * roe go through the plain percent formatter. The pe, pb, eps and bps values are returned as
 * stored strings.
 */
package com.talvidor.finance.stocks.financials;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.networkapi.beans.FinanceKeyIndexesBase;

public class KeyIndexesItem extends FinanceKeyIndexesBase {

	public KeyIndexesItem(FinanceKeyIndexesBase details) {
		super(details);
	}
	
	public String formatReportDate() {
		return NumberFormatter.formatDate(reportTime, DateFormats.DATE_PATTERN);
	}
	public String getPe() {
		return pe;
	}
	public String getPb() {
		return pb;
	}
	public String getEps() {
		return eps;
	}
	public String getBps() {
		return bps;
	}
	public String formatRoa() {
		return NumberFormatter.formatPercentPlain(roa);
	}
	public String formatRoe() {
		return NumberFormatter.formatPercentPlain(roe);
	}
}
