/*
 * Receives real-time quote responses and writes each quote's price, change and change ratio into
 * the matching watch list index tuples of the current user. It then asks the portfolio fragment to
 * reload indexes and rebuild the current page's view model. Only quotes whose ticker id appears as
 * a string key in the fragment's tickerMap are applied. A failed request changes nothing.
 */
package com.talvidor.finance.portfolio.home;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerSimpleRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.binding.WatchListTickerListViewModel;

import java.util.List;

class PortfolioQuoteListener implements RequestListener {
    final PortfolioFragment presenter;

    PortfolioQuoteListener(final PortfolioFragment presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(retrofit2.Call response, Object data) {
        // Unchecked cast: the response data must be a list of TickerSimpleRealTimeBase.
        refreshQuotes(response, (List<TickerSimpleRealTimeBase>)data);

    }

    public void refreshQuotes(retrofit2.Call<List<com.talvidor.finance.networkapi.beans.TickerSimpleRealTimeBase>> response, List<TickerSimpleRealTimeBase> data) {
        for (final TickerSimpleRealTimeBase quote : data) {
            // Null quotes and quotes without a ticker id are skipped. The map is keyed by the id's
            // string form, so id 700 is looked up as "700".
            if (quote != null && quote.tickerId != null
                    && presenter.tickerMap.containsKey(quote.tickerId.toString())) {
                // Copy the fresh quote into every matching watch list index entry.
                WatchListTickerListViewModel watchListIsList = ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser().getWatchListIndexList();
                // The inner loop scans every index tuple and updates each one that matches, not
                // only the first.
                if (watchListIsList != null && watchListIsList.getTickers() != null && watchListIsList.getTickers().size() > 0) {
                    for (int i = 0; i < watchListIsList.getTickerCount(); i++) {
                        TickerTuple tickerTuple = ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser().getWatchListIndex(i);
                        // Comparing intValue lets boxed ids of equal value match even when they
                        // are different objects.
                        if (tickerTuple != null && tickerTuple.tickerId.intValue() == quote.tickerId.intValue()) {
                            tickerTuple.price.set(quote.close);
                            tickerTuple.change.set(quote.change);
                            tickerTuple.changeRatio.set(quote.changeRatio);
                        }
                    }
                }
            }
        }

        // Runs once per response, after all quotes are applied, and only when the fragment has a
        // current page to rebuild.
        if (presenter.getCurrentFragment() != null) {
            presenter.loadWatchListIndexes();
            presenter.updateViewModel(presenter.getCurrentFragment().getViewModel(), presenter.getCurrentPortfolio());

        }
    }

    @Override
    public void onFailure(ErrorResponse response) {
    }
}
