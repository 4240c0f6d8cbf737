/*
 * Carries one boolean; as an event, PortfolioFragment uses it as refreshIfStale's force flag.
 */
package com.talvidor.finance.portfolio.home;

public class FlagHolder {
    public boolean value;

    public FlagHolder(boolean value) {
        this.value = value;
    }
}
