/*
 * Result of a verification-code check, with a boolean success flag.
 */
package com.talvidor.finance.networkapi.beans;

public class CheckVerificationCodeResponse {
    public String code;
    public String msg;
    public boolean success;
}
