/*
 * Handles a choice in the owner's ticker picker: requests a real-time quote for the chosen
 * position, stores its ticker id and type name in the view model, and shows its currency symbol on
 * the price, amount and fee labels.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.View;
import android.widget.AdapterView;

import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.utils.StringUtils;

class CurrencySelectListener implements AdapterView.OnItemSelectedListener {
    final AddOrEditTradingFragment owner;

    CurrencySelectListener(AddOrEditTradingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner index i is used as an index into portfolioPositions, so the spinner's order
        // must match that list.
        PortfolioTickerItem ticker = owner.portfolioPositions.get(i);
        TalvidorNetworkApi.getRealTimeTicker(ticker.tickerId + "", owner.realTimeListener);
        owner.viewModel.portfolio.tickerId.set(ticker.tickerId);

        owner.viewModel.tickerType.set(owner.getTickerTypeName(ticker.type));
        // A row with no currencyId falls back to the CNY currency id before the symbol lookup.
        String strCurrencySymbol = ForeignExchangeManager.getInstance().getCurrencySymbol(owner.portfolioPositions.get(i).currencyId != null ? owner.portfolioPositions.get(i).currencyId : ForeignExchangeManager.CurrencyIds.CURRENCY_ID_CNY);
        // If the lookup still yields an empty symbol, the literal "CNY" is shown instead.
        if (StringUtils.isEmpty(strCurrencySymbol)) {
            strCurrencySymbol = "CNY";
        }
        owner.viewModel.currencySymbols.set(0, strCurrencySymbol);
        owner.binding.priceCurrency.setText(strCurrencySymbol);
        owner.binding.entrustMoneyCurrency.setText(strCurrencySymbol);
        owner.binding.feeDescriptionCurrency.setText(strCurrencySymbol);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
