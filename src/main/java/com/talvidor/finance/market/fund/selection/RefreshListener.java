/*
 * Handles pull-to-refresh by clearing the results, marking the next response as a replacement, and
 * querying again from count 0. FundQueryListener stops the spinner.
 */
package com.talvidor.finance.market.fund.selection;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FundSelectionFragment fragment;

    RefreshListener(FundSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.needsReload = true;
        fragment.params.funds.clear();
        fragment.binding.resultList.getAdapter().notifyDataSetChanged();
        fragment.queryFunds();
    }
}
