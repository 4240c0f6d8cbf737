/*
 * Handles the reply to a send-code request. On success it fills the verification code field and
 * starts the resend timer; on failure it only logs the error.
 */
package com.talvidor.finance.usercenter.password;

import retrofit2.Call;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

class SendCodeRequestListener implements RequestListener<String> {
    final SendCodeDialogListener dialogListener;
    SendCodeRequestListener(SendCodeDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onSuccess(Call<String> response, String data) {
        handleCodeSent(response, data);
    }

    public void handleCodeSent(Call<String> response, String content) {
        // Double quotes are stripped from the body, so a body of 4821 wrapped in quotes is stored
        // as 4821. containerBinding's model is the same object as viewModel.model.
        dialogListener.viewModel.containerBinding.getModel().mVerificationCode.set(content.replace("\"", ""));
        dialogListener.viewModel.model.startResendTimer();
    }

    @Override
    public void onFailure(ErrorResponse error) {
        Logger.debug("RegistrationFailed", "requestCaptcha failed, code= " + error);
    }
}
