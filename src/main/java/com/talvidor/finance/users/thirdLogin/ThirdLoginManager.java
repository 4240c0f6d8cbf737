/*
 * Process-wide singleton that routes third-party account operations to the server or to the WeChat
 * SDK. For WeChat, sign-in and bind store the operation and send an authorization request to the
 * WeChat app, whose answer comes back outside this class. thirdTurnToLogin turns a third-party
 * token into an app session and posts UserLoginEvent. bindThirdAccount and unbinding both refresh
 * the current user's profile on success. Errors surface as short toasts on the application
 * context.
 */
package com.talvidor.finance.users.thirdLogin;

import android.widget.Toast;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.BindThirdAccountRequest;
import com.talvidor.finance.networkapi.beans.BindThirdAccountResponse;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.LoginResponse;
import com.talvidor.finance.networkapi.beans.LoginResponseNormalData;
import com.talvidor.finance.networkapi.beans.ThirdLoginUserRequest;
import com.talvidor.finance.networkapi.beans.UnBindThirdAccountResponse;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.UserLoginEvent;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.willremove.utils.GsonUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Sign-in, binding and unbinding through third-party accounts (WeChat, Xiaomi).
 * The operation codes are those of the callers: 0 signs in, 1 binds the account to the logged-in
 * user, 2 unbinds it. WeChat answers through WXEntryActivity, which reads the operation back from
 * the "wechat_type" preference.
 */
public class ThirdLoginManager {
    public static final int OPERATION_LOGIN = 0;
    public static final int OPERATION_BIND = 1;
    public static final int OPERATION_UNBIND = 2;

    /**
     * Third-party type codes, as in ThirdAccount.thirdType.
     */
    public static final int THIRD_TYPE_XIAOMI = 1;
    public static final int THIRD_TYPE_WECHAT = 2;

    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Preference key under which wechatAuthLogin stores the operation code as text, for example
     * "1" for a bind.
     */
    static final String WECHAT_TYPE_KEY = "wechat_type";

    private static ThirdLoginManager sInstance;

    private IWXAPI mWeChatApi;

    /**
     * Lazily created and synchronized, so concurrent first calls still share one instance, which
     * is never cleared.
     */
    public static synchronized ThirdLoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThirdLoginManager();
        }
        return sInstance;
    }

    /**
     * Builds the SDK handle on first use with the application context and registers the app id
     * once; later calls return the same handle.
     */
    public synchronized IWXAPI getWeChatApi() {
        if (mWeChatApi == null) {
            mWeChatApi = WXAPIFactory.createWXAPI(AppSession.getAppContext(), WECHAT_APP_ID, true);
            mWeChatApi.registerApp(WECHAT_APP_ID);
        }
        return mWeChatApi;
    }

    public void wechatAuthLogin(int operation) {
        // Unbinding needs only the server, so it skips the WeChat app check entirely.
        if (operation == OPERATION_UNBIND) {
            unbindThirdAccount(THIRD_TYPE_WECHAT);
            return;
        }
        IWXAPI api = getWeChatApi();
        if (!api.isWXAppInstalled()) {
            showToast(R.string.third_login_wechat_not_installed);
            return;
        }
        // Stored before the request goes out, because the answer arrives later in a different
        // component. The same code also travels in the request's state field.
        PreferenceStore.getInstance().putString(WECHAT_TYPE_KEY, String.valueOf(operation));
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(operation);
        // When sendReq returns false, the same not-installed toast is shown.
        if (!api.sendReq(req)) {
            showToast(R.string.third_login_wechat_not_installed);
        }
    }

    /**
     * The Xiaomi account SDK is not part of the app, so signing in or binding with Xiaomi is
     * unavailable; unbinding only needs the server.
     */
    public void xiaomiAuthLogin(int operation) {
        if (operation == OPERATION_UNBIND) {
            unbindThirdAccount(THIRD_TYPE_XIAOMI);
            return;
        }
        // Codes 0 and 1, and any other value that is not an unbind, end here with a toast.
        showToast(R.string.third_login_xiaomi_unavailable);
    }

    /**
     * Signs in with the third-party token; on success the session is stored and the login event
     * posted, as for a phone or e-mail login.
     */
    public void thirdTurnToLogin(final ThirdLoginUserRequest request) {
        TalvidorNetworkApi.thirdLogin(request, new RequestListener<LoginResponse>() {
            @Override
            public void onSuccess(Call<LoginResponse> call, LoginResponse response) {
                // A null response or missing data ends silently, with no toast and no session
                // change.
                if (response == null || response.data == null) {
                    return;
                }
                // data is re-serialized with toString and parsed into LoginResponseNormalData
                // before its fields are read.
                LoginResponseNormalData data = GsonUtils.fromLocalJson(response.data.toString(), LoginResponseNormalData.class);
                AppSession.setAccessToken(data.accessToken);
                AppSession.setUuid(data.uuid);
                AppSession.setThirdType(String.valueOf(request.thirdType));
                AppSession.setTrackingId(String.valueOf(data.registerAddress));
                // The uuid is both set on the session and persisted before the event is posted, so
                // subscribers see the new session.
                PreferenceStore.getInstance().saveUserUuid(data.uuid);
                // mergeLocal is false, so the server copy wins. THIRD_TYPE_XIAOMI maps to the
                // XIAOMI login type, and every other type maps to WECHAT.
                EventBus.getDefault().post(new UserLoginEvent(data.uuid, data.accessToken, data.refreshToken,
                        data.tokenExpireTime, false, RegisterLoginBaseModel.LoginTrigger.NOT_DEFINED,
                        request.thirdType == THIRD_TYPE_XIAOMI ? UserProfile.LoginType.XIAOMI : UserProfile.LoginType.WECHAT));
                // Domains are refreshed only after the event has been posted.
                RouteAppApi.updateDomains();
            }

            @Override
            public void onFailure(ErrorResponse error) {
                showToast(NetworkUtils.getMessage(error.code, error.msg));
            }
        });
    }

    public void bindThirdAccount(BindThirdAccountRequest request) {
        TalvidorNetworkApi.bindThirdAccount(request, new RequestListener<BindThirdAccountResponse>() {
            @Override
            public void onSuccess(Call<BindThirdAccountResponse> call, BindThirdAccountResponse response) {
                // On success the profile is fetched again to show the new binding. An unsuccessful
                // answer shows its message, and a null body is ignored.
                if (response != null && response.success) {
                    UserProfile.getCurrentUser().updateUserInfo();
                } else if (response != null) {
                    showToast(NetworkUtils.getMessage(response.code, response.msg));
                }
            }

            @Override
            public void onFailure(ErrorResponse error) {
                showToast(NetworkUtils.getMessage(error.code, error.msg));
            }
        });
    }

    private void unbindThirdAccount(int thirdType) {
        TalvidorNetworkApi.unbindThirdAccount(thirdType, new RequestListener<UnBindThirdAccountResponse>() {
            @Override
            public void onSuccess(Call<UnBindThirdAccountResponse> call, UnBindThirdAccountResponse response) {
                // Same handling as binding: refresh on success, a toast on refusal, and nothing on
                // a null body.
                if (response != null && response.success) {
                    UserProfile.getCurrentUser().updateUserInfo();
                } else if (response != null) {
                    showToast(NetworkUtils.getMessage(response.code, response.msg));
                }
            }

            @Override
            public void onFailure(ErrorResponse error) {
                showToast(NetworkUtils.getMessage(error.code, error.msg));
            }
        });
    }

    /**
     * Both overloads show a short toast on the application context, so no activity reference is
     * kept.
     */
    private static void showToast(int resId) {
        Toast.makeText(AppSession.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    private static void showToast(String message) {
        Toast.makeText(AppSession.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
