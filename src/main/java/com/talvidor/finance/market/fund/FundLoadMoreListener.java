/*
 * Asks for the next news page each time the fund tab's scroll view reports reaching its bottom.
 * loadNews cancels any page still loading.
 */
package com.talvidor.finance.market.fund;

import com.talvidor.finance.utils.loadmore.InteractiveScrollView;

class FundLoadMoreListener implements InteractiveScrollView.OnBottomReachedListener {
	final FundFragment fragment;

	FundLoadMoreListener(FundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBottomReached() {
		fragment.loadNews();
	}
}
