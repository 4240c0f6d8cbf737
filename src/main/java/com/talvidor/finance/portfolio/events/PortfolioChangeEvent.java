/*
 * Describes an insert, update or delete of one TradingItemViewModel. The nested ChangeType enum
 * offers boolean helpers so receivers can branch without comparing constants themselves.
 */
package com.talvidor.finance.portfolio.events;

import com.talvidor.finance.portfolio.binding.TradingItemViewModel;

public class PortfolioChangeEvent {
    public final TradingItemViewModel portfolio;
    public final ChangeType changeType;

    public PortfolioChangeEvent(TradingItemViewModel portfolio, ChangeType changeType) {
        this.portfolio = portfolio;
        this.changeType = changeType;
    }

    /**
     * Each helper is an identity check against its own constant, so for any value exactly one of
     * the three returns true.
     */
    public static enum ChangeType {
        INSERT, UPDATE, DELETE;

        public boolean isInsert() {
            return this == INSERT;
        }

        public boolean isUpdate() {
            return this == UPDATE;
        }

        public boolean isDelete() {
            return this == DELETE;
        }
    }
}
