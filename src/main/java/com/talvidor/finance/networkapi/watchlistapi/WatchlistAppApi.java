package com.talvidor.finance.networkapi.watchlistapi;

import c.al;
import c.au;

import com.talvidor.finance.networkapi.RequestCallback;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.WatchListIndexListBase;

import e.b_2;

/**
 * Static facade over WatchlistApiInterface; init() or reInit() must run before any call.
 */
public class WatchlistAppApi {
    private static WatchlistApiInterface sWatchlistApiInterface;

    /**
     * Upload bodies are sent as UTF-8 JSON.
     */
    private final static al JSON_POST_MEDIA_TYPE =
            al.a("application/json; charset=utf-8");

    public static void init() {
        sWatchlistApiInterface = new WatchlistService().createService(WatchlistApiInterface.class);
    }

    /**
     * Rebuilds the interface so a changed "watchlist" route domain takes effect.
     */
    public static void reInit() {
        sWatchlistApiInterface = new WatchlistService().createService(WatchlistApiInterface.class);
    }

    /**
     * The first toRemoteJson() result is discarded; only the second result becomes the body.
     */
    public static b_2 uploadWatchListIndexes(WatchListIndexListBase matchList, RequestListener<Void> listener) {
        matchList.toRemoteJson();
        au requestBody = au.a(JSON_POST_MEDIA_TYPE, matchList.toRemoteJson());

        b_2<Void> call = sWatchlistApiInterface.uploadWatchListIndexes(requestBody);
        call.a(new RequestCallback(listener));
        return call;
    }

    public static b_2 getWatchListIndexes(RequestListener<WatchListIndexListBase> listener) {
        b_2<WatchListIndexListBase> call = sWatchlistApiInterface.getWatchListIndexes();
        call.a(new RequestCallback(listener));
        return call;
    }

}
