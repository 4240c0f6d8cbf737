/*
 * Click handler that selects the clicked chart tab on the stock header.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

import com.talvidor.finance.utils.TickerChartTab;

class ChartTabClickListener implements View.OnClickListener {
    final StockHeader header;

    ChartTabClickListener(StockHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a TickerChartTab; attaching this listener to any other view
        // throws ClassCastException.
        header.selectTab((TickerChartTab) view, false);
    }
}
