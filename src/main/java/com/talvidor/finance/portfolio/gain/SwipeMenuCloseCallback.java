/*
 * Callback that a row's swipe menu passes to confirmRemove. When the removal flow reports done, it
 * closes that row's swipe menu so the menu does not stay open.
 */
package com.talvidor.finance.portfolio.gain;

import com.tubb.smrv.SwipeHorizontalMenuLayout;

class SwipeMenuCloseCallback implements com.talvidor.finance.portfolio.gain.BasePortfolioListFragment.ActionCallback {
    final TickerItemClickListener listener;
    final SwipeHorizontalMenuLayout menuLayout;

    SwipeMenuCloseCallback(TickerItemClickListener tickeritemclicklistener, SwipeHorizontalMenuLayout swipehorizontalmenulayout) {
        listener = tickeritemclicklistener;
        menuLayout = swipehorizontalmenulayout;
    }

    @Override
    public void onDone() {
        menuLayout.smoothCloseMenu(0);
    }
}
