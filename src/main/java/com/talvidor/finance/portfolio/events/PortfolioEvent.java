/*
 * Immutable payload that pairs a change to the portfolio list with the LocalPortfolio involved.
 */
package com.talvidor.finance.portfolio.events;

import com.talvidor.finance.portfolio.sync.LocalPortfolio;

/**
 * 投资组合列表发生变化
 */
public class PortfolioEvent {
    public final LocalPortfolio portfolio;

    public PortfolioEvent(LocalPortfolio portfolio) {
        this.portfolio = portfolio;
    }
}
