/*
 * Handles the reply to the verification-code check and chains the second request. When the check
 * passes, an empty string goes to mVerificationCodeNetworkResponse. The listener then binds the
 * account if mBindTitleType holds "bindAccount" and unbinds it otherwise, with
 * BindAccountViewModel$3$1 or BindAccountViewModel$3$2 handling that reply. A failed request, or a
 * check whose success flag is false, turns code and msg into a message passed to
 * mResendVerficationCodeText.
 */
package com.talvidor.finance.users.bind;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.CheckVerificationCodeResponse;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

import e.b_2;

class BindAccountViewModel$3 implements RequestListener<CheckVerificationCodeResponse> {
    final BindAccountViewModel this$0;
    
    BindAccountViewModel$3(final BindAccountViewModel this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onFailure(final ErrorResponse errResponse) {
        final String message = NetworkUtils.getMessage(errResponse.code, errResponse.msg);
        this.this$0.mModel.mResendVerficationCodeText.a(message);
    }
    
    @Override
    public void onSuccess(final b_2 apiResponse, final CheckVerificationCodeResponse checkVerificationCodeResponse) {
        if (checkVerificationCodeResponse.success) {
            this.this$0.mModel.mVerificationCodeNetworkResponse.a("");
            if ("bindAccount".equals(this.this$0.mModel.mBindTitleType.b())) {
                // The password argument is getServerPassword() only for a third-party login
                // (mIsThirdLogin); otherwise an empty string is sent.
                TalvidorNetworkApi.bindEmailPhone(this.this$0.mModel.getAccountType(), this.this$0.mModel.getAccount(), this.this$0.mModel.mVerificationCode.b(), this.this$0.mModel.mIsThirdLogin.b() ? this.this$0.mModel.getServerPassword() : "", new BindAccountViewModel$3$1(this));
                return;
            }
            ((MainApplication)SystemUtils.getContext()).getUserContext().getCurrentUser();
            // Any mBindTitleType other than "bindAccount", including null, takes this unbind path
            // with the same account and entered code.
            TalvidorNetworkApi.unbindEmailPhone(this.this$0.mModel.getAccountType(), this.this$0.mModel.getAccount(), this.this$0.mModel.mVerificationCode.b(), new BindAccountViewModel$3$2(this));
            return;
        }
        final String message = NetworkUtils.getMessage(checkVerificationCodeResponse.code, checkVerificationCodeResponse.msg);
        this.this$0.mModel.mResendVerficationCodeText.a(message);
    }
}
