/*
 * Receives the fund brief response for a BriefFragment and pushes it into the fragment's view
 * model, binding and click handler. A success takes effect only when the data is not null and the
 * fragment is still loading. A failure shows the error view and hides the content and spinner.
 * Both paths clear the fragment's call reference, but the success path does so only when the data
 * is applied.
 */
package com.talvidor.finance.stocks.brief;

import android.view.View;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.BonusBrief;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.FundBrief;

import java.util.ArrayList;

class BriefRequestListener implements RequestListener {
    final BriefFragment fragment;

    BriefRequestListener(BriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(retrofit2.Call response, Object data) {
        // The untyped data is cast to FundBrief, which is the type this request delivers.
        handleBrief(response, (FundBrief) data);
    }

    public void handleBrief(retrofit2.Call<FundBrief> response, FundBrief briefFund) {
        if (briefFund != null&&fragment.loading) {
            fragment.viewModel.brief.set(briefFund);
            ArrayList<BonusBrief> bonusList = briefFund.getBonusBrief();
            // The bonus list shown on screen is capped at two entries. A list of 5 shows items 0
            // and 1, while a list of 2 or fewer is shown whole. getBonusBrief must not return null
            // here.
            if (bonusList.size()>2){
                ArrayList<BonusBrief> bonusBriefs=new ArrayList<>();
                bonusBriefs.add(bonusList.get(0));
                bonusBriefs.add(bonusList.get(1));
                fragment.viewModel.bonuses.set(bonusBriefs);
            }
            if (briefFund.bonusBrief.size()<=2)
                fragment.viewModel.bonuses.set(bonusList);
            fragment.viewModel.managers.set(briefFund.managersDet);
            fragment.viewModel.spits.set(briefFund.spits);
            fragment.viewModel.managerNames.set(briefFund.managers);
            // Setting the view model on the binding attaches the layout to the observable fields
            // filled above.
            fragment.binding.setViewModel(fragment.viewModel);
            fragment.binding.setClickHandler(fragment.dataHolder);
            fragment.binding.fundBriefView.setVisibility(View.VISIBLE);
            fragment.binding.loadingProgressView.setVisibility(View.GONE);
            fragment.binding.loadErrorView.setVisibility(View.GONE);
            // set BonusClickHandler data
            fragment.dataHolder.bonusList = bonusList;
            fragment.dataHolder.managerList = briefFund.managersDet;
            fragment.dataHolder.sectionBinding = fragment.binding;
            fragment.fundCall = null;
        }
    }

    @Override
    public void onFailure(ErrorResponse response) {
        // Clearing loading here means any success callback that still arrives is ignored.
        fragment.loading = false;
        fragment.binding.loadingProgressView.setVisibility(View.GONE);
        fragment.binding.loadErrorView.setVisibility(View.VISIBLE);
        fragment.binding.fundBriefView.setVisibility(View.GONE);
        fragment.fundCall = null;
    }
}
