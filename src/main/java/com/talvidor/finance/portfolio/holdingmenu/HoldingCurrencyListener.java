/*
 * Holdings-screen spinner callback that stores the currency id at the chosen position, in
 * ForeignExchangeManager's ordering, in the portfolio gain model. Unlike CurrencySpinnerListener,
 * it sends nothing to the server.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.view.View;
import android.widget.AdapterView;

import com.talvidor.finance.global.ForeignExchangeManager;

class HoldingCurrencyListener implements AdapterView.OnItemSelectedListener {
    final HoldingItemController holder;

    HoldingCurrencyListener(HoldingItemController holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        holder.viewModel.portfolioGain.get().currencyId.set(ForeignExchangeManager.getInstance().getCurrencyIdAtIndex(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
