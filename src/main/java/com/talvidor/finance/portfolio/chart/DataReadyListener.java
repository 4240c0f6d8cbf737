/*
 * When a load finishes, flags the chart for redraw, rebuilds its data and layout, and asks the
 * host view to refresh.
 */
package com.talvidor.finance.portfolio.chart;

/**
 * 数据已经准备完毕执行接下来的操作
 */
class DataReadyListener implements PortfolioGainData.LoadCallback {

    final StockTrendChart chart;

    DataReadyListener(StockTrendChart chart) {
        this.chart = chart;
    }

    @Override
    public void onLoadFinished(boolean finished) {
        if (finished) {
            chart.needsRedraw = true;
            chart.loadData();
            chart.invalidateHost();
        }
    }
}
