/*
 * Holds the password-change response: success flag, code, message and the returned token data.
 */
package com.talvidor.finance.networkapi.beans;

public class UpdatePwd {
    /**
     *  修改密码后返回的token信息
     */
    public RefreshToken data;
    /**
     * is success
     */
    public boolean success;
    /**
     * code
     */
    public String code;
    /**
     * msg
     */
    public String msg;
}
