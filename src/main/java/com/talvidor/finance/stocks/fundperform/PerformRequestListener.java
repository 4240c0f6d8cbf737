/*
 * Receives the result of the fund performance request for one PerformFragment. On success it
 * stores the list in the fragment's view model, rebinds it and shows the content view. On failure
 * it resets the fragment's loaded flag and shows the error view. Both paths hide the progress view
 * and clear the fragment's pending call.
 */
package com.talvidor.finance.stocks.fundperform;

import android.view.View;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.FundPerform;
import retrofit2.Call;

import java.util.ArrayList;

class PerformRequestListener implements RequestListener {
    final PerformFragment fragment;

    PerformRequestListener(PerformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call apiResponse, Object arrayListObject) {
        Call<ArrayList<FundPerform>> fundPerformResponse = apiResponse;
        // The result arrives untyped and is cast to the FundPerform list the request returns.
        ArrayList<FundPerform> performArray = (ArrayList<FundPerform>) arrayListObject;
        handleSuccess(fundPerformResponse, performArray);
    }

    public void handleSuccess(Call<ArrayList<FundPerform>> response, ArrayList<FundPerform> performArray) {
        // A null result leaves the views and pendingCall as they were, so the progress view stays
        // visible.
        if (performArray == null) {
            return;
        }

        fragment.viewModel.performList.set(performArray);
        // Binding the view model again pushes the new list into the layout.
        fragment.binding.setViewModel(fragment.viewModel);

        fragment.binding.performView.setVisibility(View.VISIBLE);
        fragment.binding.loadErrorView.setVisibility(View.GONE);
        fragment.binding.loadingProgressView.setVisibility(View.GONE);
        fragment.pendingCall = null;
    }

    @Override
    public void onFailure(ErrorResponse response) {
        // Clearing the flag makes isLoading report false after a failure.
        fragment.loaded = false;
        fragment.binding.performView.setVisibility(View.GONE);
        fragment.binding.loadErrorView.setVisibility(View.VISIBLE);
        fragment.binding.loadingProgressView.setVisibility(View.GONE);
        fragment.pendingCall = null;
    }
}
