/*
 * Handles the server reply to a verification-code check during registration. A passed check
 * immediately sends the register request with the model's account, hashed password and code. That
 * request is chained to RegisterLoginListener, with this listener as its parent. A failed check
 * either shows an inline message or opens the repeat-account dialog.
 */
package com.talvidor.finance.usercenter.registration;

import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.CheckVerificationCodeResponse;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

import retrofit2.Call;

class CheckCodeListener implements RequestListener<CheckVerificationCodeResponse> {
    final RegistrationPresenter presenter;

    CheckCodeListener(RegistrationPresenter presenter) {
        this.presenter = presenter;

    }

    public void onSuccess(Call apiResponse, final CheckVerificationCodeResponse checkVerificationCodeResponse) {
        onCheckCodeResult(apiResponse, checkVerificationCodeResponse);
    }

    public void onCheckCodeResult(Call apiResponse, final CheckVerificationCodeResponse checkVerificationCodeResponse) {
        if (checkVerificationCodeResponse.success) {
            TalvidorNetworkApi.register(this.presenter.model.getAccountType(), this.presenter.model.getAccount(),
                    this.presenter.model.getServerPassword(), this.presenter.model.mVerificationCode.get(), new RegisterLoginListener(this));
        } else if ("verification.code.reenter".equals(checkVerificationCodeResponse.code)) {
            final String message = NetworkUtils.getMessage(checkVerificationCodeResponse.code, checkVerificationCodeResponse.msg);
            this.presenter.model.mVerificationCodeNetworkResponse.set(message);
        } else {
            this.presenter.showRepeatAccountDialog(checkVerificationCodeResponse);
        }
    }

    /**
     * Request failures map code and message through NetworkUtils into the same inline field used
     * for the reenter case.
     */
    public void onFailure(ErrorResponse errorResponse) {
        String message = NetworkUtils.getMessage(errorResponse.code, errorResponse.msg);
        this.presenter.model.mVerificationCodeNetworkResponse.set(message);
    }
}
