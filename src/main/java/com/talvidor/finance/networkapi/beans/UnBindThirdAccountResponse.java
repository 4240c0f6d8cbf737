package com.talvidor.finance.networkapi.beans;

/**
 * The result of unbinding a third-party account.
 */
public class UnBindThirdAccountResponse {
    /**
     * is unbind successd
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
    /**
     * data
     */
    public String data;


}
