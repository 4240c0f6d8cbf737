/*
 * Retrofit interface with one GET call that puts the region IDs into the user indices path and
 * returns a call typed as RequestBody.
 */
package com.talvidor.finance.networkapi.test;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.Call;

public interface TalvidorTestService {
    @GET("api/securities/market/tabs/userIndices/{regionIds}")
    Call<RequestBody> getUserGlobalIndices(@Path("regionIds") String regionIds);
}
