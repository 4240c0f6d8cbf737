/*
 * Handles the register response that follows a passed code check, reaching the presenter through
 * its parent CheckCodeListener. A redirect reply updates the routing domains and calls
 * submitVerificationCode again, restarting the check. Any other reply is read as a login: it is
 * stored in AppSession, announced with a UserLoginEvent, and the registration pager moves on one
 * page.
 */
package com.talvidor.finance.usercenter.registration;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.LoginResponse;
import com.talvidor.finance.networkapi.beans.LoginResponseNormalData;
import com.talvidor.finance.networkapi.beans.LoginResponseRedirectData;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.UserLoginEvent;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;

class RegisterLoginListener implements RequestListener<LoginResponse> {
    final CheckCodeListener parent;

    RegisterLoginListener(CheckCodeListener checkCodeListener) {
        this.parent = checkCodeListener;

    }

    public void onSuccess(Call t, final LoginResponse loginResponse) {
        onLoginResult(t, loginResponse);
    }

    public void onLoginResult(Call<LoginResponse> apiResponse, final LoginResponse loginResponse) {
        if ("login.redirect".equals(loginResponse.code)) {
            // data is converted back to text and parsed, so the same field holds either the
            // redirect or the normal payload depending on code.
            RouteAppApi.updateDomainsAfterLoginRedirect(GsonUtils.fromLocalJson(loginResponse.data.toString(), LoginResponseRedirectData.class).domains);
            this.parent.presenter.submitVerificationCode();
        } else {
            // Every non-redirect code is parsed as normal login data; registerAddress becomes the
            // tracking id through String.valueOf.
            final LoginResponseNormalData loginResponseNormalData = GsonUtils.fromLocalJson(loginResponse.data.toString(), LoginResponseNormalData.class);
            AppSession.setAccessToken(loginResponseNormalData.accessToken);
            AppSession.setUuid(loginResponseNormalData.uuid);
            AppSession.setTrackingId(String.valueOf(loginResponseNormalData.registerAddress));
            EventBus.getDefault().post(new UserLoginEvent(loginResponseNormalData.uuid, loginResponseNormalData.accessToken, loginResponseNormalData.refreshToken, loginResponseNormalData.tokenExpireTime, true,
                    this.parent.presenter.model.mLoginTrigger, UserProfile.LoginType.PHONE_OR_EMAIL));
            // Advances one page with smooth scrolling, then updateStepLabel refreshes the step
            // text for the new page before the domains are refreshed.
            this.parent.presenter.registrationBinding.registrationPager.setCurrentItem(this.parent.presenter.registrationBinding.registrationPager.getCurrentItem() + 1, true);
            this.parent.presenter.updateStepLabel();
            RouteAppApi.updateDomains();
        }
    }

    /**
     * Failures show the mapped message in the same model field used for code-check errors.
     */
    public void onFailure(ErrorResponse errorResponse) {
        Logger.debug(errorResponse.code + ":" + errorResponse);
        String message = NetworkUtils.getMessage(errorResponse.code, errorResponse.msg);
        this.parent.presenter.model.mVerificationCodeNetworkResponse.set(message);
    }
}
