/*
 * Retry handler for the fund ranking screen: a click starts a fresh ranking request through the
 * fragment's loadFundRanking, which first cancels any request still pending.
 */
package com.talvidor.finance.stocks.fundranking;

import android.view.View;

class FundRankingClickListener implements View.OnClickListener {
    final FundRankingFragment fragment;

    FundRankingClickListener(FundRankingFragment fundRankingFragment) {
        this.fragment = fundRankingFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadFundRanking();
    }
}
