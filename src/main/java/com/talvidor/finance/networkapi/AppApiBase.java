/*
 * Defines shared request-parameter keys and a map that is pre-filled with the session's client id
 * and language when it is created.
 */
package com.talvidor.finance.networkapi;

import com.talvidor.finance.callback.AppSession;

import java.util.HashMap;

public class AppApiBase {

    public static final String KEY_DEVICE_Id = "deviceId";
    public static final String KEY_CLIENT_CODE = "clientCode";
    private static final String LANGUAGE = "lang";

    public static class RequestParams extends HashMap {
        /**
         * The session values are read again for each new instance.
         */
        public RequestParams() {
            put(KEY_DEVICE_Id, AppSession.getOrCreateClientId());
            put(LANGUAGE, AppSession.getLanguage());
        }
    }
}
