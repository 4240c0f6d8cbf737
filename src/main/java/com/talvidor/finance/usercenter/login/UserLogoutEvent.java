/*
 * Immutable event with one package-visible field, so subscribers outside this package cannot read
 * value.
 */
package com.talvidor.finance.usercenter.login;

/**
 * Posted on log-out, with the id of the user who logged out.
 */
public class UserLogoutEvent {
    final String value;

    public UserLogoutEvent(String value) {
        this.value = value;
    }
}
