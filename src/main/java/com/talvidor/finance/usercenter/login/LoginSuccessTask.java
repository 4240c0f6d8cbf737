/*
 * Finishes a successful phone or email login once LoginRequestListener's delay has passed. It
 * stores the token, uuid and tracking id in AppSession, pops the login screen, saves the uuid,
 * announces the login with UserLoginEvent and refreshes the domains. The login trigger, read from
 * the handler's model, decides whether a password lock screen follows.
 */
package com.talvidor.finance.usercenter.login;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.networkapi.beans.LoginResponseNormalData;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.common.UserProfile;

class LoginSuccessTask implements Runnable {
    final LoginRequestListener parent;
    final LoginResponseNormalData responseData;

    LoginSuccessTask(LoginRequestListener parent, LoginResponseNormalData responseData) {
        this.parent = parent;
        this.responseData = responseData;
    }

    @Override
    public void run() {
        AppSession.setAccessToken(responseData.accessToken);
        AppSession.setUuid(responseData.uuid);
        AppSession.setThirdType("0");
        AppSession.setTrackingId(String.valueOf(responseData.registerAddress));
        org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        PreferenceStore.getInstance().saveUserUuid(responseData.uuid);
        // Subscribers receive the uuid, both tokens, the expiry time, the trigger that opened the
        // login and the PHONE_OR_EMAIL login type.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserLoginEvent(responseData.uuid, responseData.accessToken, responseData.refreshToken, responseData.tokenExpireTime, false, parent.handler.model.mLoginTrigger, UserProfile.LoginType.PHONE_OR_EMAIL));
        RouteAppApi.updateDomains();
        // Only the RESET_PASSWORDLOCK trigger pushes the password lock fragment, which is posted
        // after the pop request above.
        if (parent.handler.model.mLoginTrigger == RegisterLoginBaseModel.LoginTrigger.RESET_PASSWORDLOCK) {
            com.talvidor.finance.settings.privacysafe.passwordlock.PasswordLockFragment fragment = com.talvidor.finance.settings.privacysafe.passwordlock.PasswordLockFragment.newInstance("", 0);
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(fragment));
        }
    }
}
