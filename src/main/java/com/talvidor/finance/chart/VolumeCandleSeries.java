/*
 * Candle series whose current candle's amount accumulates live volume; the week and month series
 * extend it.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.axis.BaseKLineChart;
import com.talvidor.finance.tradinghours.CandleQuote;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.utils.DateUtils;

import java.math.BigDecimal;

public abstract class VolumeCandleSeries extends AbstractCandleSeries {
    /**
     * Volume of the previous quote already counted into the current candle; starts at 0.
     */
    private long lastVolume;

    public VolumeCandleSeries(BaseKLineChart host) {
        super(host);
    }

    @Override
    protected void applyVolume(RealTimeQuote quote, CandleQuote toUpdate) {
        long current = quote.volume == null ? 0 : Long.valueOf(quote.volume);
        // Within one day a quote's volume replaces the previous quote's share, and on a new day it
        // adds on top. Example: amount 1000, lastVolume 200 and quote volume 250 give 1050 on the
        // same day, or 1250 on a new day.
        if (DateUtils.isSameDay(toUpdate.getTradeDate().getTime(), quote.tradeTime.getTime())) {
            long base = toUpdate.getAmount().longValue() - lastVolume;
            base += current;
            toUpdate.setAmount(new BigDecimal(base));
        } else {
            long base = toUpdate.getAmount().longValue();
            base += current;
            toUpdate.setAmount(new BigDecimal(base));
        }
        toUpdate.setTradeDate(quote.tradeTime);
        lastVolume = current;
    }

    @Override
    protected boolean isVolumeCumulative() {
        return true;
    }
}
