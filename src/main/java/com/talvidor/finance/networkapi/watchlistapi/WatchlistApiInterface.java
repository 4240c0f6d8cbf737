/*
 * Retrofit declarations for watchlist indices: one GET that loads the user's index list, and one
 * POST that uploads a JSON body and discards the response content.
 */
package com.talvidor.finance.networkapi.watchlistapi;

import okhttp3.RequestBody;

import com.talvidor.finance.networkapi.beans.WatchListIndexListBase;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.Call;

public interface WatchlistApiInterface {
    @GET("api/watchlist/indices/getUserIndexes")
    Call<WatchListIndexListBase> getWatchListIndexes();

    @POST("api/watchlist/indices/batchUpdateIndex")
    Call<Void> uploadWatchListIndexes(@Body RequestBody body);
}
