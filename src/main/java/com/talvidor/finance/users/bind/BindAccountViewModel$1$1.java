/*
 * Receives the reply to a verification-code send request made from the bind-account screen. A
 * failure is logged, and its code and msg are turned into a message passed to the model's
 * mVerificationCodeNetworkResponse; a success passes the returned text to mVerificationCode and
 * starts the model's resend timer.
 */
package com.talvidor.finance.users.bind;

import com.talvidor.finance.util.Logger;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

import e.b_2;

class BindAccountViewModel$1$1 implements RequestListener<String> {
    final BindAccountViewModel$1 this$1;
    
    BindAccountViewModel$1$1(final BindAccountViewModel$1 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public void onFailure(final ErrorResponse errResponse) {
        Logger.debug("RegistrationFailed", "requestCaptcha failed, code= " + errResponse);
        final String message = NetworkUtils.getMessage(errResponse.code, errResponse.msg);
        this.this$1.this$0.mModel.mVerificationCodeNetworkResponse.a(message);
    }
    
    @Override
    public void onSuccess(final b_2 apiResponse, final String s) {
        // Every double-quote character is removed, so a payload written as "1234" with its quotes
        // reaches mVerificationCode as 1234.
        this.this$1.this$0.mBinding.getModel().mVerificationCode.a(s.replace("\"", ""));
        this.this$1.this$0.mModel.startResendTimer();
    }
}
