/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.sdk, not served by any registry reached here).
 * It behaves as the SDK does on a device without the WeChat app: nothing is installed, no request
 * can be sent and no WeChat intent ever arrives, so WeChat sign-in answers "unavailable".
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Receives what WeChat sends back to the app through handleIntent.
 */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
