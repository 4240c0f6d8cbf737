package com.talvidor.finance.chart.time;

import com.talvidor.finance.utils.DateUtils2;

/**
 * Daily points with month-boundary labels; a real-time quote joins the latest candle within the
 * same day.
 */
public class DayChart extends BaseTimeChart
{
    @Override
    protected long alignToPeriod(long time) {
        return DateUtils2.startOfDay(time);
    }

    @Override
    protected boolean isBoundary(long t1, long t2) {
        return !DateUtils2.isSameMonth(t1, t2);
    }

    @Override
    protected boolean isSameSession(long t1, long t2) {
        return DateUtils2.isSameDay(t1, t2);
    }

    @Override
    public int getChartType() {
        return 19;
    }
}
