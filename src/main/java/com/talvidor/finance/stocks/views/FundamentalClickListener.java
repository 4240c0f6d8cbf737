/*
 * Click handler that asks the fundamentals view to load its data.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

class FundamentalClickListener implements View.OnClickListener {
    final StockFundamental owner;

    FundamentalClickListener(StockFundamental owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.load();
    }
}
