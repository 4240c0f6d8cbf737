/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.sdk, not served by any registry reached here).
 * It behaves as the SDK does on a device without the WeChat app: nothing is installed, no request
 * can be sent and no WeChat intent ever arrives, so WeChat sign-in answers "unavailable".
 */
package com.tencent.mm.sdk.modelbase;

/**
 * A request sent to WeChat.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    /**
     * Whether the request carries what WeChat needs to handle it.
     */
    public abstract boolean checkArgs();
}
