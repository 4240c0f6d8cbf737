/*
 * Handles the reply to the verification-code check. A successful check moves the pager one page
 * forward and refreshes the title. An unregistered phone or email code opens a confirm dialog
 * whose listener can send the user to registration. Any other code, or a network failure, writes a
 * message into mResendVerficationCodeText.
 */
package com.talvidor.finance.usercenter.password;

import retrofit2.Call;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.CheckVerificationCodeResponse;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.utils.DialogUtils;

class CheckCodeRequestListener implements RequestListener<CheckVerificationCodeResponse> {
    final ResetPasswordViewModel viewModel;
    CheckCodeRequestListener(ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Call<CheckVerificationCodeResponse> response, CheckVerificationCodeResponse data) {
        handleCheckResult(response, data);
    }

    public void handleCheckResult(Call<CheckVerificationCodeResponse> response, CheckVerificationCodeResponse content) {
        if (content.success) {
            // From page 0 this goes to page 1, the new-password page. The title depends on the
            // current item, so updateTitle must run after the move.
            viewModel.containerBinding.viewPager.setCurrentItem(viewModel.containerBinding.viewPager.getCurrentItem() + 1, true);
            viewModel.updateTitle();
        } else if (ResetPasswordViewModel.PHONE_UNREGISTERED.equals(content.code) ||
                ResetPasswordViewModel.EMAIL_UNREGISTERED.equals(content.code)) {
            // The same code check picks the text: the phone code gets the phone tip and the email
            // code gets the email tip.
            DialogUtils.showConfirmDialog(SystemUtils.getActivity(), "",
                    ResetPasswordViewModel.PHONE_UNREGISTERED.equals(content.code) ?
                            AppSession.getAppContext().getString(R.string.phone_unregistered_tips) :
                            AppSession.getAppContext().getString(R.string.email_unregistered_tips),
                    new UnregisteredDialogListener(this));
        } else {
            viewModel.model.mResendVerficationCodeText.set(NetworkUtils.getMessage(content.code, content.msg));
        }
    }

    @Override
    public void onFailure(ErrorResponse error) {
        // A failure uses the same message field as a rejected code.
        String message = NetworkUtils.getMessage(error.code, error.msg);
        viewModel.model.mResendVerficationCodeText.set(message);

    }
}
