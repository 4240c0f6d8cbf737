/*
 * Reloads the sector detail on pull to refresh; loadSectorDetail cancels any pending request
 * before sending a new one.
 */
package com.talvidor.finance.market.stock.sectorcard.sectordetail;

import android.support.v4.widget.SwipeRefreshLayout;

class SectorDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SectorDetailActivity activity;

    SectorDetailRefreshListener(SectorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadSectorDetail();
    }
}
