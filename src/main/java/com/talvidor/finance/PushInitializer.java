package com.talvidor.finance;

import android.app.Activity;

import cn.jpush.android.b.f;

import com.talvidor.finance.push.jpush.JPushManager;

/**
 * 接收推送的逻辑
 */

public class PushInitializer {
    /**
     * JPushManager.getInstance() is called before the f.a calls.
     */
    public static void initPush(Activity activity) {
        JPushManager.getInstance();
        f.a(true);
        f.a(activity);
    }
}
