/*
 * Swipe-to-refresh handler that asks the TickerHoldingFragment to reload its trades. loadTradings
 * ignores the pull while an earlier trades request is still open.
 */
package com.talvidor.finance.portfolio.gain;

import android.support.v4.widget.SwipeRefreshLayout;

class HoldingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TickerHoldingFragment fragment;

    HoldingRefreshListener(TickerHoldingFragment f) {
        fragment = f;
    }

    @Override
    public void onRefresh() {
        fragment.loadTradings();
    }
}
