/*
 * data stays a raw JsonElement, so it can later be read as the normal or the redirect login data.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.JsonElement;

public class LoginResponse {
    public String code;
    public String msg;
    public JsonElement data;
    public boolean success;
}
