/*
 * Forwards a tap on a landscape chart tab to StockMainViewLand.access$6900. The clicked view is
 * cast to TickerChartTab, so this listener must only be set on such tabs.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

import com.talvidor.finance.utils.TickerChartTab;

class LandChartTabClickListener implements View.OnClickListener {

    final StockMainViewLand panel;

    LandChartTabClickListener(StockMainViewLand panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        StockMainViewLand.access$6900(panel, (TickerChartTab) v);
    }
}
