/*
 * Receives the result of the push-token update started by JPushReceiver and writes one debug log
 * line on success or on failure; neither path changes any state.
 */
package com.talvidor.finance.push.jpush;

import android.util.Log;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

import retrofit2.Call;

class TokenUpdateCallback implements RequestListener {
    final JPushReceiver receiver;

    TokenUpdateCallback(JPushReceiver receiver) {
        this.receiver = receiver;

    }

    @Override
    public void onSuccess(Call request, Object response) {
        // The raw response is cast to String, so the request must return a String body, or this
        // cast throws ClassCastException.
        this.handleSuccess(request, (String) response);
    }

    public void handleSuccess(Call<String> request, String response) {
        Log.d("TalvidorJPush", "TalvidorJPush update message token successfully.");
    }

    @Override
    public void onFailure(ErrorResponse error) {
        Log.d("TalvidorJPush", "TalvidorJPush failed update message token.");
    }

}
