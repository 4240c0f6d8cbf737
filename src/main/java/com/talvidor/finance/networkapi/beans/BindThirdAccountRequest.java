/*
 * Request body for binding a third-party account; each field carries @Expose so Gson includes it
 * when exposure filtering is on.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;

public class BindThirdAccountRequest {
    @Expose
    public int thirdType;

    @Expose
    public String openId;  // 三方用户的openId

    @Expose
    public String accessToken; // 三方用户的accessToken
}
