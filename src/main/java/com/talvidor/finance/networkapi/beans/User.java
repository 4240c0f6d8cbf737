/*
 * Holds a user's profile fields, all marked @Expose, including linked third-party accounts as an
 * array. regionId is a String here, while Settings and ThirdLoginUserRequest hold it as a number,
 * so values moving between them need conversion.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;

public class User {

    /** nick name */
    @Expose
    public String nickName;

    /** avatar url */
    @Expose
    public String avatarUrl;
    /** {M:male,F:female} */
    @Expose
    public String sex;
    /** birthday */
    @Expose
    public String birthday;
    @Expose
    public String phone;
    @Expose
    public String email;
    @Expose
    public String industryId;
    /** 个性签名 */
    @Expose
    public String personalSignature;
    /** third authentication */
    @Expose
    public ThirdAccount[] thirdAccounts;
    /** region id */
    @Expose
    public String regionId;
    /** birthyear */
    @Expose
    public String birthYear;
}
