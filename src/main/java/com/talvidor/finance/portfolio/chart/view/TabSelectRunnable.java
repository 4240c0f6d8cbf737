/*
 * When run, selects the given tab on the card without forcing. The card posts it with a delay
 * after attaching to a window.
 */
package com.talvidor.finance.portfolio.chart.view;

class TabSelectRunnable implements Runnable {
    final PortfolioGainTrendChartCard card;
    final PortfolioGainChartTab tab;

    TabSelectRunnable(PortfolioGainTrendChartCard card, PortfolioGainChartTab tab) {
        this.card = card;
        this.tab = tab;
    }

    @Override
    public void run() {
        card.selectTab(tab, false);
    }
}
