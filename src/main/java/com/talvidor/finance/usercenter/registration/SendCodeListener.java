package com.talvidor.finance.usercenter.registration;

import com.talvidor.finance.util.Logger;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

import e.b_2;

class SendCodeListener implements RequestListener<String> {
    final SendCodeDialogListener parent;

    SendCodeListener(SendCodeDialogListener dialogListener) {
        this.parent = dialogListener;
    }

    public void onSuccess(b_2 ignored, final String s) {
        onCodeSent(ignored, s);
    }

    public void onCodeSent(b_2 apiResponse, final String s) {
        this.parent.presenter.registrationBinding.getViewModel().mVerificationCode.a(s.replace("\"", ""));
        this.parent.presenter.model.startResendTimer();
    }

    public void onFailure(ErrorResponse errorResponse) {
        Logger.debug("RegistrationFailed", "requestCaptcha failed, code= " + errorResponse);
        String message = NetworkUtils.getMessage(errorResponse.code, errorResponse.msg);
        this.parent.presenter.model.mVerificationCodeNetworkResponse.a(message);
    }
}
