/*
 * Receives the server reply to a portfolio currency change: onSuccess passes the result to
 * handleUpdate, and a failure is written to the error log with its message and code.
 */
package com.talvidor.finance.portfolio.gain;

import android.util.Log;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.CommonResponse;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

class CurrencyUpdateListener implements RequestListener<CommonResponse> {
    final PortfolioGainFragment owner;

    CurrencyUpdateListener(PortfolioGainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(retrofit2.Call<CommonResponse> response, CommonResponse result) {
        handleUpdate(response, result);
    }

    public void handleUpdate(retrofit2.Call<CommonResponse> response, CommonResponse result) {
        if ("true".equals(result.success)) {

        }
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        // A null error response is ignored without logging.
        if (errorResponse != null) {
            Log.e("ForeignExchangeManager", "Request error:" + errorResponse.msg + ":" + errorResponse.code);
        }
    }
}
