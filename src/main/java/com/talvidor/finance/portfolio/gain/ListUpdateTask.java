package com.talvidor.finance.portfolio.gain;

import java.util.ArrayList;

class ListUpdateTask implements Runnable {
    final PortfolioPageFragment fragment;
    final ArrayList tickers;
    final String portfolioName;

    ListUpdateTask(PortfolioPageFragment portfoliopagefragment, String s, ArrayList arraylist) {
        fragment = portfoliopagefragment;
        portfolioName = s;
        tickers = arraylist;
    }

    @Override
    public void run() {
        fragment.applyPushedTickers(portfolioName, tickers);
    }
}
