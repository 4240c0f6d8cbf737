/*
 * A single route endpoint that POSTs a JSON body and returns the key-to-domain list.
 */
package com.talvidor.finance.networkapi.route;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

public interface RouteApiInterface {
    @POST("api/domain/route")
    Call<RouteApiResponseBean> getRoute(@Body RequestBody body);
}
