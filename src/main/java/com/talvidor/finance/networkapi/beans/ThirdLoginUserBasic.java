/*
 * Holds tokens, an expiry string and user identifiers from a third-party login.
 */
package com.talvidor.finance.networkapi.beans;

public class ThirdLoginUserBasic {
    public String refreshToken;
    public String accessToken;
    public String tokenExpireTime;
    public String userId;
    public String uuid;
}
