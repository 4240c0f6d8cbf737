/*
 * Service configuration whose base URL is the routed domain for "user". It falls back to a fixed
 * address when that lookup returns null or empty.
 */
package com.talvidor.finance.networkapi.userapi;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.ServiceBase;
import com.talvidor.finance.networkapi.route.RouteAppApi;

public class UserService extends ServiceBase {
    public UserService() {
        mApiBaseUrl = TextUtils.isEmpty(RouteAppApi.getDomain("user")) ? "https://userapi.example/" : RouteAppApi.getDomain("user");
    }
}
