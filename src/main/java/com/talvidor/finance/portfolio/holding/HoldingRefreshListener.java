/*
 * On a swipe it requests fresh gain data and at once redraws the list with the current data. The
 * spinner stops later, when GainRequestListener gets the response or an error.
 */
package com.talvidor.finance.portfolio.holding;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refresh listener for the holding list
 */
class HoldingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final com.talvidor.finance.portfolio.holding.HoldingFragment fragment;
    final com.talvidor.finance.portfolio.holding.HoldingAdapter adapter;

    HoldingRefreshListener(com.talvidor.finance.portfolio.holding.HoldingFragment fragment, com.talvidor.finance.portfolio.holding.HoldingAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        fragment.loadPortfolioGain();
        adapter.notifyDataSetChanged();
    }
}
