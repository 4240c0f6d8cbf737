/*
 * A header object that each topic sends, filled from session, preference and device data at the
 * moment it is built. Since every topic builds its own, the JSON reflects the token, language and
 * time zone at registration time.
 */
package com.talvidor.finance.mqttpush.remoteprocess;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.networkapi.ServiceBase;

import java.util.Locale;
import java.util.TimeZone;

public class RequestHeader {
    public String did;
    public String accessToken = PreferenceStore.getInstance().getString("access_token");
    public String iid;
    public String ver = AppSession.getBrokerId();
    public String hl = AppSession.getLanguage();
    /**
     * Three-letter ISO 639-2 code, for example "eng" for English.
     */
    public String locale = Locale.getDefault().getISO3Language();
    public String ip;
    public String os = "android";
    public String osv = ServiceBase.getAndroidVersion();
    public String ph = ServiceBase.getDeviceName();
    public String tz = TimeZone.getDefault().getID();
    public RequestHeader() {
        // Field initializers run before this body, so did is set last.
        did = AppSession.getOrCreateClientId();
    }
}
