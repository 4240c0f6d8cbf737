/*
 * Result handler for saving a warning. Both outcomes are only logged: the page shows nothing and
 * nothing is retried, so a failed save is visible only in the log.
 */
package com.talvidor.finance.stocks.remind;

import com.talvidor.finance.util.Logger;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

/**
 * Update Warning
 */

class WarningUpdateListener implements RequestListener<String> {

    final TickerRemindSetFragment fragment;

    WarningUpdateListener(TickerRemindSetFragment tickerRemindSetFragment) {
        fragment = tickerRemindSetFragment;
    }

    @Override
    public void onSuccess(retrofit2.Call<String> response, String state) {
        onWarningUpdated(response, state);
    }

    /**
     * The state string the server returns is logged as it is and isn't checked.
     */
    public void onWarningUpdated(retrofit2.Call<String> response, String state) {
        Logger.error("TickerRemindSetFragment", "更新预警成功." + state);
    }

    @Override
    public void onFailure(ErrorResponse response) {
        Logger.error("TickerRemindSetFragment", "更新预警失败." + response.msg);
    }
}
