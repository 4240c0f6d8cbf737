package com.talvidor.finance.portfolio.view;

import android.databinding.ab;

import com.talvidor.finance.global.ForeignExchangeManager;

/**
 * Holds a currency id, starting from the local currency at construction.
 */
public class CurrencyViewModel {
    public ab<Integer> currencyId = new ab<>();

    public CurrencyViewModel() {
        currencyId.a(ForeignExchangeManager.getInstance().getLocalCurrencyId());
    }
}
