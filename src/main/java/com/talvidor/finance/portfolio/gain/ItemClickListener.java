/*
 * Click handler that opens the owner fragment's currency picker, always passing 0, whichever view
 * was clicked.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final AddOrEditPortfolioFragment owner;

    ItemClickListener(AddOrEditPortfolioFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View view) {
        owner.openCurrencyPicker(0);
    }

}
