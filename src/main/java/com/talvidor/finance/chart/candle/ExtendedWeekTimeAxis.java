/*
 * Tells the base candle chart that a new period starts when two timestamps fall in different
 * hours, and floors timestamps to the half hour. It also fixes the scale value at 241, reports the
 * MAXCYCLE non-ETF request type and formats dates with MONTH_FORMAT.
 */
package com.talvidor.finance.chart.candle;

import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;

public class ExtendedWeekTimeAxis extends AbstractCandleChart {
    private static final int WEEK_TRADING_DAYS = 5;

    @Override
    protected boolean isNewPeriod(long first, long second) {
        return !DateUtils.isSameHour(first, second);
    }

    @Override
    protected int updateScale() { return 241; }

    @Override
    protected long alignTimestamp(long datetime) {
        return DateUtils.floorToHalfHour(datetime);
    }

    @Override
    public int getChartType() { return RequestConstants.REQUEST_TREND_MAXCYCLE_TYPE_NON_ETF; }

    /**
     * Label spacing is one seventh of the grid width, so a grid 700 wide spaces labels 100 apart.
     */
    @Override
    protected float getLabelSpacing() {
        return gridBounds.width() / 7;
    }

    @Override
    public SimpleDateFormat getDateFormat() { return MONTH_FORMAT; }
}
