/*
 * Weekly candle series with cumulative volume; a quote joins the newest candle when it falls in
 * the same week or when either date is missing.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.axis.BaseKLineChart;
import com.talvidor.finance.utils.DateUtils;

import java.util.Date;

public class WeekCandleSeries extends VolumeCandleSeries {
    public WeekCandleSeries(BaseKLineChart host) {
        super(host);
    }

    @Override
    protected boolean isSameSession(Date current, Date last) {
        return current == null || last == null ? true : DateUtils.isSameWeek(current.getTime(), last.getTime());
    }
}
