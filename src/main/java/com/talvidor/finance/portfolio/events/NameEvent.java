package com.talvidor.finance.portfolio.events;

/**
 * 投资组合名称变化了
 */
public class NameEvent {
    /**
     * Holds the portfolio id as given, without trimming.
     */
    public final String portfolioId;

    public NameEvent(String portfolioId) {
        this.portfolioId = portfolioId;
    }
}
