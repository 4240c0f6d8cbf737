/*
 * Repeating task whose ticks each ask the stock header to request ticker page info again.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.utils.RepeatingTask;

class HeaderTickTask extends RepeatingTask {
    final StockHeader header;

    HeaderTickTask(StockHeader header) {
        this.header = header;
    }

    @Override
    protected void onTick() {
        header.requestTickerPageInfo();
    }
}
