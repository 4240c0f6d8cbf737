/*
 * Listens for app bar offset changes in TickerActivity. It keeps pull-to-refresh on only while the
 * bar is fully expanded, and it posts whether the stock header should show.
 */
package com.talvidor.finance.stocks;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TickerActivity activity;

    AppBarOffsetListener(TickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offset 0 means the bar is fully expanded. refreshAllowed is false during a touch
        // gesture, so both conditions must hold.
        activity.swipeRefresh.setEnabled((0 == offset) && activity.refreshAllowed);

        // Offsets turn negative as the bar collapses. With a threshold of 120, an offset of -130
        // posts hidden and -50 posts visible. An event is posted on every offset change.
        if (Math.abs(offset) >= activity.collapseThreshold) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new StockHeaderVisibleEvent(false));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new StockHeaderVisibleEvent(true));
        }
    }
}
