/*
 * Generic response envelope whose data and success both arrive as strings.
 */
package com.talvidor.finance.networkapi.beans;

public class CommonResponse {
    public String code;
    public String data;
    public String msg;
    public String success;
}
