/*
 * Receives the result of the portfolio gain request for a page fragment. On success it clears the
 * pending call, stores the result as a view model and posts it on the event bus. It then merges
 * the gains into the portfolio, saves user data and rebuilds the type groups. On failure it only
 * clears the pending call.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.PortfolioGainBase;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.events.ItemEvent;

class PortfolioGainListener implements RequestListener {
    final PortfolioPageFragment fragment;

    PortfolioGainListener(PortfolioPageFragment portfoliopagefragment) {
        fragment = portfoliopagefragment;
    }

    @Override
    public void onSuccess(retrofit2.Call apiresponse, Object obj) {
        applyGain(apiresponse, (PortfolioGainBase) obj);
    }

    public void applyGain(retrofit2.Call<PortfolioGainBase> apiresponse, PortfolioGainBase portfoliogainbase) {
        fragment.portfolioGainCall = null;
        fragment.viewModel = new PortfolioGainViewModel(portfoliogainbase);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ItemEvent(fragment.viewModel));
        fragment.getPortfolio().applyGains(portfoliogainbase);
        ((MainApplication)SystemUtils.getContext()).getUserContext().saveUserData();
        fragment.rebuildGroups();
        // If the rebuilt groups no longer contain the selected type, the selection falls back to
        // TYPE_ALL, so the page never shows a type that has no group.
        if(!fragment.typeIds.contains(fragment.selectedType))
            fragment.setSelectedType(PortfolioPageFragment.TYPE_ALL);
    }

    @Override
    public void onFailure(ErrorResponse errorresponse) {
        fragment.portfolioGainCall = null;
    }
}
