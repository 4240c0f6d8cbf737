/*
 * Dialog callback for the send-code prompt: cancel does nothing, and OK requests a verification
 * code for the model's account, account type and usage type.
 */
package com.talvidor.finance.users.bind;

import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.users.base.OnDialogCallbackListener;

/**
 * Confirms sending the verification code to the account shown in the dialog.
 */
class SendCodeDialogListener implements OnDialogCallbackListener {
    final BindAccountViewModel viewModel;

    SendCodeDialogListener(final BindAccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCancelButtonClick() {
    }

    @Override
    public void onOkButtonClick() {
        // The new SendCodeRequestListener keeps this object as its parent to reach the view model
        // when the answer arrives.
        TalvidorNetworkApi.sendVerificationCode(this.viewModel.mModel.getAccountType(), this.viewModel.mModel.getAccount(), this.viewModel.mModel.getVerificationCodeUsageType(), new SendCodeRequestListener(this));
    }
}
