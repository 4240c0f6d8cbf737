package com.talvidor.finance.stocks;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A manual pull cancels the 6 s stopper and resumes all refreshables. The spinner is cleared later
 * by a header panel event.
 */
class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TickerActivity activity;

    SwipeRefreshListener(TickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.removeCallbacks(activity.refreshTimeoutTask);
        activity.resumeRefreshables();
    }
}
