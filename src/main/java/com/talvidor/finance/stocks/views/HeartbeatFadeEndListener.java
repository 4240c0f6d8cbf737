/*
 * An animation listener whose only work is done when the animation it is attached to ends.
 */
package com.talvidor.finance.stocks.views;

import android.view.animation.Animation;

/**
 * Ends the heartbeat flash: once the up layer has faded out, it is given the plain price again,
 * so the changed digits keep no direction colour.
 */
class HeartbeatFadeEndListener implements Animation.AnimationListener {
    final StockHeartbeatPrice heartbeatPrice;

    HeartbeatFadeEndListener(StockHeartbeatPrice heartbeatPrice) {
        this.heartbeatPrice = heartbeatPrice;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs after the fade rather than at its start, so the flash stays visible until it has
        // fully faded.
        heartbeatPrice.upLayer.setText(heartbeatPrice.getText());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
