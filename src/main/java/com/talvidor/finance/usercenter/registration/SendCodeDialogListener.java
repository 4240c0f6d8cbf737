/*
 * Dialog callback that requests a verification code when the user confirms. OK sends the model's
 * account type, account and usage through TalvidorNetworkApi, with SendCodeListener handling the
 * reply; Cancel does nothing.
 */
package com.talvidor.finance.usercenter.registration;

import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.users.base.OnDialogCallbackListener;

class SendCodeDialogListener implements OnDialogCallbackListener {
    final RegistrationPresenter presenter;

    SendCodeDialogListener(final RegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancelButtonClick() {
    }

    @Override
    public void onOkButtonClick() {
        TalvidorNetworkApi.sendVerificationCode(this.presenter.model.getAccountType(), this.presenter.model.getAccount(),
                this.presenter.model.getVerificationCodeUsageType(), new SendCodeListener(this));
    }
}
