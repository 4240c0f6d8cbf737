/*
 * Receives a request's outcome: the parsed body on success, or an ErrorResponse on failure.
 */
package com.talvidor.finance.networkapi;

import com.talvidor.finance.networkapi.beans.ErrorResponse;

import retrofit2.Call;

/**
 * Description：请求回调
 * <p/>
 */
public interface RequestListener<T> {
    void onSuccess(Call<T> rawResponse, T data);
    void onFailure(ErrorResponse errorResponse);
}
