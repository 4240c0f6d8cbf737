/*
 * Holds one action string naming where to jump; ACTION_MODIFY_PASSWORD supplies one known value.
 */
package com.talvidor.finance.event;

/**
 * 记录跳转的动作
 */
public class ActionMessage {
    public static String ACTION_MODIFY_PASSWORD = "modify_password";

    public String action;

    public ActionMessage(String action) {
        this.action = action;
    }
}
