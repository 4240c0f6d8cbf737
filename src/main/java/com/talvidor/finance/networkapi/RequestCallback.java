package com.talvidor.finance.networkapi;

import android.text.TextUtils;
import android.util.Log;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class RequestCallback<T> implements Callback<T> {
    public static final String NETWORK_ERROR = "network_error_code";
    private static final String TAG = RequestCallback.class.getSimpleName();
    private RequestListener<T> mListener;
    public RequestCallback(RequestListener<T> listener) {
        this.mListener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A non-successful response has its error body parsed into an ErrorResponse; an unreadable
        // body only logs, so the listener then gets neither callback.
        if (response.isSuccessful()) {
            mListener.onSuccess(call, response.body());
        } else {
            try {
                String resString = response.errorBody().string();
                try {
                    // The listener hears the failure before any token-expiry event is posted; a
                    // parse exception here skips both and is only logged.
                    ErrorResponse errorResponse = GsonUtils.getLocalGson().fromJson(resString, ErrorResponse.class);
                    mListener.onFailure(errorResponse);
                    // Only the two token codes are posted, and only while a local access token is
                    // still held, so a logged-out session posts nothing.
                    if ((TextUtils.equals("auth.token.expire", errorResponse.code) || TextUtils.equals("auth.token.req", errorResponse.code))
                            && !TextUtils.isEmpty(AppSession.getAccessToken())) {
                        EventBus.getDefault().post(errorResponse);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse, exception:", e);
                }
            } catch (IOException e) {
                Log.e(TAG, "onResponse, exception: ", e);
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A call cancelled by its owner (a newer request, a page left) has no one waiting for it.
        if (call.isCanceled()) {
            return;
        }
        // Transport failures carry no server body, so a synthetic error with NETWORK_ERROR as its
        // code lets listeners tell them from server errors.
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.code = NETWORK_ERROR;
        mListener.onFailure(errorResponse);
        t.printStackTrace();
        Log.e("TalvidorNetwork", t.getMessage());
    }
}
