/*
 * Stores the currency id at the chosen spinner position, in ForeignExchangeManager's ordering, in
 * the shared all-portfolio gain model. It then has the controller send that id to the server
 * through updateCurrency, so the id must be written before the call.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.view.View;
import android.widget.AdapterView;

import com.talvidor.finance.global.ForeignExchangeManager;

class CurrencySpinnerListener implements AdapterView.OnItemSelectedListener {
    final PortfolioMenuController controller;

    CurrencySpinnerListener(PortfolioMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        controller.presenter.allPortfolioGainObservable.get().currencyId.set(ForeignExchangeManager.getInstance().getCurrencyIdAtIndex(position));
        controller.updateCurrency();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
