/*
 * Click handler bound to a fundamental sector view; its onClick has an empty body, so clicks have
 * no effect.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

class SectorClickListener implements View.OnClickListener {
    final StockFundamentalSector sector;

    SectorClickListener(StockFundamentalSector sector) {
        this.sector = sector;
    }

    @Override
    public void onClick(View view) {
    }
}
