/*
 * When run, starts the alpha animation returned by getAlphaAnim on the heartbeat price's upLayer.
 */
package com.talvidor.finance.stocks.views;

class HeartbeatFadeRunnable implements Runnable {
    final StockHeartbeatPrice heartbeatPrice;

    HeartbeatFadeRunnable(StockHeartbeatPrice heartbeatPrice) {
        this.heartbeatPrice = heartbeatPrice;
    }

    @Override
    public void run() {
        heartbeatPrice.upLayer.startAnimation(heartbeatPrice.getAlphaAnim());
    }
}
