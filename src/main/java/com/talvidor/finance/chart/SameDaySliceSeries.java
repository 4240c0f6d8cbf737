package com.talvidor.finance.chart;

import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.utils.DateUtils;

import java.util.List;

public class SameDaySliceSeries extends MinuteSliceSeriesBase {
    public SameDaySliceSeries(int tickerId, BaseChart host) {
        super(tickerId, host);
    }

    /**
     * An empty current list is replaced outright. An empty incoming list leaves the current data
     * unchanged.
     */
    @Override
    protected void mergeSlices(TickerMinuteSliceListBase next) {
        if (slices == null || slices.tickerMinutes == null || slices.tickerMinutes.size() == 0) {
            this.slices = next;
        } else if (next != null && next.tickerMinutes != null && next.tickerMinutes.size() != 0) {
            long a = this.slices.tickerMinutes.get(0).tradeTime.getTime();
            long b = next.tickerMinutes.get(0).tradeTime.getTime();
            // A batch from a different day replaces everything, so this series only ever holds a
            // single day.
            if (DateUtils.isSameDay(a, b)) {
                if (next.tickerMinutes.size() > 0) {
                    List<TickerMinuteSliceBase> oldDatas = this.slices.tickerMinutes;
                    List<TickerMinuteSliceBase> nextDatas = next.tickerMinutes;
                    TickerMinuteSliceBase last = oldDatas.get(oldDatas.size() - 1);
                    TickerMinuteSliceBase first = nextDatas.get(0);
                    // The batch starts at the cursor, the newest stored minute. If the batch's
                    // first minute matches it, that item overwrites the stored slice and the rest
                    // are appended, so the list stays in time order without a repeated minute.
                    if (DateUtils.isSameMinute(last.tradeTime.getTime(), b)) {
                        last.assign(first);
                        nextDatas.remove(0);
                        oldDatas.addAll(nextDatas);
                    } else {
                        oldDatas.addAll(nextDatas);
                    }
                }
            } else {
                this.slices = next;
            }
        }
    }
}
