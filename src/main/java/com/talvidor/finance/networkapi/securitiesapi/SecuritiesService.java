/*
 * Chooses the securities API base URL: the routed "securities" domain when it is non-empty,
 * otherwise a fixed default address.
 */
package com.talvidor.finance.networkapi.securitiesapi;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.ServiceBase;
import com.talvidor.finance.networkapi.route.RouteAppApi;

public class SecuritiesService extends ServiceBase {

	public SecuritiesService(){
		mApiBaseUrl = TextUtils.isEmpty(RouteAppApi.getDomain("securities")) ? "https://securitiesapi.brokerage.example/":RouteAppApi.getDomain("securities");
	}

}
