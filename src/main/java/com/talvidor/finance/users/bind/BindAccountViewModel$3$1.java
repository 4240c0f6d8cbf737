/*
 * Handles the reply to the request that binds an email or phone account. A reply whose success
 * field is exactly "true" calls updateUserInfo on the current user and posts a Pop fragment
 * request on the default EventBus. Any other reply, and any request failure, is converted by
 * NetworkUtils.getMessage from its code and msg, and the result goes to the model's
 * mVerificationCodeNetworkResponse.
 */
package com.talvidor.finance.users.bind;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.CommonResponse;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

import e.b_2;

import org.greenrobot.eventbus.EventBus;

class BindAccountViewModel$3$1 implements RequestListener<CommonResponse> {
    final BindAccountViewModel$3 this$1;
    
    BindAccountViewModel$3$1(final BindAccountViewModel$3 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public void onFailure(final ErrorResponse errResponse) {
        final String message = NetworkUtils.getMessage(errResponse.code, errResponse.msg);
        // The two literals match ERROR_CODE_PHONE_EXISTED and ERROR_CODE_EMAIL_EXISTED; each
        // branch forwards the message computed above and returns.
        if ("phone.is.existed".equals(errResponse.code)) {
            this.this$1.this$0.mModel.mVerificationCodeNetworkResponse.a(message);
            return;
        }
        if ("email.is.existed".equals(errResponse.code)) {
            this.this$1.this$0.mModel.mVerificationCodeNetworkResponse.a(message);
            return;
        }
        this.this$1.this$0.mModel.mVerificationCodeNetworkResponse.a(message);
    }
    
    @Override
    public void onSuccess(final b_2<CommonResponse> apiResponse, final CommonResponse commonResponse) {
        // success is compared as a string, so only the exact text "true" counts; null, "TRUE" or
        // "1" fall through to the error message.
        if ("true".equals(commonResponse.success)) {
            ((MainApplication)SystemUtils.getContext()).getUserContext().getCurrentUser().updateUserInfo();
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
            return;
        }
        // The message comes from the reply body's own code and msg, so server-rejected replies are
        // formatted the same way as transport failures.
        final String message = NetworkUtils.getMessage(commonResponse.code, commonResponse.msg);
        this.this$1.this$0.mModel.mVerificationCodeNetworkResponse.a(message);
    }
}
