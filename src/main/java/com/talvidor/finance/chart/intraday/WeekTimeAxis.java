/*
 * Tells the base intraday chart that the gap between two timestamps is wide when they fall in
 * different hours, and maps timestamps to slots by flooring them to the half hour. It also fixes
 * the scale value at 241, reports the MAXCYCLE request type and formats dates with YEAR_FORMAT.
 */
package com.talvidor.finance.chart.intraday;

import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;

public class WeekTimeAxis extends AbstractIntradayChart {

    private static final int WEEK_TRADING_DAYS = 5;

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
        return DateUtils.floorToHalfHour(datetime);
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_TREND_MAXCYCLE_TYPE;
    }

    /**
     * Candle spacing is one seventh of the grid width, so a grid 700 wide spaces candles 100
     * apart.
     */
    @Override
    protected float getCandleSpacing() {
        return gridBounds.width() / 7;
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return YEAR_FORMAT;
    }
}
