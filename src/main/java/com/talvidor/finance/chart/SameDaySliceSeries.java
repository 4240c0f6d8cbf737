package com.talvidor.finance.chart;

import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.utils.DateUtils2;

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
            if (DateUtils2.isSameDay(a, b)) {
                if (next.tickerMinutes.size() > 0) {
                    List<TickerMinuteSliceBase> oldDatas = this.slices.tickerMinutes;
                    List<TickerMinuteSliceBase> nextDatas = next.tickerMinutes;
                    TickerMinuteSliceBase first = oldDatas.get(0);
                    TickerMinuteSliceBase last = nextDatas.get(nextDatas.size() - 1);
                    // If the batch's first minute matches the oldest stored minute, the batch's
                    // last item overwrites that slice. The remaining items are prepended so that
                    // the list stays in time order.
                    if (DateUtils2.isSameMinute(a, b)) {
                        first.assign(last);
                        nextDatas.remove(nextDatas.size() - 1);
                        oldDatas.addAll(0, nextDatas);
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
