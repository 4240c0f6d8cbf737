/*
 * Tells the base candle chart that two timestamps start a new period when they fall on different
 * calendar days, and floors timestamps down to five-minute steps. It also fixes the scale value at
 * 241, reports the 06MONTH non-ETF request type and formats dates with MONTH_FORMAT.
 */
package com.talvidor.finance.chart.candle;

import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;

public class ExtendedFourDayTimeAxis extends AbstractCandleChart {
    @Override
    protected boolean isNewPeriod(long first, long second) {
        return !DateUtils.isSameDay(first, second);
    }

    @Override
    protected int updateScale() {
        return 241;
    }

    @Override
    protected long alignTimestamp(long datetime) {
        return DateUtils.floorToFiveMinutes(datetime);
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_TREND_06MONTH_TYPE_NON_ETF;
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return MONTH_FORMAT;
    }
}
