/*
 * Receives the filter options requested in onCreateView, fills the four pickers on the fragment,
 * and then runs the first fund query.
 */
package com.talvidor.finance.market.fund.selection;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.FundSelectionSpinners;

class SpinnerLoadListener implements RequestListener<FundSelectionSpinners> {
    final FundSelectionFragment fragment;

    SpinnerLoadListener(FundSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(retrofit2.Call<FundSelectionSpinners> result, FundSelectionSpinners data) {
        onSpinnersLoaded(result, data);
    }

    public void onSpinnersLoaded(retrofit2.Call<FundSelectionSpinners> result, FundSelectionSpinners objectData) {
        if (objectData != null) {
            // The pickers are set before queryFunds so params already hold their defaults when the
            // first request is built. Those defaults include All for region and fund type, and the
            // fifth earnings entry when there are at least five.
            fragment.setRegionSpinners(objectData.marketRegionList);
            fragment.setFundTypeSpinners(objectData.typeSpinnerList);
            fragment.setEarningsSpinners(objectData.earningsSpinnerList);
            fragment.setRatingAgencySpinners(objectData.ratingAgenciesSpinnerList);
            fragment.queryFunds();
        }
    }

    /**
     * On failure, or on a null body, the pickers stay empty and no fund query is started.
     */
    @Override
    public void onFailure(ErrorResponse errorResponse) {

    }
}
