package com.talvidor.finance.portfolio.chart;

import com.talvidor.finance.utils.DateUtils2;

import java.util.Date;

/**
 * Groups points by day while there are at most five, then by month.
 */
public class OneYearGainChart extends StockTrendChart {

    @Override
    protected boolean isSameBucket(final Date currentTimestamp, final Date pendingTime) {
        boolean isNewData = true;
        // With five or fewer points a monthly grouping would be too coarse, so days are compared
        // instead.
        if (hasData() && itemsByTime.size() <= 5) {
            isNewData = !DateUtils2.isSameDay(currentTimestamp.getTime(), pendingTime.getTime());
        } else {
            isNewData = !DateUtils2.isSameMonth(currentTimestamp.getTime(), pendingTime.getTime());
        }
        return isNewData;
    }

    @Override
    protected int getPointCount() {
        return 4;
    }
}
