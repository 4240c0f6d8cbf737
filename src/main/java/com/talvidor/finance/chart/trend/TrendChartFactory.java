package com.talvidor.finance.chart.trend;

/**
 * Source of the ticker header's trend chart. Its only user (StockHeaderPanel) keeps a field of
 * this type and calls nothing on it, so it has no members yet.
 */
public class TrendChartFactory {
}
