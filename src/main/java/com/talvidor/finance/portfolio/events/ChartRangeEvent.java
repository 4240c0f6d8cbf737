/*
 * Immutable message that carries a chart range's low and high bounds as boxed Float values, plus
 * the PortfolioGainItem they apply to.
 */
package com.talvidor.finance.portfolio.events;

import com.talvidor.finance.portfolio.chart.PortfolioGainItem;

/**
 * 涨幅图区间变化了
 */
public class ChartRangeEvent {
    public final Float low, high;
    public final PortfolioGainItem settings;

    public ChartRangeEvent(Float low, Float high, PortfolioGainItem settings) {
        this.low = low;
        this.high = high;
        this.settings = settings;
    }

}
