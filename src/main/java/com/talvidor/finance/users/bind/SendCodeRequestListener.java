/*
 * Callback for the send-code request; it reaches the screen's model through its parent dialog
 * listener's viewModel.
 */
package com.talvidor.finance.users.bind;

import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.util.Logger;

import retrofit2.Call;

/**
 * Fills in the sent code and starts the resend countdown, or shows the server's error.
 */
class SendCodeRequestListener implements RequestListener<String> {
    final SendCodeDialogListener parent;

    SendCodeRequestListener(final SendCodeDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(final ErrorResponse errResponse) {
        Logger.debug("RegistrationFailed", "requestCaptcha failed, code= " + errResponse);
        final String message = NetworkUtils.getMessage(errResponse.code, errResponse.msg);
        this.parent.viewModel.mModel.mVerificationCodeNetworkResponse.set(message);
    }

    @Override
    public void onSuccess(final Call<String> apiResponse, final String code) {
        // The body arrives as a raw string that may be JSON-quoted, and every double quote is
        // removed, so "\"123456\"" becomes "123456". The code is written through the binding's
        // model.
        this.parent.viewModel.mBinding.getModel().mVerificationCode.set(code.replace("\"", ""));
        // The countdown starts only after a successful send.
        this.parent.viewModel.mModel.startResendTimer();
    }
}
