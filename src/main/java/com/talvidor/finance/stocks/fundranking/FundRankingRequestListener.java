/*
 * Receives the fund ranking request's outcome and updates the owning FundRankingFragment. It
 * chooses which of the list, no-data, error and progress views is visible, and clears the
 * fragment's rankingCall.
 */
package com.talvidor.finance.stocks.fundranking;

import android.view.View;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.FundRanking;

import java.util.ArrayList;

import retrofit2.Call;

class FundRankingRequestListener implements RequestListener {
    final FundRankingFragment fragment;

    FundRankingRequestListener(FundRankingFragment fundRankingFragment) {
        this.fragment = fundRankingFragment;
    }

    @Override
    public void onSuccess(Call apiResponse, Object rankingsObj) {
        // The raw result is cast to ArrayList, so a result of another type throws
        // ClassCastException here.
        onRankingsLoaded(apiResponse, (ArrayList) rankingsObj);
    }

    public void onRankingsLoaded(Call<ArrayList<FundRanking>> response, ArrayList<FundRanking> rankings) {
        // An empty list shows the no-data view whatever the loading flag holds; a null list would
        // throw here.
        if (rankings.isEmpty()) {
            this.fragment.binding.loadNoDataView.setVisibility(View.VISIBLE);
            this.fragment.binding.rankingView.setVisibility(View.GONE);
            this.fragment.binding.loadErrorView.setVisibility(View.GONE);
            this.fragment.binding.loadingProgressView.setVisibility(View.GONE);
            this.fragment.rankingCall = null;
            return;
        } else if (this.fragment.loading) {
            this.fragment.viewModel.rankings.set(rankings);
            // Setting the view model again makes the binding pick up the newly set rankings list.
            this.fragment.binding.setViewModel(this.fragment.viewModel);
            this.fragment.binding.rankingView.setVisibility(View.VISIBLE);
            this.fragment.binding.loadErrorView.setVisibility(View.GONE);
            this.fragment.binding.loadingProgressView.setVisibility(View.GONE);
            this.fragment.binding.loadNoDataView.setVisibility(View.GONE);
            this.fragment.rankingCall = null;
        }
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        // Clearing loading makes a later non-empty success be ignored until loadFundRanking sets
        // it again; the error view shown here is the one that retries on click.
        this.fragment.loading = false;
        this.fragment.binding.loadNoDataView.setVisibility(View.GONE);
        this.fragment.binding.rankingView.setVisibility(View.GONE);
        this.fragment.binding.loadErrorView.setVisibility(View.VISIBLE);
        this.fragment.binding.loadingProgressView.setVisibility(View.GONE);
        this.fragment.rankingCall = null;
    }
}
