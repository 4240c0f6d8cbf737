/*
 * Wraps one all-portfolio gain view model in an observable for layouts, and supplies an adapter
 * that refreshes a list when that bound value changes.
 */
package com.talvidor.finance.portfolio.binding;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;

/**
 * Holds the gain summary of all portfolios.
 *
 * @see AllPortfolioGainViewModel
 */
public class AllPortfolioGainListViewModel {

    public ObservableField<AllPortfolioGainViewModel> allPortfolioGainObservable = new ObservableField<>();

    public AllPortfolioGainListViewModel() {
        allPortfolioGainObservable.set(new AllPortfolioGainViewModel());
    }

    /**
     * Ignores the new value and only tells the list's adapter to redraw, so the view must already
     * have an adapter attached.
     */
    @BindingAdapter("allPortfolioGain")
    public static void bindAllPortfolioGain(RecyclerView recyclerView, AllPortfolioGainViewModel allPortfolioGain) {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

}
