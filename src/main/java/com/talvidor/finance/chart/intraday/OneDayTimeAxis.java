/*
 * Tells the base intraday chart that the gap between two timestamps is wide when they fall in
 * different hours, and maps timestamps to slots by flooring them to the minute. It also fixes the
 * scale value at 241, reports the 60MONTH request type and formats dates with YEAR_FORMAT.
 */
package com.talvidor.finance.chart.intraday;

import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;

public class OneDayTimeAxis extends AbstractIntradayChart {

    @Override
    protected boolean isGapWide(long leftTime, long rightTime) {
        return !DateUtils.isSameHour(leftTime, rightTime);
    }

    @Override
    protected int updateScale() {
        return 241;
    }

    @Override
    protected long toSlotX(long datetime) {
        return DateUtils.floorToMinute(datetime);
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_TREND_60MONTH_TYPE;
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return YEAR_FORMAT;
    }
}
