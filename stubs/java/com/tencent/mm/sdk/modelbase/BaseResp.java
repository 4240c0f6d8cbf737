/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.sdk, not served by any registry reached here).
 * It behaves as the SDK does on a device without the WeChat app: nothing is installed, no request
 * can be sent and no WeChat intent ever arrives, so WeChat sign-in answers "unavailable".
 */
package com.tencent.mm.sdk.modelbase;

/**
 * WeChat's answer to a request: errCode tells the outcome.
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public abstract int getType();
}
