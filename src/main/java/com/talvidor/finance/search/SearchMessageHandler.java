package com.talvidor.finance.search;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the delayed history load queued by SearchActivity.
 */
class SearchMessageHandler extends Handler {
    final SearchActivity activity;

    SearchMessageHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The old popup is dismissed before a new one is shown.
            case SearchActivity.MSG_LOAD_HISTORY: // show the search history
                activity.history.cancelRequest();
                activity.history.showHistory(activity.binding.searchInput);
                break;
        }
        super.handleMessage(msg);
    }
}
