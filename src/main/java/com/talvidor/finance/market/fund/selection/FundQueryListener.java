/*
 * Receives pages of funds from the fund query and adds them to the fragment's shared list, which
 * the list adapter shows. It stops the refresh spinner whether the call succeeds or fails.
 */
package com.talvidor.finance.market.fund.selection;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.MarketFund;

import java.util.ArrayList;

class FundQueryListener implements RequestListener<ArrayList<MarketFund>> {
    final FundSelectionFragment fragment;

    FundQueryListener(FundSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(retrofit2.Call<ArrayList<MarketFund>> result, ArrayList<MarketFund> data) {
        onFundsLoaded(result, data);
    }

    public void onFundsLoaded(retrofit2.Call<ArrayList<MarketFund>> result, ArrayList<MarketFund> objectData) {
        // After a filter change or pull-to-refresh, the first response replaces what the list
        // holds. The flag is then cleared, so later pages append.
        if (fragment.needsReload) {
            fragment.params.funds.clear();
            fragment.needsReload = false;
        }
        if (objectData != null) {
            fragment.params.funds.addAll(objectData);
            fragment.binding.resultList.getAdapter().notifyDataSetChanged();
            // Clearing request records that no call is pending, so queryFunds has nothing to
            // cancel.
            fragment.request = null;
        }
        fragment.binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        fragment.request = null;
        fragment.binding.swipeRefreshLayout.setRefreshing(false);
    }
}
