/*
 * Sets the base URL for passport endpoints from the routed "passport" domain, falling back to a
 * fixed default when that lookup is empty or null.
 */
package com.talvidor.finance.networkapi.passportapi;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.ServiceBase;
import com.talvidor.finance.networkapi.route.RouteAppApi;

public class PassportService extends ServiceBase {
    public PassportService() {
        mApiBaseUrl = TextUtils.isEmpty(RouteAppApi.getDomain("passport")) ? "https://passportapi.tradeapp.example/" : RouteAppApi.getDomain("passport");
    }
}
