/*
 * Merging five-day minute slice series that uses its own ticker id rather than the host's first
 * ticker.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.base.BaseChart;

public class TrendSliceSeries extends MergingSliceSeries {
    public TrendSliceSeries(int tickerId, BaseChart host) {
        super(tickerId, host);
    }

    @Override
    protected Integer getTickerId() {
        return tickerId;
    }
}
