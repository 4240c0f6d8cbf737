/*
 * Monthly candle series with cumulative volume; a quote joins the newest candle when it falls in
 * the same month or when either date is missing.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.axis.BaseKLineChart;
import com.talvidor.finance.utils.DateUtils;

import java.util.Date;

public class MonthCandleSeries extends VolumeCandleSeries {
    public MonthCandleSeries(BaseKLineChart host) {
        super(host);
    }

    @Override
    protected boolean isSameSession(Date current, Date last) {
        return current == null || last == null ? true : DateUtils.isSameMonth(current.getTime(), last.getTime());
    }
}
