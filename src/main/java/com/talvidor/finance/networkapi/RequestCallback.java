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
        // body is logged and the listener gets an ErrorResponse with no code.
        if (response.isSuccessful()) {
            mListener.onSuccess(call, response.body());
        } else {
            try {
                String resString = response.errorBody().string();
                ErrorResponse errorResponse = null;
                try {
                    // The listener hears the failure before any token-expiry event is posted; a
                    // parse exception here skips the event and is logged.
                    errorResponse = GsonUtils.getLocalGson().fromJson(resString, ErrorResponse.class);
                    if (errorResponse == null) {
                        errorResponse = new ErrorResponse();
                    }
                    mListener.onFailure(errorResponse);
                    // Only the two token codes are posted, and only while a local access token is
                    // still held, so a logged-out session posts nothing.
                    if ((TextUtils.equals("auth.token.expire", errorResponse.code) || TextUtils.equals("auth.token.req", errorResponse.code))
                            && !TextUtils.isEmpty(AppSession.getAccessToken())) {
                        EventBus.getDefault().post(errorResponse);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse, exception:", e);
                    // A listener that has already heard the failure is not called again.
                    if (errorResponse == null) {
                        mListener.onFailure(new ErrorResponse());
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "onResponse, exception: ", e);
                mListener.onFailure(new ErrorResponse());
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
        Log.e("TalvidorNetwork", String.valueOf(t.getMessage()));
    }
}
