/*
 * Starts a pull-to-refresh by showing the spinner and asking refreshData to start any request not
 * already running.
 */
package com.talvidor.finance.market.stock;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StockMarketFragment owner;

    RefreshListener(StockMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.binding.swipeRefresh.setRefreshing(true);
        owner.refreshData();
    }
}
