/*
 * Gives the trend chart a point count of 2 and a bucket test that switches from days to weeks.
 */
package com.talvidor.finance.portfolio.chart;

import com.talvidor.finance.utils.DateUtils;

import java.util.Date;

public class SixMonthGainChart extends StockTrendChart {
    @Override
    protected boolean isSameBucket(final Date currentTimestamp, final Date pendingTime) {
        boolean isNewData = true;
        // While there is data and at most 5 time entries, timestamps on different days count as
        // new. Otherwise only a different week counts.
        if (hasData() && itemsByTime.size() <= 5) {
            isNewData = !DateUtils.isSameDay(currentTimestamp.getTime(), pendingTime.getTime());
        } else {
            isNewData = !DateUtils.isSameWeek(currentTimestamp.getTime(), pendingTime.getTime());
        }
        return isNewData;
    }

    @Override
    protected int getPointCount() {
        return 2;
    }

}
