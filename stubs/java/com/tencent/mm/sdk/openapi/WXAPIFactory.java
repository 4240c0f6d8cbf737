/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.sdk, not served by any registry reached here).
 * It behaves as the SDK does on a device without the WeChat app: nothing is installed, no request
 * can be sent and no WeChat intent ever arrives, so WeChat sign-in answers "unavailable".
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Makes the WeChat handle. Without the real SDK there is no channel to the WeChat app, so the
 * handle answers as the SDK does when WeChat is not installed.
 */
public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    /**
     * Ignores context, appId and checkSignature; the SDK's handle reaches the installed WeChat
     * app, while this one answers false to every call.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new UnavailableWXAPI();
    }

    private static final class UnavailableWXAPI implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        /**
         * Only an intent sent by WeChat carries a request or answer; none can arrive here.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
