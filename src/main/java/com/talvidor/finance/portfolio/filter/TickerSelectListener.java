/*
 * Adds a searched ticker to the portfolio picked in a dialog, then opens the trade editor for it.
 * The clicked index selects a portfolio from the list, and a new PortfolioTickerItem is built from
 * the search result. It is stored and announced on the default EventBus as an UPDATE ItemChange
 * only if the portfolio lacks that ticker id. The editor fragment is then handed to whichever
 * subscriber handles a posted FragmentRequest.
 */
package com.talvidor.finance.portfolio.filter;

import android.content.DialogInterface;

import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.adapter.PortfolioChoiceAdapter;

/**
 * Stock add listener
 */
final class TickerSelectListener implements DialogInterface.OnClickListener {
    final com.talvidor.finance.portfolio.sync.UserPortfolioList portfolioList;
    final PortfolioChoiceAdapter choiceAdapter;
    final TickerTuple ticker;
    final SearchResultTuple selectedResult;

    TickerSelectListener(com.talvidor.finance.portfolio.sync.UserPortfolioList portfolioList, SearchResultTuple searchResult, PortfolioChoiceAdapter choiceAdapter, TickerTuple ticker) {
        this.portfolioList = portfolioList;
        this.selectedResult = searchResult;
        this.choiceAdapter = choiceAdapter;
        this.ticker = ticker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked row index is the portfolio's index in the store's active list, which the
        // dialog rows follow.
        com.talvidor.finance.portfolio.sync.LocalPortfolio portfolio = portfolioList.getPortfolio(which);
        com.talvidor.finance.portfolio.sync.PortfolioTickerItem portfolioTicker = new com.talvidor.finance.portfolio.sync.PortfolioTickerItem(portfolio, selectedResult);
        // When the ticker is already present nothing is persisted or posted, but the dialog still
        // closes and the editor still opens with this newly built item.
        if (!PortfolioChoiceAdapter.containsTicker(portfolio, ticker.tickerId)) {
            portfolioTicker.persist(true);
            com.talvidor.finance.portfolio.sync.ItemChange itemChange = new com.talvidor.finance.portfolio.sync.ItemChange<>(portfolio, portfolioTicker,
                    0, com.talvidor.finance.portfolio.sync.SyncOperation.OperationType.UPDATE);
            org.greenrobot.eventbus.EventBus.getDefault().post(itemChange);
        }
        dialog.dismiss();

        // Open the trade editor for the chosen ticker
        portfolioTicker.currencyId = ticker.currencyId;
        final com.talvidor.finance.portfolio.gain.AddOrEditTradingFragment fragment = com.talvidor.finance.portfolio.gain.AddOrEditTradingFragment.createForTicker(portfolioTicker, null, ticker);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.talvidor.finance.FragmentRequest(fragment));
    }
}
