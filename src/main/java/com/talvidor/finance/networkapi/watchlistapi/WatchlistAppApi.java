/*
 * Static wrappers around a shared WatchlistApiInterface that enqueue watchlist requests and report
 * results through a RequestListener. init or reInit must run first. Both build the interface from
 * a new WatchlistService, which reads the routed domain at that time.
 */
package com.talvidor.finance.networkapi.watchlistapi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.talvidor.finance.networkapi.RequestCallback;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.WatchListIndexListBase;

import retrofit2.Call;

public class WatchlistAppApi {
    private static WatchlistApiInterface sWatchlistApiInterface;

    private final static MediaType JSON_POST_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");

    public static void init() {
        sWatchlistApiInterface = new WatchlistService().createService(WatchlistApiInterface.class);
    }

    /**
     * Same as init. Calling it after the route changes picks up the new base URL.
     */
    public static void reInit() {
        sWatchlistApiInterface = new WatchlistService().createService(WatchlistApiInterface.class);
    }

    public static Call uploadWatchListIndexes(WatchListIndexListBase matchList, RequestListener<Void> listener) {
        matchList.toRemoteJson();
        // The list is serialized with toRemoteJson and sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(JSON_POST_MEDIA_TYPE, matchList.toRemoteJson());

        Call<Void> call = sWatchlistApiInterface.uploadWatchListIndexes(requestBody);
        call.enqueue(new RequestCallback(listener));
        return call;
    }

    public static Call getWatchListIndexes(RequestListener<WatchListIndexListBase> listener) {
        Call<WatchListIndexListBase> call = sWatchlistApiInterface.getWatchListIndexes();
        call.enqueue(new RequestCallback(listener));
        return call;
    }

}
