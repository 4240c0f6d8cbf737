/*
 * Positive-button handler for the move warning dialog. Once the user accepts, it moves the
 * selected tickers into the target portfolio it was built with, through the edit fragment held by
 * the item listener.
 */
package com.talvidor.finance.portfolio.gain;

import android.content.DialogInterface;

import com.talvidor.finance.portfolio.sync.LocalPortfolio;

class MoveConfirmListener implements android.content.DialogInterface.OnClickListener {
    final MovePortfolioItemClickListener listener;
    final LocalPortfolio group;

    MoveConfirmListener(MovePortfolioItemClickListener movepItem, LocalPortfolio group) {
        listener = movepItem;
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        listener.fragment.moveTickers(group);
    }
}
