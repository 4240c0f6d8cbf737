/*
 * On each timer timeout, asks the landscape view to request a fresh real-time ticker.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.i.TimerCallbackManager;

class LandTimeoutListener implements TimerCallbackManager.TimeoutListener {

    final StockMainViewLand panel;

    LandTimeoutListener(StockMainViewLand panel) {
        this.panel = panel;
    }

    @Override
    public void onTimeout() {
        panel.requestRealTimeTicker();
    }
}
