/*
 * Ends the swipe refresh when a request listener signals. stopListening only does so once every
 * request field is null.
 */
package com.talvidor.finance.market.stock;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final StockMarketFragment owner;

    RefreshHandler(StockMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.stopListening();
    }
}
