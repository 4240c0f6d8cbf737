/*
 * Selects a clicked chart tab and stores its position in tabs as selectedTabIndex, for example 2
 * for the third tab. IndicesRequestListener uses that index to select the same tab again after
 * each indices response.
 */
package com.talvidor.finance.market.stock;

import android.view.View;

import com.talvidor.finance.utils.TickerChartTab;

class TabClickListener implements View.OnClickListener {
    final StockMarketFragment owner;

    TabClickListener(StockMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // skip until the tickers are loaded, or when the tab is already selected
        if (owner.tickers == null || owner.selectedTab == v) {
            return;
        }
        int index = 0;
        owner.selectTab((TickerChartTab) v);
        for (TickerChartTab tab : owner.tabs) {
            if (tab == v) {
                owner.selectedTabIndex = index;
                return;
            }
            index++;
        }
    }
}
