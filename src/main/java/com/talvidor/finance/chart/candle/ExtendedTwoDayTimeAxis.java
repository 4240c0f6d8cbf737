/*
 * Tells the base candle chart that two timestamps start a new period when they fall in different
 * half-days, and floors timestamps down to five-minute steps. It also fixes the scale value at
 * 241, reports the 01MONTH non-ETF request type and formats dates with MONTH_DAY_FORMAT.
 */
package com.talvidor.finance.chart.candle;

import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;

public class ExtendedTwoDayTimeAxis extends AbstractCandleChart {
    @Override
    protected int updateScale() {
        return 241;
    }

    @Override
    protected long alignTimestamp(long datetime) {
        return DateUtils.floorToFiveMinutes(datetime);
    }

    @Override
    protected boolean isNewPeriod(long first, long second) {
        return !DateUtils.isSameHalfDay(first, second);
    }

    @Override
    public SimpleDateFormat getDateFormat() { return MONTH_DAY_FORMAT; }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_TREND_01MONTH_TYPE_NON_ETF;
    }
}
