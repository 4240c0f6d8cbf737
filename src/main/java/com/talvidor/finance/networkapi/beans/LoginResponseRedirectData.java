/*
 * Login redirect data; domains starts as an empty list rather than null.
 */
package com.talvidor.finance.networkapi.beans;

import com.talvidor.finance.networkapi.route.RouteBean;

import java.util.ArrayList;

public class LoginResponseRedirectData {
    public ArrayList<RouteBean> domains = new ArrayList<>();
}
