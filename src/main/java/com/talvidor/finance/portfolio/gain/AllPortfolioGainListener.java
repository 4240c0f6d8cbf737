/*
 * Callback for the all-portfolio gain request owned by PortfolioGainFragment. A success publishes
 * a new view model through the presenter's observable. Both outcomes set the fragment's gainCall
 * back to null.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.AllPortfolioGainBase;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.portfolio.binding.AllPortfolioGainViewModel;

/**
 * Handles the all-portfolio gain reply and clears the fragment's in-flight handle either way.
 */
class AllPortfolioGainListener implements RequestListener<AllPortfolioGainBase> {
    final PortfolioGainFragment owner;

    AllPortfolioGainListener(PortfolioGainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(retrofit2.Call<AllPortfolioGainBase> response, AllPortfolioGainBase result) {
        handleGain(response, result);
    }

    public void handleGain(retrofit2.Call<AllPortfolioGainBase> response, AllPortfolioGainBase result) {
        // The result is wrapped without a null check, so the wrapper receives whatever the server
        // returned.
        owner.presenter.allPortfolioGainObservable.set(new AllPortfolioGainViewModel(result));
        // Clearing the handle lets the next loadGain start a new request.
        owner.gainCall = null;
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        // A failure leaves the observable untouched, so the last published gain stays in place;
        // only the in-flight handle is cleared.
        owner.gainCall = null;
    }
}
