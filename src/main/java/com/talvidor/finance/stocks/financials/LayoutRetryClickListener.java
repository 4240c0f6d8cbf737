/*
 * Retry button handler that reloads the statements into the layout's existing binding; it keeps no
 * state of its own.
 */
package com.talvidor.finance.stocks.financials;

import android.view.View;

class LayoutRetryClickListener implements View.OnClickListener {

    final StockFinanceLinearLayout layout;

    LayoutRetryClickListener(StockFinanceLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.loadStatements(layout.binding);
    }
}
