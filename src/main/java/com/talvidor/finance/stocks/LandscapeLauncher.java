/*
 * On a tap, opens the landscape stock screen with the current ticker as JSON and the request type
 * of the selected tab, and expects a result back.
 */
package com.talvidor.finance.stocks;

import android.content.Intent;

import com.talvidor.finance.gesture.BaseGestureListener;

class LandscapeLauncher implements BaseGestureListener.TapListener {
    final TickerActivity activity;

    LandscapeLauncher(TickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap(Float x, Float y) {
        Intent intent = new Intent(activity, StockLandActivity.class);
        intent.putExtra("STOCK_INFO", activity.tickerTuple.toJson());
        intent.putExtra("SELECTED_TAB", activity.getCurrentTabRequestType());
        // The result comes back to the activity's onActivityResult with request code 99.
        activity.startActivityForResult(intent, 99);
    }
}
