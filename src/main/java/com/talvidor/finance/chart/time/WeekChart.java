package com.talvidor.finance.chart.time;

import com.talvidor.finance.utils.DateUtils2;

public class WeekChart extends BaseTimeChart
{
    /**
     * Daily points with year-boundary labels; sessions are matched by day.
     */
    @Override
    protected long alignToPeriod(long timestamp) {
        return DateUtils2.startOfDay(timestamp);
    }

    @Override
    protected boolean isBoundary(long t1, long t2) {
        return !DateUtils2.isSameYear(t1, t2);
    }

    @Override
    protected boolean isSameSession(long t1, long t2) {
        return DateUtils2.isSameDay(t1, t2);
    }

    @Override
    public int getChartType() {
        return 18;
    }
}
