/*
 * Field names are snake_case to match the JSON keys of the WeChat OAuth token reply, so Gson maps
 * them directly.
 */
package com.talvidor.finance.networkapi.beans;

/**
 * 根据微信sdk回调的code获取微信操作accessToken和openId的返回实体对象
 */
public class GetWeChatAccessTokenAndOpenIdResponse {
    public String access_token;
    public long expires_in;
    public String scope;
    public String refresh_token;
    public String openid;
    public String unionid;
}
