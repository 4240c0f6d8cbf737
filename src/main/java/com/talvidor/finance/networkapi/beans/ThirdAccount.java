package com.talvidor.finance.networkapi.beans;

/**
 * A third-party account linked to a user profile.
 */
public class ThirdAccount {
    /**
     * type
     */
    public int thirdType;
    /**
     * token
     */
    public String token;
    /**
     * open id
     */
    public String openId;
    /**
     * union id
     */
    public String unionId;
    /**
     * nick name
     */
    public String nickName;
    /**
     * avatar url
     */
    public String avatarUrl;
}
