package com.talvidor.finance.networkapi;

import com.talvidor.finance.networkapi.beans.ErrorResponse;

import e.b_2;

/**
 * Description：请求回调
 * <p/>
 */
public interface RequestListener<T> {
    /**
     * Called with the parsed body of a successful response.
     */
    void onSuccess(b_2<T> rawResponse, T data);
    /**
     * Called with a parsed or synthetic error.
     */
    void onFailure(ErrorResponse errorResponse);
}
