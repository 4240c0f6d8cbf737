/*
 * Holds the observable state of the holdings screen: the portfolio, the latest gain view model,
 * the option index that chooses open or closed rows, and an empty flag for each list.
 * HoldingAdapter reads its rows through getVisibleItems. The two working binding adapters redraw a
 * RecyclerView when the bound gain data or option changes.
 */
package com.talvidor.finance.portfolio.holding;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.networkapi.beans.PortfolioDayGainTrendBase;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel;

import java.util.ArrayList;
import java.util.List;

public class HoldingViewModel{
    public final ObservableField<PortfolioGainViewModel> portfolioGain = new ObservableField<>();
    /**
     * 0 selects the gainingTickers list as the shown rows; any other value selects losingTickers.
     */
    public final ObservableField<Integer> optionIndex = new ObservableField<>();
    public final ObservableField<Boolean> holdingsEmpty = new ObservableField<>(false);
    /**
     * closedEmpty is true only when option 1 is chosen and losingTickers is empty; holdingsEmpty
     * works the same way for option 0.
     */
    public final ObservableField<Boolean> closedEmpty = new ObservableField<>(false);
    public final ObservableField<List<PortfolioDayGainTrendBase>> dayGainTrend = new ObservableField<>();
    public final ObservableField<LocalPortfolio> portfolio = new ObservableField<>();

    public HoldingViewModel(LocalPortfolio portfolio) {
        this.portfolio.set(portfolio);
        portfolioGain.set(new PortfolioGainViewModel());
        // optionIndex is set before the empty flags, which read it; left unset it would be null
        // and unboxing would throw.
        optionIndex.set(0);
        dayGainTrend.set(new ArrayList<PortfolioDayGainTrendBase>());
        holdingsEmpty.set(portfolioGain.get().gainingTickers.size() == 0 && optionIndex.get() == 0);
        closedEmpty.set(portfolioGain.get().losingTickers.size() == 0 && optionIndex.get() == 1);
    }

    @BindingAdapter("dayGainTrendList")
    public static void bindDayGainTrend(View view, List<PortfolioDayGainTrendBase> trend) {
    }

    /**
     * Both redraw adapters call getAdapter() on the view, so the RecyclerView must already have an
     * adapter when the binding runs.
     */
    @BindingAdapter("portfolioGain")
    public static void bindPortfolioGain(RecyclerView view, PortfolioGainViewModel gainData) {
        view.getAdapter().notifyDataSetChanged();
    }

    @BindingAdapter("holdingOption")
    public static void bindHoldingOption(RecyclerView view, Integer optionIndex) {
        view.getAdapter().notifyDataSetChanged();
    }

    public List<com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel> getHoldingItems() {
        // Reading the list also refreshes the matching empty flag, so the flags follow whatever
        // the adapter last counted.
        holdingsEmpty.set(portfolioGain.get().gainingTickers.size() == 0 && optionIndex.get() == 0);
        return portfolioGain.get().gainingTickers;
    }

    public List<PortfolioTickerGainViewModel> getClosedItems() {
        closedEmpty.set(portfolioGain.get().losingTickers.size() == 0 && optionIndex.get() == 1);
        return portfolioGain.get().losingTickers;
    }

    public List<PortfolioTickerGainViewModel> getVisibleItems() {
        return optionIndex.get() == 0 ? getHoldingItems() : getClosedItems();
    }

    public List<com.talvidor.finance.portfolio.sync.PortfolioTickerItem> getHoldings() {
        return portfolio.get().getItems();
    }

    public com.talvidor.finance.portfolio.sync.PortfolioTickerItem findHolding(Integer tickerId) {
        // A linear search that returns the first holding with an equal tickerId, or null when none
        // matches.
        for (com.talvidor.finance.portfolio.sync.PortfolioTickerItem holding : getHoldings()) {
            if (holding.tickerId.equals(tickerId)) {
                return holding;
            }
        }
        return null;
    }
}
