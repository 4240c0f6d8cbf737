package com.talvidor.finance.stocks.views;

import android.view.animation.AlphaAnimation;

/**
 * Starts the fade animation on the up layer of the heartbeat price view when it is run.
 */
class HeartbeatFadeRunnable implements Runnable {
    final StockHeartbeatPrice heartbeatPrice;

    HeartbeatFadeRunnable(StockHeartbeatPrice heartbeatPrice) {
        this.heartbeatPrice = heartbeatPrice;
    }

    @Override
    public void run() {
        AlphaAnimation mAnima = heartbeatPrice.getAlphaAnim();
        heartbeatPrice.upLayer.startAnimation(mAnima);
    }
}
