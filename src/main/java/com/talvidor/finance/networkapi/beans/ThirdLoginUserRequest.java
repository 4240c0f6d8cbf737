/*
 * Carries third-party login parameters; every field is marked @Expose except mcc and mnc, so a
 * Gson set to require @Expose leaves those two out.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;

public class ThirdLoginUserRequest {
    @Expose
    public int thirdType;
    @Expose
    public String accessToken;
    @Expose
    public String openId;
    @Expose
    public int regionId;
    public String mcc;
    public String mnc;
    /**
     * device id
     */
    @Expose
    public String deviceId;
}
