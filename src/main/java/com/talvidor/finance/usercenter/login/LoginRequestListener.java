/*
 * Handles the outcome of the login call for a LoginActionHandler. A redirect code updates the
 * domains and retries. Password mismatch and locked account codes show an error, and any other
 * code counts as success and schedules LoginSuccessTask. Failures show a network or server
 * message. Each non-redirect path ends by setting the login button progress to 0.
 */
package com.talvidor.finance.usercenter.login;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.LoginResponse;
import com.talvidor.finance.networkapi.beans.LoginResponseNormalData;
import com.talvidor.finance.networkapi.beans.LoginResponseRedirectData;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

class LoginRequestListener implements RequestListener<LoginResponse> {
    final LoginActionHandler handler;

    LoginRequestListener(LoginActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Call<LoginResponse> response, LoginResponse body) {
        handleLoginResponse(response, body);
    }

    public void handleLoginResponse(Call<LoginResponse> response, final LoginResponse body) {
        if (LoginActionHandler.REDIRECT_CODE.equals(body.code)) {
            // body.data is turned back into text and parsed into the typed redirect payload. The
            // retry reuses the current form values.
            LoginResponseRedirectData redirectData = GsonUtils.fromLocalJson(body.data.toString(), LoginResponseRedirectData.class);
            RouteAppApi.updateDomainsAfterLoginRedirect(redirectData.domains);
            handler.attemptLogin();
        } else {
            final LoginResponseNormalData responseData = GsonUtils.fromLocalJson(body.data.toString(), LoginResponseNormalData.class);
            // A mismatch shows how many attempts remain, formatted from allowPwdErrorTime.
            if ("account.pwd.mismatch".equals(body.code)) {
                handler.model.errorMessage.set(String.format(AppSession.getAppContext().getString(R.string.left_retry_times),
                        responseData.allowPwdErrorTime));
            } else if ("account.locked".equals(body.code)) {
                String message = NetworkUtils.getMessage(body.code, body.msg);
                handler.model.errorMessage.set(message);
            } else {
                // Success shows 100, then waits 300 ms before LoginSuccessTask stores the session
                // and closes the screen.
                handler.binding.loginButton.setProgress(100);
                handler.binding.getRoot().postDelayed(new LoginSuccessTask(this,responseData),300L);
            }
            // Reached after every branch above, including success.
            handler.binding.loginButton.setProgress(0);
        }
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        // Progress goes to -1 and is set back to 0 once the message is in place.
        handler.binding.loginButton.setProgress(-1);
        // network_error_code uses a local string. Other codes go through NetworkUtils.getMessage
        // together with the server message.
        if ("network_error_code".equals(errorResponse.code)) {
            handler.model.errorMessage.set(AppSession.getAppContext().getString(R.string.network_error));
        } else {
            String message = NetworkUtils.getMessage(errorResponse.code, errorResponse.msg);
            handler.model.errorMessage.set(message);
        }
        handler.binding.loginButton.setProgress(0);
    }
}
