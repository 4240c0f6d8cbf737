/*
 * Static wrappers that build query maps from the key constants below, send them through one shared
 * UserApiInterface and enqueue each request asynchronously. Results reach the caller's
 * RequestListener through RequestCallback. The wrappers dereference sUserApiInterface, so init
 * must be called first. init builds the interface from UserService, whose base URL is read from
 * routing at that moment. Each method returns the already-enqueued Call.
 */
package com.talvidor.finance.networkapi.userapi;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.AppApiBase;
import com.talvidor.finance.networkapi.RequestCallback;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.CommonResponse;
import com.talvidor.finance.networkapi.beans.VersionUpdate;

import retrofit2.Call;

public class UserAppApi extends AppApiBase {
    public static final String OS_VERSION = "osVersion";
    public static final String OPERATOR_NUMBER = "operatorNumber";

    /**
     * Set only by init and shared by every wrapper method.
     */
    private static UserApiInterface sUserApiInterface;

    public static final String MSG_TOKEN = "msgToken";
    public static final String DEVICE_ID = "deviceId";
    public static final String PLATFORM = "platform";
    public static final String APP_VERSION = "appVersion";
    public static final String VERSION_TYPE = "versionType";
    public static final String PORTFOLIO_CURRENCY_ID = "portfolioCurrencyId";

    /**
     * Calling it again replaces the shared interface with one built from the domain route current
     * at that time.
     */
    public static void init() {
        sUserApiInterface = new UserService().createService(UserApiInterface.class);
    }

    /**
     * The four values become query parameters under the keys above. enqueue runs the request off
     * the caller's thread, and the listener is told the outcome through RequestCallback.
     */
    public static Call checkVersionUpdate(String appVersion, String versionType, String osVersion, String operatorNumber, RequestListener<VersionUpdate> listener) {
        RequestParams params = new RequestParams();
        params.put(APP_VERSION, appVersion);
        params.put(VERSION_TYPE, versionType);
        params.put(OS_VERSION, osVersion);
        params.put(OPERATOR_NUMBER, operatorNumber);

        Call<VersionUpdate> call = sUserApiInterface.checkVersionUpdate(params);
        call.enqueue(new RequestCallback(listener));
        return call;
    }

    /**
     * The currency ID goes into the URL path, not the query.
     */
    public static Call setPortfolioCurrencyId(Integer currency, RequestListener<CommonResponse> listener) {
        Call<CommonResponse> call = sUserApiInterface.setPortfolioCurrencyId(currency);
        call.enqueue(new RequestCallback(listener));
        return call;
    }

    public static Call logout(RequestListener<String> listener) {
        RequestParams params = new RequestParams();
        // The device ID comes from AppSession rather than from the caller, so logout takes only
        // the listener.
        params.put(DEVICE_ID, AppSession.getOrCreateClientId());

        Call<String> call = sUserApiInterface.logout(params);
        call.enqueue(new RequestCallback(listener));
        return call;
    }


    /**
     * Sent as query parameters on a GET request.
     */
    public static Call updateMsgClientToken(String deviceId, String msgToken, String platform, RequestListener<String> listener) {
        RequestParams params = new RequestParams();
        params.put(DEVICE_ID, deviceId);
        params.put(MSG_TOKEN, msgToken);
        params.put(PLATFORM, platform);

        Call<String> call = sUserApiInterface.updateMsgClientToken(params);
        call.enqueue(new RequestCallback(listener));
        return call;
    }
}
