/*
 * Toggles the header grid board when the panel is tapped.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
    final StockHeaderPanel panel;

    PanelClickListener(StockHeaderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Only non-fund tickers and ETF funds expand; null ticker data and other funds ignore the
        // tap.
        if (panel.tickerData != null && (!panel.tickerData.isFund() || panel.tickerData.isFundETF())) {
            panel.gridBoard.toggle();
        }
    }
}
