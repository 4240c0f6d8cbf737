/*
 * Tokens and their expiry, the allowed password-error count, and user ids from a normal login.
 */
package com.talvidor.finance.networkapi.beans;

public class LoginResponseNormalData {
    public String accessToken;
    public String refreshToken;
    public String tokenExpireTime;
    public Integer allowPwdErrorTime;
    public Integer registerAddress;
    public String userId;
    public String uuid;
}
