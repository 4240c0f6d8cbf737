/*
 * Gson-mapped route response; both the list and its entries may be null.
 */
package com.talvidor.finance.networkapi.route;

import java.util.ArrayList;

public class RouteApiResponseBean {
    public ArrayList<RouteBean> domains;
}
