/*
 * Sets the base URL once, at construction, to RouteAppApi's "quote" domain, or to a fixed fallback
 * host when that domain is null or empty.
 */
package com.talvidor.finance.networkapi.quoteapi;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.ServiceBase;
import com.talvidor.finance.networkapi.route.RouteAppApi;

public class QuoteService extends ServiceBase {
    public QuoteService() {
        mApiBaseUrl = TextUtils.isEmpty(RouteAppApi.getDomain(RouteAppApi.QUOTE_API_ADDRESS)) ? "https://quoteapi.example/" : RouteAppApi.getDomain(RouteAppApi.QUOTE_API_ADDRESS);
    }
}
