/*
 * Holds an access token, a refresh token and the token's expiry time as strings.
 */
package com.talvidor.finance.networkapi.beans;

//刷新token时使用
public class RefreshToken {
    public String accessToken;
    public String refreshToken;
    public String tokenExpireTime;
}
