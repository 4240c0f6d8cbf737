/*
 * Daily candle series: volume is not cumulative, so the base never calls applyVolume, and a quote
 * on the same day as the newest candle updates it.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.axis.BaseKLineChart;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.tradinghours.CandleQuote;
import com.talvidor.finance.utils.DateUtils;

import java.util.Date;

public class DayCandleSeries extends AbstractCandleSeries {
    public DayCandleSeries(BaseKLineChart host) {
        super(host);
    }

    @Override
    protected void applyVolume(RealTimeQuote quote, CandleQuote toUpdate) {
        //do nothing
    }

    @Override
    protected boolean isVolumeCumulative() {
        return false;
    }

    @Override
    protected boolean isSameSession(Date current, Date last) {
        // A missing date counts as the same day, so the quote updates the newest candle.
        return current == null || last == null ? true : DateUtils.isSameDay(current.getTime(), last.getTime());
    }
}
