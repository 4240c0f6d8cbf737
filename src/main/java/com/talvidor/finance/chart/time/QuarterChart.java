/*
 * Uses the same weekly bucketing, year-change labels and same-week merging as MonthChart. Only the
 * reported request type differs: the 03-month constant instead of the 06-month one.
 */
package com.talvidor.finance.chart.time;

import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.willremove.RequestConstants;

public class QuarterChart extends BaseTimeChart
{
    @Override
    protected long alignToPeriod(long time) {
        return DateUtils.startOfWeek(time);
    }

    @Override
    protected boolean isBoundary(long t1, long t2) {
        return !DateUtils.isSameYear(t1, t2);
    }

    @Override
    protected boolean isSameSession(long t1, long t2) {
        return DateUtils.isSameWeek(t1, t2);
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_TREND_03MONTH_TYPE;
    }

}
