/*
 * Holds the single date pattern that every report-date formatter here shares.
 */
package com.talvidor.finance.stocks.financials;

public class DateFormats {

	public static final String DATE_PATTERN = "yyyy-MM-dd";

}
