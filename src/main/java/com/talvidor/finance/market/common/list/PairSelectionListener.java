/*
 * Receives the symbol and name TickerTagClickListener reads from a tapped TickerListState.
 */
package com.talvidor.finance.market.common.list;

public interface PairSelectionListener {
    void onPairSelected(String symbol, String name);
}
