/*
 * Dialog positive-button handler that resets the given row through its owner fragment, then calls
 * the optional callback.
 */
package com.talvidor.finance.portfolio.gain;

import android.content.DialogInterface;

import com.talvidor.finance.portfolio.filter.PortfolioRow;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final BasePortfolioListFragment owner;
    final PortfolioRow item;
    final BasePortfolioListFragment.ActionCallback callback;

    ConfirmDeleteListener(BasePortfolioListFragment owner, PortfolioRow stock, BasePortfolioListFragment.ActionCallback callback) {
        this.owner = owner;
        this.item = stock;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // resetItemState deselects the row, calls delete(true) on it and repaints the owner's
        // list.
        owner.resetItemState(item);
        if (callback != null) {
            callback.onDone();
        }
    }
}
