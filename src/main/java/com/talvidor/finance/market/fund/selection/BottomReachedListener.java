/*
 * Loads the next page of funds when the scroll view reports that its bottom was reached, by
 * calling the fragment's queryFunds, which adds results after the funds already held.
 */
package com.talvidor.finance.market.fund.selection;

import com.talvidor.finance.utils.loadmore.InteractiveScrollView;

class BottomReachedListener implements InteractiveScrollView.OnBottomReachedListener {
    final FundSelectionFragment fragment;

    BottomReachedListener(FundSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBottomReached() {
        fragment.queryFunds();
    }
}
