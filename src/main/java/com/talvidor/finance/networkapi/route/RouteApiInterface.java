package com.talvidor.finance.networkapi.route;

import c.au;

import e.b.a_2;
import e.b.o;
import e.b_2;

/**
 * Fetches the key-to-domain table for every other API.
 */
public interface RouteApiInterface {
    @o(a = "api/domain/route")
    b_2<RouteApiResponseBean> getRoute(@a_2 au body);
}
