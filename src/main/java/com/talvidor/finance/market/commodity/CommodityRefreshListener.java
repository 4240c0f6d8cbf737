/*
 * Pull-to-refresh handler that keeps the commodity spinner on and starts a new futures data
 * request.
 */
package com.talvidor.finance.market.commodity;

import android.support.v4.widget.SwipeRefreshLayout;

class CommodityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommodityFragment owner;

    CommodityRefreshListener(CommodityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.binding.refresher.setRefreshing(true);
        owner.refreshData();
    }
}
