/*
 * String constants for the expired-token and invalid-token error keys.
 */
package com.talvidor.finance.networkapi.global;

public class ErrorCode {
    public static final String TOKEN_EXPIRE = "auth.token.expire";
    public static final String TOKEN_INVALID = "auth.token.req";
}
