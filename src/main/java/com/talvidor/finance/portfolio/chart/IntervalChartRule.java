/*
 * A StockTrendChart rule that plots three points and picks its date comparison from how much data
 * is loaded.
 */
package com.talvidor.finance.portfolio.chart;

import com.talvidor.finance.utils.DateUtils;

import java.util.Date;

public class IntervalChartRule extends StockTrendChart {

    @Override
    protected boolean isSameBucket(Date left, Date right) {
        // With data and at most 5 entries in itemsByTime, the short-period check applies; 6
        // entries, or no data, use the long-period check instead.
        boolean result = hasData() && itemsByTime.size() <= 5
                ? !(DateUtils.inSameShortPeriod(left.getTime(), right.getTime())) : !(DateUtils.inSameLongPeriod(left.getTime(), right.getTime()));
        return result;
    }

    @Override
    protected int getPointCount() {
        return 3;
    }
}
