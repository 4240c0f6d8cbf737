/*
 * Action bar back button handler: calls the activity's finish(), which also stops header
 * refreshing and the panel timer.
 */
package com.talvidor.finance.stocks;

import android.view.View;

class TickerBackListener implements View.OnClickListener {
    final TickerActivity activity;

    TickerBackListener(TickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
