/*
 * Click handler that refreshes the stock header's chart.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final StockHeader header;

    HeaderClickListener(StockHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.refreshChart();
    }
}
