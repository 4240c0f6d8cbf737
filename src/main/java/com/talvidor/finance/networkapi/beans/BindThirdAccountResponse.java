/*
 * Response envelope for a bind request, with the bound account in data.
 */
package com.talvidor.finance.networkapi.beans;

// 绑定三方账号的返回
public class BindThirdAccountResponse {
    public String code;
    public String msg;
    public BindThirdAccount data;
    public boolean success;
}
