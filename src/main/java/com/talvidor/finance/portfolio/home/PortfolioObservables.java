/*
 * Groups the observable state the portfolio screen binds to. The visibility and editability flags
 * start true; the gain view model, summary portfolio and ticker tuples start empty until set.
 * PortfolioClickListener2 reads summary to open the holdings screen for that portfolio.
 */
package com.talvidor.finance.portfolio.home;

import android.databinding.ObservableField;

import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;

import java.util.List;

public class PortfolioObservables {
    public ObservableField<Boolean> isVisible = new ObservableField<Boolean>(true);

    public ObservableField<PortfolioGainViewModel> portfolio = new ObservableField<PortfolioGainViewModel>();

    public ObservableField<LocalPortfolio> summary = new ObservableField<LocalPortfolio>();

    public ObservableField<List<TickerTuple>> tickers = new ObservableField<List<TickerTuple>>();

    public ObservableField<Boolean> isEditable = new ObservableField<Boolean>(true);
}
