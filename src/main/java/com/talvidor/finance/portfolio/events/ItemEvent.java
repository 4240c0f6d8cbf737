/*
 * Immutable holder that carries one PortfolioGainViewModel item as a message payload.
 */
package com.talvidor.finance.portfolio.events;

import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;

public class ItemEvent {
    public final PortfolioGainViewModel item;

    public ItemEvent(PortfolioGainViewModel item) {
        this.item = item;
    }
}
