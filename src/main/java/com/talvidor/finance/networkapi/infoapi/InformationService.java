/*
 * Sets the base URL for information endpoints from the routed "info" domain, falling back to a
 * fixed default when that lookup is empty or null.
 */
package com.talvidor.finance.networkapi.infoapi;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.ServiceBase;
import com.talvidor.finance.networkapi.route.RouteAppApi;

public class InformationService extends ServiceBase {
    public InformationService() {
        mApiBaseUrl = TextUtils.isEmpty(RouteAppApi.getDomain("info")) ? "https://infoapi.tradeapp.example/" : RouteAppApi.getDomain("info");
    }
}
