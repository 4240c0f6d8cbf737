/*
 * Confirm-dialog callback: OK requests a verification code for the model's current account type,
 * account and usage type, and BindAccountViewModel$1$1 handles the reply; Cancel does nothing.
 */
package com.talvidor.finance.users.bind;

import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.users.base.OnDialogCallbackListener;

class BindAccountViewModel$1 implements OnDialogCallbackListener {
    final BindAccountViewModel this$0;
    
    BindAccountViewModel$1(final BindAccountViewModel this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onCancelButtonClick() {
    }
    
    @Override
    public void onOkButtonClick() {
        TalvidorNetworkApi.sendVerificationCode(this.this$0.mModel.getAccountType(), this.this$0.mModel.getAccount(), this.this$0.mModel.getVerificationCodeUsageType(), new BindAccountViewModel$1$1(this));
    }
}
