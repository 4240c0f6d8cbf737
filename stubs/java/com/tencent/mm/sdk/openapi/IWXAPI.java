/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.sdk, not served by any registry reached here).
 * It behaves as the SDK does on a device without the WeChat app: nothing is installed, no request
 * can be sent and no WeChat intent ever arrives, so WeChat sign-in answers "unavailable".
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's handle on WeChat.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
