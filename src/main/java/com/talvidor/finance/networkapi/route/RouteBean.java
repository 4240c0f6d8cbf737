/*
 * One route entry, pairing a service key with the base URL it maps to.
 */
package com.talvidor.finance.networkapi.route;

public class RouteBean {
    public String domain;
    public String key;
}
