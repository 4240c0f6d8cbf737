/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.sdk, not served by any registry reached here).
 * It behaves as the SDK does on a device without the WeChat app: nothing is installed, no request
 * can be sent and no WeChat intent ever arrives, so WeChat sign-in answers "unavailable".
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Sign-in ("auth") request and its answer, which carries the code to exchange for a token.
 */
public final class SendAuth {
    public static final int COMMAND_SENDAUTH = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }

        @Override
        public boolean checkArgs() {
            // Only a null or empty scope fails here; the SDK also rejects a scope or state longer
            // than 1024 characters.
            return scope != null && scope.length() > 0;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }
    }
}
