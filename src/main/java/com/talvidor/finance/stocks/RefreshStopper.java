/*
 * Runnable that hides the activity's swipe-refresh spinner when it is run.
 */
package com.talvidor.finance.stocks;

class RefreshStopper implements Runnable {
    final TickerActivity activity;

    RefreshStopper(TickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefresh.setRefreshing(false);
    }
}
