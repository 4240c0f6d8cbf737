/*
 * Splits the trend chart's points by calendar year and reports a point count of 5.
 */
package com.talvidor.finance.portfolio.chart;

import com.talvidor.finance.utils.DateUtils;

import java.util.Date;

public class FiveYearGainChart extends StockTrendChart {
    @Override
    protected boolean isSameBucket(final Date currentTimestamp, final Date pendingTime) {
        // Returns true when the two timestamps fall in different years and false when they share
        // one.
        return !DateUtils.isSameYear(currentTimestamp.getTime(), pendingTime.getTime());
    }

    @Override
    protected int getPointCount() {
        return 5;
    }
}
