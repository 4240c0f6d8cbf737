/*
 * Holds three observable text fields for a portfolio item, each starting as an empty string rather
 * than null, together with the ticker list callbacks given at construction, for data binding.
 */
package com.talvidor.finance.portfolio.home;

import android.databinding.ObservableField;

import com.talvidor.finance.portfolio.adapter.TickerListAdapter.TickerListCallbacks;

public class PortfolioItemViewModel {

    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> subtitle = new ObservableField<>("");
    public final ObservableField<String> summary = new ObservableField<>("");

    public final TickerListCallbacks category;

    public PortfolioItemViewModel(TickerListCallbacks category) {
        this.category = category;
    }
}
