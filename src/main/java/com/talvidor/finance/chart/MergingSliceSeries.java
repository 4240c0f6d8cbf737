/*
 * Minute slice series that appends each new batch onto the stored list, merging a repeated
 * boundary slot, then trims the list so it spans at most five distinct days counted from its
 * start.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MergingSliceSeries extends MinuteSliceSeriesBase {
    public MergingSliceSeries(int tickerId, BaseChart host) {
        super(tickerId, host);
    }

    @Override
    protected void mergeSlices(TickerMinuteSliceListBase next) {
        // Here a null or empty next.tickerMinutes keeps the stored data, as SameDaySliceSeries
        // would.
        if (slices == null || slices.tickerMinutes == null || slices.tickerMinutes.size() <= 0) {
            this.slices = next;
        } else if (next.tickerMinutes == null || next.tickerMinutes.size() <= 0) {
            return;
        } else {
            List<TickerMinuteSliceBase> oldDatas = this.slices.tickerMinutes;
            List<TickerMinuteSliceBase> nextDatas = next.tickerMinutes;
            TickerMinuteSliceBase last = oldDatas.get(oldDatas.size() - 1);
            TickerMinuteSliceBase next0 = nextDatas.get(0);
            long a = last.tradeTime.getTime();
            long b = next0.tradeTime.getTime();
            // A batch whose first slot matches the stored last slot overwrites that slot in place
            // before the rest is appended.
            if (DateUtils.isSameSlot(a, b)) {
                last.assign(next0);
                // Removing the merged item changes the batch's own list before its rest is
                // appended.
                nextDatas.remove(0);
                oldDatas.addAll(nextDatas);
            } else {
                oldDatas.addAll(nextDatas);
            }
            // keep only the slices of the first five days
            int size = oldDatas.size();
            a = DateUtils.toDayStart(oldDatas.get(0).tradeTime.getTime());
            int index;
            int contradiction = 0;
            int threashold = 5;
            // Each change of day start counts once, and the loop stops on the fifth change with
            // index at the first slice of a sixth day. Example: slices over six days stop at the
            // sixth day's first slice, so the first five days are kept.
            for (index = 1; index < size; ++index) {
                b = DateUtils.toDayStart(oldDatas.get(index).tradeTime.getTime());
                if (b != a) {
                    a = b;
                    ++contradiction;
                    if (contradiction >= threashold) {
                        break;
                    }
                } else {
                    a = b;
                }
            }
            if (index != size) {
                // The kept slices are copied out first because oldDatas is the same list that is
                // cleared next.
                List<TickerMinuteSliceBase> list = new ArrayList<>();
                for (int i = 0; i < index; ++i) {
                    list.add(oldDatas.get(i));
                }
                this.slices.tickerMinutes.clear();
                this.slices.tickerMinutes.addAll(list);
            }
        }
    }
}
