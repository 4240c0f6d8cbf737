/*
 * On a pull-to-refresh gesture, keeps the spinner showing and reloads tab data and news.
 * FundTabListener stops the spinner later through refreshHandler.
 */
package com.talvidor.finance.market.fund;

import android.support.v4.widget.SwipeRefreshLayout;

class FundRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final FundFragment fragment;

	FundRefreshListener(FundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.binding.swipeRefresh.setRefreshing(true);
		fragment.refreshData();
	}
}
