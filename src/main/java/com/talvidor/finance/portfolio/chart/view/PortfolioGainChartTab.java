/*
 * A TextView tab that carries the StockTrendChart it stands for. PortfolioGainTrendChartCard
 * assigns the chart when it builds its tabs and reads it back on selection and on detach.
 */
package com.talvidor.finance.portfolio.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvidor.finance.portfolio.chart.StockTrendChart;

public class PortfolioGainChartTab extends TextView {
    /**
     * Null until setGainChart is called; the card's attach and detach helpers skip a null chart.
     */
    private StockTrendChart gainChart;

    public PortfolioGainChartTab(Context context) {
        super(context);
    }

    public PortfolioGainChartTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortfolioGainChartTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGainChart(StockTrendChart gainChart) {
        this.gainChart = gainChart;
    }

    public StockTrendChart getGainChart() {
        return gainChart;
    }
}
