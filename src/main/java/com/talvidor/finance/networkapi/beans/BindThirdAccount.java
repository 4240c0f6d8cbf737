package com.talvidor.finance.networkapi.beans;

/**
 * 绑定三方账号
 */
public class BindThirdAccount {
    /**
     * Third-party account bound to the user, as carried in BindThirdAccountResponse.data.
     */
    public int thirdType;    //账号类型
    public String openId;    //三方账号openId
    public String nickName;  //三方用户昵称
    public String avatarUrl; //三方头像
}
