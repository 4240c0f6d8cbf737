/*
 * Pairs a list of candle quotes with a visibility flag; hasItems is false for both a null and an
 * empty list, and the list is kept as passed.
 */
package com.talvidor.finance.tradinghours;

import java.util.List;

public class CandleQuoteList {
    private final boolean visible;
    private final List<CandleQuote> items;

    public CandleQuoteList(boolean visible, List<CandleQuote> items) {
        this.visible = visible;
        this.items = items;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    public List<CandleQuote> getItems() {
        return items;
    }

}
