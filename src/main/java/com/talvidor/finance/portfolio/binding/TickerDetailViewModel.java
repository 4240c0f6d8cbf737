/*
 * Bundles one portfolio ticker with its gain view model, trading count and list of trading items
 * for a detail screen. The constructor fills the ticker and count observables.
 */
package com.talvidor.finance.portfolio.binding;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;

import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;

import java.util.List;

/**
 * Databinding view model of {@link PortfolioTickerItem}.
 *
 * @see PortfolioTickerItem
 */
public class TickerDetailViewModel {

    public final PortfolioTickerItem source;

    public final ObservableField<PortfolioTickerGainViewModel> tickerObservable = new ObservableField<>();

    /**
     * The constructor does not set it and it is not final, so it starts empty and callers supply
     * or replace the list later.
     */
    public ObservableField<List<TradingItemViewModel>> tradingItemsObservable = new ObservableField<>();

    public final ObservableField<Integer> tradingCountObservable = new ObservableField<>();

    public TickerDetailViewModel(PortfolioTickerItem source, PortfolioTickerGainViewModel ticker, Integer tradingCount) {
        this.source = source;
        tickerObservable.set(ticker);
        tradingCountObservable.set(tradingCount);
    }

    @BindingAdapter("tickerTradingItemList")
    public static void bindTradingItemList(RecyclerView recyclerView, List<TradingItemViewModel> tradingItems) {
        // Ignores the list argument and redraws the whole RecyclerView, so an adapter must already
        // be attached.
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
