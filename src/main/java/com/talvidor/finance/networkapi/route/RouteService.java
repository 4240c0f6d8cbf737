package com.talvidor.finance.networkapi.route;

import com.talvidor.finance.networkapi.ServiceBase;

/**
 * Its URL never comes from the route map, because it is the source of that map.
 */
public class RouteService extends ServiceBase {
    /**
     * Setting that points the route call at another server (e.g. a local stand-in:
     * -Dtalvidor.route.url=http://localhost:8089/); unset, the fixed address is used.
     */
    public static final String ROUTE_URL_SETTING = "talvidor.route.url";

    public RouteService() {
        mApiBaseUrl = System.getProperty(ROUTE_URL_SETTING, "https://routeapi.example/");
    }
}
