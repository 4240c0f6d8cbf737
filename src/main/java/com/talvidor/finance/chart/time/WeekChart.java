/*
 * Daily-bucket trend chart whose axis labels mark year changes instead of month changes. A
 * realtime quote merges into the first candle when both share a day, and the chart reports the
 * 12-month request type.
 */
package com.talvidor.finance.chart.time;

import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.willremove.RequestConstants;

public class WeekChart extends BaseTimeChart
{
    @Override
    protected long alignToPeriod(long timestamp) {
        return DateUtils.startOfDay(timestamp);
    }

    @Override
    protected boolean isBoundary(long t1, long t2) {
        return !DateUtils.isSameYear(t1, t2);
    }

    @Override
    protected boolean isSameSession(long t1, long t2) {
        return DateUtils.isSameDay(t1, t2);
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_TREND_12MONTH_TYPE;
    }
}
