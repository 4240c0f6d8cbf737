/*
 * Shows the market-index summary card from the watch_list_index_card layout. It binds the shared
 * PortfolioObservables, which holds the index tickers, and a PortfolioClickListener2 given to
 * newInstance. PortfolioFragment.refreshCards adds this card only when the market-index setting is
 * on and at least one index ticker resolved.
 */
package com.talvidor.finance.portfolio.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.WatchListIndexCardBinding;
import com.talvidor.finance.utils.BaseFragment;

public class IndexCardFragment extends BaseFragment {
    private WatchListIndexCardBinding binding;
    private PortfolioObservables holder;
    private PortfolioClickListener2 portfolio;

    /**
     * The references are kept in fields rather than arguments, so newInstance is the only way to
     * give this card its data.
     */
    public static IndexCardFragment newInstance(PortfolioObservables holder, PortfolioClickListener2 portfolio) {
        IndexCardFragment fragment = new IndexCardFragment();
        fragment.holder = holder;
        fragment.portfolio = portfolio;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.watch_list_index_card, container, false);
        // The holder is bound as the layout's item variable, so the card reads the same
        // observables the portfolio screen updates and changes with them.
        binding.setItem(holder);
        binding.setPortfolioItem(portfolio);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
