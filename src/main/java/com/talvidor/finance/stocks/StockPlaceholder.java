package com.talvidor.finance.stocks;

/**
 * An empty marker class with no state.
 */
public class StockPlaceholder {

    public StockPlaceholder() {
    }

}
