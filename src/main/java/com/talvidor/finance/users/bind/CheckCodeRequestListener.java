/*
 * Second step of the bind screen: handles the answer to the verification-code check and, when it
 * passes, starts either the bind or the unbind request. Each of those requests gets its own
 * listener, which keeps this object as its parent to reach the view model. A failed check shows
 * its message in mResendVerficationCodeText, not in the network-response field used by the later
 * steps.
 */
package com.talvidor.finance.users.bind;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.CheckVerificationCodeResponse;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.util.SystemUtils;

import retrofit2.Call;

/**
 * Once the code checks out, binds or unbinds the account depending on the screen's title type.
 */
class CheckCodeRequestListener implements RequestListener<CheckVerificationCodeResponse> {
    final BindAccountViewModel viewModel;

    CheckCodeRequestListener(final BindAccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(final ErrorResponse errResponse) {
        final String message = NetworkUtils.getMessage(errResponse.code, errResponse.msg);
        this.viewModel.mModel.mResendVerficationCodeText.set(message);
    }

    @Override
    public void onSuccess(final Call<CheckVerificationCodeResponse> apiResponse, final CheckVerificationCodeResponse checkVerificationCodeResponse) {
        if (checkVerificationCodeResponse.success) {
            // Clears any earlier error before the next request, so a stale message does not linger
            // while it runs.
            this.viewModel.mModel.mVerificationCodeNetworkResponse.set("");
            // Only the exact title type "bindAccount" binds; any other value, including null,
            // unbinds.
            if ("bindAccount".equals(this.viewModel.mModel.mBindTitleType.get())) {
                // The server password is sent only for a third-party login account; otherwise an
                // empty string is passed.
                TalvidorNetworkApi.bindEmailPhone(this.viewModel.mModel.getAccountType(), this.viewModel.mModel.getAccount(), this.viewModel.mModel.mVerificationCode.get(), this.viewModel.mModel.mIsThirdLogin.get() ? this.viewModel.mModel.getServerPassword() : "", new BindRequestListener(this));
                return;
            }
            ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser();
            TalvidorNetworkApi.unbindEmailPhone(this.viewModel.mModel.getAccountType(), this.viewModel.mModel.getAccount(), this.viewModel.mModel.mVerificationCode.get(), new UnbindRequestListener(this));
            return;
        }
        final String message = NetworkUtils.getMessage(checkVerificationCodeResponse.code, checkVerificationCodeResponse.msg);
        this.viewModel.mModel.mResendVerficationCodeText.set(message);
    }
}
