/*
 * Reports the symbol and name of the TickerListState stored in the clicked view's tag to a
 * PairSelectionListener, skipping the call when the listener or the tag is null.
 */
package com.talvidor.finance.market.common.list;

import android.view.View;

public class TickerTagClickListener implements View.OnClickListener {
    public PairSelectionListener pairListener;
    public TickerItemCallback itemCallback;
    public TickerTagClickListener(PairSelectionListener pairListener, TickerItemCallback itemCallback) {
        this.pairListener = pairListener;
        this.itemCallback = itemCallback;
    }
    @Override
    public void onClick(View v) {
        if (this.pairListener != null) {
            // The tag must be a TickerListState or null; any other type fails the cast.
            final TickerListState state = (TickerListState) v.getTag();
            if (state != null) {
                this.pairListener.onPairSelected(state.symbol, state.name);
            }
        }
    }
}
