/*
 * Handles the reply to a code request made from SendCodeDialogListener, reaching the presenter and
 * model through that parent.
 */
package com.talvidor.finance.usercenter.registration;

import com.talvidor.finance.util.Logger;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

import retrofit2.Call;

class SendCodeListener implements RequestListener<String> {
    final SendCodeDialogListener parent;

    SendCodeListener(SendCodeDialogListener dialogListener) {
        this.parent = dialogListener;
    }

    public void onSuccess(Call ignored, final String code) {
        onCodeSent(ignored, code);
    }

    public void onCodeSent(Call apiResponse, final String code) {
        // The code is stripped of double quotes and stored on the binding's view model rather than
        // the model; the model's countdown then restarts from 60.
        this.parent.presenter.registrationBinding.getViewModel().mVerificationCode.set(code.replace("\"", ""));
        this.parent.presenter.model.startResendTimer();
    }

    /**
     * On failure, the server code and message are mapped by NetworkUtils and shown in the model's
     * verification message field.
     */
    public void onFailure(ErrorResponse errorResponse) {
        Logger.debug("RegistrationFailed", "requestCaptcha failed, code= " + errorResponse);
        String message = NetworkUtils.getMessage(errorResponse.code, errorResponse.msg);
        this.parent.presenter.model.mVerificationCodeNetworkResponse.set(message);
    }
}
