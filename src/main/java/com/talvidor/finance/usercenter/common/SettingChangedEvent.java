/*
 * Carries the key of a setting whose value has changed.
 */
package com.talvidor.finance.usercenter.common;

public class SettingChangedEvent {
    public final String key;

    public SettingChangedEvent(String key) {
        this.key = key;
    }
}
