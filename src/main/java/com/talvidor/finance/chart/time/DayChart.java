/*
 * Daily-bucket trend chart. Candle times snap to the start of their day, axis labels fall where
 * the month changes, and a realtime quote merges into the first candle when both share a day.
 */
package com.talvidor.finance.chart.time;

import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.willremove.RequestConstants;

public class DayChart extends BaseTimeChart
{
    @Override
    protected long alignToPeriod(long time) {
        return DateUtils.startOfDay(time);
    }

    @Override
    protected boolean isBoundary(long t1, long t2) {
        return !DateUtils.isSameMonth(t1, t2);
    }

    @Override
    protected boolean isSameSession(long t1, long t2) {
        return DateUtils.isSameDay(t1, t2);
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_TREND_60MONTH_TYPE;
    }
}
