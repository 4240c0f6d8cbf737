package com.talvidor.finance.networkapi.route;

import com.talvidor.finance.networkapi.ServiceBase;

/**
 * Its URL never comes from the route map, because it is the source of that map.
 */
public class RouteService extends ServiceBase {
    public RouteService() {
        mApiBaseUrl = "https://routeapi.example/";
    }
}
