/*
 * Picks the search base URL: the domain RouteAppApi returns for "search", or a fixed fallback when
 * that lookup is null or empty.
 */
package com.talvidor.finance.networkapi.searchapi;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.ServiceBase;
import com.talvidor.finance.networkapi.route.RouteAppApi;

public class SearchService extends ServiceBase {

    public SearchService() {
        mApiBaseUrl = TextUtils.isEmpty(RouteAppApi.getDomain("search")) ? "https://searchapi.example/" : RouteAppApi.getDomain("search");
    }
}
