/*
 * Dialog positive-button handler that resets the given row through its owner fragment and then
 * runs the callback if one was given.
 */
package com.talvidor.finance.portfolio.gain;

import android.content.DialogInterface;

import com.talvidor.finance.portfolio.filter.PortfolioRow;

class ConfirmRemoveListener implements DialogInterface.OnClickListener {
    final BasePortfolioListFragment owner;
    final PortfolioRow item;
    final BasePortfolioListFragment.ActionCallback callback;

    ConfirmRemoveListener(BasePortfolioListFragment owner, PortfolioRow stock, BasePortfolioListFragment.ActionCallback callback) {
        this.owner = owner;
        this.item = stock;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same path as the delete listener: deselect, delete(true), repaint.
        owner.resetItemState(item);
        if (callback != null) {
            callback.onDone();
        }
    }
}
