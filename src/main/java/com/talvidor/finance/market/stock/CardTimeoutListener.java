/*
 * Bridges the poll timer to a card: each timeout calls the owning card's onRefresh.
 */
package com.talvidor.finance.market.stock;

import com.talvidor.finance.i.TimerCallbackManager;

class CardTimeoutListener implements TimerCallbackManager.TimeoutListener {
    final BaseStockCard owner;

    CardTimeoutListener(BaseStockCard owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeout() {
        owner.onRefresh();
    }
}
