/*
 * Holds an observable currency id for data binding, starting at the local currency id that
 * ForeignExchangeManager reports when the object is built.
 */
package com.talvidor.finance.portfolio.view;

import android.databinding.ObservableField;

import com.talvidor.finance.global.ForeignExchangeManager;

public class CurrencyViewModel {
    public ObservableField<Integer> currencyId = new ObservableField<>();

    public CurrencyViewModel() {
        currencyId.set(ForeignExchangeManager.getInstance().getLocalCurrencyId());
    }
}
