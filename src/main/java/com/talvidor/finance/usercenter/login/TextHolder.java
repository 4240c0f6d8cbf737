package com.talvidor.finance.usercenter.login;

/**
 * Immutable wrapper around a single String value.
 */
public class TextHolder {
    final String value;

    public TextHolder(String value) {
        this.value = value;
    }
}
