/*
 * Callback for the currency update sent by PortfolioMenuController.updateCurrency. A success casts
 * the result to CommonResponse and passes it to onResponse, which does nothing with it. A failure
 * only logs the error message and code, and is silent when no error object is given.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.util.Log;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.CommonResponse;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

class CurrencyUpdateListener implements RequestListener {
    final PortfolioMenuController controller;

    CurrencyUpdateListener(PortfolioMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(retrofit2.Call call, Object o) {
        onResponse(call, (CommonResponse) o);
    }

    public void onResponse(retrofit2.Call<CommonResponse> call, CommonResponse body) {
    }

    @Override
    public void onFailure(ErrorResponse errResponse) {
        if (errResponse != null)
            Log.e("ForeignExchangeManager", "Request error:" + errResponse.msg + ":" + errResponse.code);
    }
}
