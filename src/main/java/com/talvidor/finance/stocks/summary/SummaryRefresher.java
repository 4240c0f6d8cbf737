/*
 * Marks the summary as not loaded by clearing refreshKey, then posts an ItemWithFlag carrying the
 * summary and true on the default EventBus.
 */
package com.talvidor.finance.stocks.summary;

import com.talvidor.finance.utils.ItemWithFlag;

class SummaryRefresher implements Runnable {

    final StockSummary summary;

    SummaryRefresher(StockSummary summary) {
        this.summary = summary;
    }

    @Override
    public void run() {
        summary.refreshKey = null;
        org.greenrobot.eventbus.EventBus.getDefault().post(new ItemWithFlag(summary, true));
    }
}
