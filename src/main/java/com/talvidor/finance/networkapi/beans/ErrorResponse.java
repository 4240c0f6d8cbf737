/*
 * Error body carrying only a code and a message.
 */
package com.talvidor.finance.networkapi.beans;

public class ErrorResponse {
    public String code;
    public String msg;
}
