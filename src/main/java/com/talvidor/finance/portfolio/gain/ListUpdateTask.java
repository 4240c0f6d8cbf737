/*
 * Runnable that carries a pushed topic and its ticker list to the portfolio page, so that
 * applyPushedTickers runs on whichever thread executes the task.
 */
package com.talvidor.finance.portfolio.gain;

import java.util.ArrayList;

class ListUpdateTask implements Runnable {
    final PortfolioPageFragment fragment;
    final ArrayList tickers;
    final String topic;

    ListUpdateTask(PortfolioPageFragment portfoliopagefragment, String topic, ArrayList tuples) {
        fragment = portfoliopagefragment;
        this.topic = topic;
        tickers = tuples;
    }

    @Override
    public void run() {
        fragment.applyPushedTickers(topic, tickers);
    }
}
