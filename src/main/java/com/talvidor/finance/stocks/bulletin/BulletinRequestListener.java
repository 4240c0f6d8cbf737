/*
 * Handles the fund bulletin response for a BulletinFragment. If the investments list is not empty
 * and the fragment is loading, the bulletin is set on the view model. An empty list hides the top
 * card. A failure clears hasFundData and loading. Every path clears fundCall and then recomputes
 * the empty state.
 */
package com.talvidor.finance.stocks.bulletin;

import android.view.View;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.FundBulletin;

class BulletinRequestListener implements RequestListener {
    final BulletinFragment fragment;

    BulletinRequestListener(BulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(retrofit2.Call response, Object data) {
        handleBulletin(response, (FundBulletin) data);
    }

    public void handleBulletin(retrofit2.Call<FundBulletin> response, FundBulletin bulletins) {
        // bulletins and its investments list must not be null here.
        if (!bulletins.investments.isEmpty()) {
            if (fragment.loading) {
                fragment.viewModel.fundBulletin.set(bulletins);
                fragment.binding.setViewModel(fragment.viewModel);
                fragment.hasFundData = true;
            }
        } else {
            // The top card is hidden whatever the loading flag is.
            fragment.binding.topCard.setVisibility(View.GONE);
        }
        fragment.fundCall = null;
        fragment.updateEmptyState();
    }

    @Override
    public void onFailure(ErrorResponse response) {
        fragment.loading = false;
        fragment.hasFundData = false;
        fragment.fundCall = null;
        fragment.updateEmptyState();
    }
}
