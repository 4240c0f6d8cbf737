package com.talvidor.finance.networkapi.beans;

import com.google.gson.w;

/**
 * Login result; data is read further according to code.
 */
public class LoginResponse {
    public String code;
    public String msg;
    public w data;
    public boolean success;
}
