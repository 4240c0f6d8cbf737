package com.talvidor.finance.userguide;

/**
 * 第一次登入页面被Dismiss掉
 */
public class LoginGuideDismissEvent {
}
