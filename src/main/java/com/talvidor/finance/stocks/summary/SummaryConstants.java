/*
 * An empty public class with no fields or methods declared.
 */
package com.talvidor.finance.stocks.summary;

public class SummaryConstants {
}
