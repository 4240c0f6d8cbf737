/*
 * Tells the base intraday chart that the gap between two timestamps is wide when they fall in
 * different half-days, and maps timestamps to slots by flooring them to five minutes. It also
 * fixes the scale value at 241, reports the 01MONTH request type and formats dates with
 * MONTH_DAY_FORMAT.
 */
package com.talvidor.finance.chart.intraday;

import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;

public class TwoDayTimeAxis extends AbstractIntradayChart {

    @Override
    protected int updateScale() {
        return 241;
    }

    @Override
    protected long toSlotX(long datetime) {
        return DateUtils.floorToFiveMinutes(datetime);
    }

    @Override
    protected boolean isGapWide(long leftTime, long rightTime) {
        return !DateUtils.isSameHalfDay(leftTime, rightTime);
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return MONTH_DAY_FORMAT;
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_TREND_01MONTH_TYPE;
    }
}
