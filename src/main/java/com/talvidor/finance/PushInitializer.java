/*
 * Starts the JPush client from an activity, creating the JPushManager singleton first.
 */
package com.talvidor.finance;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.talvidor.finance.push.jpush.JPushManager;

/**
 * 接收推送的逻辑
 */

public class PushInitializer {
    /**
     * JPushManager.getInstance() is called before the JPushInterface calls.
     */
    public static void initPush(Activity activity) {
        JPushManager.getInstance();
        // Turns on the SDK's debug mode on every call, before init.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(activity);
    }
}
