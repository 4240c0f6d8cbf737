package com.talvidor.finance.stocks.financials;

import android.databinding.ab;

/**
 * Holds the financials data observed by the layout binding.
 */
public class FinanceItemsViewModel {

    public ab<FinancialsData> items = new ab<>();
}
