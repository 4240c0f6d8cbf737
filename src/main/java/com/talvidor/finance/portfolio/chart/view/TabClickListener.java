/*
 * Forwards a click to the card and selects the clicked tab without forcing. The clicked view must
 * be a PortfolioGainChartTab, or the cast throws.
 */
package com.talvidor.finance.portfolio.chart.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PortfolioGainTrendChartCard card;

    TabClickListener(PortfolioGainTrendChartCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.selectTab((PortfolioGainChartTab)v, false);
    }
}
