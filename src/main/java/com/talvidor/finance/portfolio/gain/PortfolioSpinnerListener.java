/*
 * Reacts to a portfolio choice: the index picks an id from viewModel.portfolioIds, and that id
 * becomes the trade's portfolio. The active portfolio with that id supplies its items as the new
 * positions, which are filtered to tradable ones and loaded into the ticker spinner. If no active
 * portfolio matches, the positions and the spinner stay as they were.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.View;
import android.widget.AdapterView;

import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.usercenter.common.UserProfile;

import java.util.List;

/** 组合选择
 */
class PortfolioSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AddOrEditTradingFragment owner;

    PortfolioSpinnerListener(AddOrEditTradingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
        this.owner.viewModel.portfolio.portfolioId.set(this.owner.viewModel.portfolioIds.get(position));
        List<LocalPortfolio> tmpPorts = UserProfile.getCurrentUser().getPortfolioList().getActivePortfolios();
        for (LocalPortfolio p : tmpPorts) {
            if (p.getPortfolioId().equals(this.owner.viewModel.portfolio.portfolioId.get())) {
                this.owner.portfolioPositions = p.getItems();
                this.owner.filterTradable();
                this.owner.setupTickerSpinner();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
