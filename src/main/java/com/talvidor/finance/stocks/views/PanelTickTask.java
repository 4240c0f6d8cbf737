/*
 * Repeating task whose ticks each ask the header panel to load the real-time ticker again.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.utils.RepeatingTask;

class PanelTickTask extends RepeatingTask {
    final StockHeaderPanel panel;

    PanelTickTask(StockHeaderPanel panel) {
        this.panel = panel;
    }

    @Override
    protected void onTick() {
        panel.loadRealTimeTicker();
    }
}
