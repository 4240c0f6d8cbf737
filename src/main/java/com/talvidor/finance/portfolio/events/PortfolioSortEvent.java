/*
 * Immutable payload for a sort of one LocalPortfolio, with a boxed currency id that may therefore
 * be null.
 */
package com.talvidor.finance.portfolio.events;

import com.talvidor.finance.portfolio.sync.LocalPortfolio;

/**
 * 投资组合排序事件
 */
public class PortfolioSortEvent {
    public final LocalPortfolio portfolio;
    public final Integer currencyId;

    public PortfolioSortEvent(LocalPortfolio portfolio, Integer currencyId) {
        this.portfolio = portfolio;
        this.currencyId = currencyId;
    }
}
