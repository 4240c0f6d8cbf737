package com.talvidor.finance.chart.candle;

import com.talvidor.finance.utils.DateUtils2;

import java.text.SimpleDateFormat;

/**
 * Extended two-day axis: five-minute slots, with a period break at each new half day.
 */
public class ExtendedTwoDayTimeAxis extends AbstractCandleChart {
    @Override
    protected int updateScale() {
        return 241;
    }

    @Override
    protected long alignTimestamp(long datetime) {
        return DateUtils2.floorToFiveMinutes(datetime);
    }

    @Override
    protected boolean isSamePeriod(long gap, long candleInterval) {
        return !DateUtils2.isSameHalfDay(gap, candleInterval);
    }

    @Override
    public SimpleDateFormat getDateFormat() { return MONTH_DAY_FORMAT; }

    @Override
    public int getChartType() {
        return 22;
    }
}
