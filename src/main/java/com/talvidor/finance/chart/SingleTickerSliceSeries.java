/*
 * Same-day minute slice series that requests and reports slices for its own ticker id instead of
 * the host's first ticker.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.base.BaseChart;

public class SingleTickerSliceSeries extends SameDaySliceSeries {
    public SingleTickerSliceSeries(int tickerId, BaseChart host) {
        super(tickerId, host);
    }

    @Override
    protected Integer getTickerId() {
        return tickerId;
    }
}
