/*
 * Retries the brief request when the error view is tapped, by calling load again with the
 * summary's stored binding.
 */
package com.talvidor.finance.stocks.summary;

import android.view.View;

class LoadErrorClickListener implements View.OnClickListener {

    final StockSummary summary;

    LoadErrorClickListener(StockSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        summary.load(summary.binding);
    }

}
