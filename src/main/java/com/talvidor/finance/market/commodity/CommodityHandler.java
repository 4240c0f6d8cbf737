/*
 * Main-thread handler that stops the commodity refresh spinner for any message it receives.
 */
package com.talvidor.finance.market.commodity;

import android.os.Handler;
import android.os.Message;

class CommodityHandler extends Handler {
    final CommodityFragment owner;

    CommodityHandler(CommodityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.startListening();
    }
}
