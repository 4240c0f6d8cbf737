/*
 * Pull-to-refresh handler. It runs the page's timer tick, rechecks watch list indexes, syncs all
 * portfolios and then reloads gain data.
 */
package com.talvidor.finance.portfolio.gain;

import android.support.v4.widget.SwipeRefreshLayout;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;

class PortfolioRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PortfolioPageFragment fragment;

    PortfolioRefreshListener(PortfolioPageFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        fragment.timerCallback.onTimeout();
        // Assumes the application context is a MainApplication; any other type throws
        // ClassCastException.
        MainApplication app = (MainApplication) SystemUtils.getContext();
        app.getUserContext().getCurrentUser().checkWatchListIndexes(false);
        PortfolioSyncManager.getInstance().syncPortfolios(false);
        fragment.refreshData();
    }
}
