/*
 * Sets the base URL once, at construction, to RouteAppApi's "portfolio" domain, or to a fixed
 * fallback host when that domain is null or empty.
 */
package com.talvidor.finance.networkapi.portfolioapi;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.ServiceBase;
import com.talvidor.finance.networkapi.route.RouteAppApi;

public class PortfolioService extends ServiceBase {
    public PortfolioService() {
        mApiBaseUrl = TextUtils.isEmpty(RouteAppApi.getDomain(RouteAppApi.PORTFOLIO_API_ADDRESS)) ? "https://portfolioapi.example/" : RouteAppApi.getDomain(RouteAppApi.PORTFOLIO_API_ADDRESS);
    }
}
