/*
 * Confirm-dialog callbacks for sending a verification code. OK sends a request with the view
 * model's account type, account and code usage, and SendCodeRequestListener handles the reply.
 * Cancel does nothing.
 */
package com.talvidor.finance.usercenter.password;

import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.users.base.OnDialogCallbackListener;

class SendCodeDialogListener implements OnDialogCallbackListener {
    final ResetPasswordViewModel viewModel;
    SendCodeDialogListener(ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onOkButtonClick() {
        TalvidorNetworkApi.sendVerificationCode(viewModel.model.getAccountType(), viewModel.model.getAccount(), viewModel.model.getVerificationCodeUsageType(), new SendCodeRequestListener(this));
    }

    @Override
    public void onCancelButtonClick() {

    }
}
