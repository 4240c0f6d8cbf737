/*
 * Service configuration whose base URL is the routed domain for "watchlist". It uses a fixed
 * fallback address when the lookup gives null or empty.
 */
package com.talvidor.finance.networkapi.watchlistapi;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.ServiceBase;
import com.talvidor.finance.networkapi.route.RouteAppApi;

public class WatchlistService extends ServiceBase {
    public WatchlistService() {
        mApiBaseUrl = TextUtils.isEmpty(RouteAppApi.getDomain("watchlist")) ? "https://watchlistapi.example/" : RouteAppApi.getDomain("watchlist");
    }
}
