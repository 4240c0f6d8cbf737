/*
 * Observable holder of FinancialsData; setting items lets data binding refresh the bound views.
 */
package com.talvidor.finance.stocks.financials;

import android.databinding.ObservableField;

public class FinanceItemsViewModel {

    public ObservableField<FinancialsData> items = new ObservableField<>();
}
