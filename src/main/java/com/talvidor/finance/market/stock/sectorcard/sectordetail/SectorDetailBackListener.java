/*
 * Closes the sector detail screen by finishing the activity passed in when the back button is
 * clicked.
 */
package com.talvidor.finance.market.stock.sectorcard.sectordetail;

import android.view.View;

class SectorDetailBackListener implements View.OnClickListener {

    final SectorDetailActivity activity;

    SectorDetailBackListener(SectorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
