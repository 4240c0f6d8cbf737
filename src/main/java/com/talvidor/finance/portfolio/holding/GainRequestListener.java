/*
 * Receives the portfolio gain response for a HoldingFragment. A success wraps the data in a view
 * model and puts it into the fragment's view model. Either outcome ends the swipe-refresh spinner.
 */
package com.talvidor.finance.portfolio.holding;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.PortfolioGainBase;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;

/**
 * Request listener for portfolio gain
 */
class GainRequestListener implements RequestListener {
    final com.talvidor.finance.portfolio.holding.HoldingFragment fragment;

    GainRequestListener(com.talvidor.finance.portfolio.holding.HoldingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(retrofit2.Call response, Object base) {
        // The untyped result is cast to PortfolioGainBase; any other type throws
        // ClassCastException.
        onGainLoaded(response, (PortfolioGainBase) base);
    }

    public void onGainLoaded(retrofit2.Call<PortfolioGainBase> response, PortfolioGainBase base) {
        PortfolioGainViewModel portfolioGainViewModel = new PortfolioGainViewModel(base);
        portfolioGainViewModel.splitTickersByHolding();
        // A new object replaces the observable value, so observers of portfolioGain see a change.
        fragment.viewModel.portfolioGain.set(portfolioGainViewModel);
        fragment.stopRefreshing();
    }

    @Override
    public void onFailure(ErrorResponse response) {
        com.talvidor.finance.util.Logger.debug(HoldingFragment.TAG, "request portfolio gain failed, errorCode=" + response.code + response.msg);
        // A failure stops the spinner too, leaving the earlier gain data in place.
        fragment.stopRefreshing();
    }
}
