/*
 * Pull-to-refresh handler that requests only a new real-time quote; RealTimeQuoteListener stops
 * the spinner when that request answers.
 */
package com.talvidor.finance.stocks.remind;

import android.support.v4.widget.SwipeRefreshLayout;

class TickerRemindRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    
    final TickerRemindSetFragment fragment;

    TickerRemindRefreshListener(TickerRemindSetFragment tickerRemindSetFragment) {
        fragment = tickerRemindSetFragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestRealTimeTicker();
    }
}
