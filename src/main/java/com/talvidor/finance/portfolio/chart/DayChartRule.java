/*
 * A StockTrendChart rule that compares two dates through DateUtils.inSamePeriod, negated, and
 * plots six points.
 */
package com.talvidor.finance.portfolio.chart;

import com.talvidor.finance.utils.DateUtils;

import java.util.Date;

public class DayChartRule extends StockTrendChart {

    @Override
    protected boolean isSameBucket(Date left, Date right) {
        return !DateUtils.inSamePeriod(left.getTime(), right.getTime());
    }

    @Override
    protected int getPointCount() {
        return 6;
    }
}
