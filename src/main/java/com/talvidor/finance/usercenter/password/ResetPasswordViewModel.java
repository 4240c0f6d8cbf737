/*
 * Drives the password reset flow from the click handler bound in its layouts. It moves the
 * container ViewPager between the account page and the new-password page and sets the title for
 * the current page. It checks and sends verification codes and submits the new password through
 * TalvidorNetworkApi, using this package's listener classes. It also keeps the account page's
 * buttons in step with the model. The container binding is held from construction, but the account
 * binding arrives only when ResetAccountFragment creates its view, so updateButtons and the
 * account-type clicks need that page's view to exist first.
 */
package com.talvidor.finance.usercenter.password;

import android.app.AlertDialog;
import android.databinding.Observable;
import android.graphics.Color;
import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.GetBackPasswordAccountBinding;
import com.talvidor.finance.databinding.GetBackPasswordBinding;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseViewModel;
import com.talvidor.finance.utils.DialogUtils;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.widget.ResourceManager;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordViewModel extends RegisterLoginBaseViewModel {
    /**
     * Server codes that CheckCodeRequestListener compares with the check result to choose the
     * unregistered dialog.
     */
    public static final String PHONE_UNREGISTERED = "phone.unregistered";
    public static final String EMAIL_UNREGISTERED = "email.unregistered";
    public static final String RESEND_VERIFICATION_CODE = "verification.code.resend";
    /**
     * The same object as containerBinding's model, read once in the constructor.
     */
    ResetPasswordModel model;

    GetBackPasswordBinding containerBinding;
    /**
     * Null until ResetAccountFragment.onCreateView assigns it.
     */
    GetBackPasswordAccountBinding accountBinding;

    public ResetPasswordViewModel(GetBackPasswordBinding containerBinding) {
        super();

        this.containerBinding = containerBinding;
        this.model = this.containerBinding.getModel();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_id) {
            // On the first page, back leaves the whole flow through a Pop request. On a later page
            // it returns to page 0.
            if (containerBinding.viewPager.getCurrentItem() == 0) {
                // pop current fragment
                EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
            } else {
                containerBinding.viewPager.setCurrentItem(0, true);
                updateTitle();
            }
        } else if (view.getId() == R.id.up_step) {
            // With two pages, count - 2 is 0, so on page 0 this sets page 0 again. On page 1 the
            // next branch moves back to page 0.
            if (containerBinding.viewPager.getCurrentItem() == containerBinding.viewPager.getAdapter().getCount() - 2) {
                containerBinding.viewPager.setCurrentItem(0, true);
            } else if (containerBinding.viewPager.getCurrentItem() > 0) {
                containerBinding.viewPager.setCurrentItem(containerBinding.viewPager.getCurrentItem()-1, true);
            }

            updateTitle();
        } else if (view.getId() == R.id.next_step) {
            // verifyCode only starts an asynchronous check, so this updateTitle sees the current
            // page. CheckCodeRequestListener updates the title again after moving on.
            verifyCode();
            updateTitle();
        } else if (view.getId() == R.id.finish) {
            // The match check runs before the validity check, so a mismatch only sets
            // passwordMatched to false and shows no dialog.
            if (!model.mPassword.get().equals(model.confirmPassword.get())) {
                model.passwordMatched.set(false);
            } else if (!model.isValidPassword()) {
                new AlertDialog.Builder(view.getContext())
                        .setIcon(android.R.drawable.stat_sys_warning)
                        .setTitle(R.string.warning)
                        .setMessage(R.string.password_alertdialog_message)
                        .setPositiveButton(android.R.string.ok, new NoOpDialogClickListener(this))
                        .show();
            } else {
                // change password here
                TalvidorNetworkApi.changePassword(model.getAccountType(), model.getAccount(), model.getServerPassword(), model.mVerificationCode.get(), "1", new ChangePasswordRequestListener(this));
            }
        } else if (view.getId() == R.id.account_type_email) {
            // Switching to email resets the code, the countdown and the message, and empties the
            // email field, before recomputing the buttons.
            model.mAccountType.set(RegisterLoginBaseModel.AccountType.EMAIL);
            requestFocusAndOpenKeyboard(accountBinding.mEmailInput);
            model.mVerificationCode.set("");
            model.countdownText.set("");
            model.mResendVerficationCodeText.set("");
            model.mEmailAddress.set("");
            updateButtons();
            updateTitle();
        } else if (view.getId() == R.id.account_type_phone) {
            // updateButtons runs here before the type changes. The later sets of mVerificationCode
            // and mPhoneNumber fire onPropertyChanged when their values differ, which recomputes
            // the buttons for the phone type.
            updateButtons();
            model.mAccountType.set(RegisterLoginBaseModel.AccountType.PHONE);
            model.mVerificationCode.set("");
            model.countdownText.set("");
            model.mResendVerficationCodeText.set("");
            model.mPhoneNumber.set("");
            requestFocusAndOpenKeyboard(accountBinding.mPhoneInput);
            updateTitle();
        } else if (view.getId() == R.id.send_captcha_btn) {
            // An invalid account does nothing here. A valid one resets both validity flags and
            // asks for confirmation, and the code is sent only from SendCodeDialogListener's OK
            // button.
            final boolean accountValid = model.isAccountValid();
            if (accountValid) {
                model.mIsPhoneNumberValid.set(true);
                model.mIsEmailValid.set(true);
                // Ask for confirmation before sending the verification code
                int tip;
                if (model.mAccountType.get() == RegisterLoginBaseModel.AccountType.PHONE) {
                    tip = R.string.send_verification_code_tips;
                } else {
                    tip = R.string.send_email_verification_code_tips;
                }

                String account = model.getTitleAccount();
                DialogUtils.showConfirmDialog(SystemUtils.getActivity(), account, AppSession.getAppContext().getString(tip),
                        new SendCodeDialogListener(this));
            }
        } else {
            super.onClick(view);
        }
    }

    /**
     * Does nothing when the account is invalid. A null or empty code sets the input error message
     * without a request; otherwise the server check runs, and CheckCodeRequestListener handles the
     * reply.
     */
    private void verifyCode() {
        if (model.isAccountValid()) {
            String verificationCode = model.mVerificationCode.get();
            if (verificationCode == null || "".equals(verificationCode)) {
                model.mResendVerficationCodeText.set(AppSession.getAppContext().getString(R.string.verification_code_input_error));
            } else {
                TalvidorNetworkApi.checkVerificationCode(model.getAccountType(), model.getAccount(), model.getVerificationCodeUsageType(), model.mVerificationCode.get(), new CheckCodeRequestListener(this));
            }

        }
    }

    /**
     * Maps the current page index to the title; page 0 uses get_back_password for both account
     * types.
     */
    final void updateTitle() {
        if (containerBinding.viewPager.getCurrentItem() == 0) {
            model.title.set(AppSession.getAppContext().getString(model.mAccountType.get() == RegisterLoginBaseModel.AccountType.PHONE ? R.string.get_back_password : R.string.get_back_password));
        } else if (containerBinding.viewPager.getCurrentItem() == 1) {
            model.title.set(AppSession.getAppContext().getString(R.string.setup_new_password));
        } else if (containerBinding.viewPager.getCurrentItem() == 2) {
            model.title.set(AppSession.getAppContext().getString(model.mAccountType.get() == RegisterLoginBaseModel.AccountType.PHONE ? R.string.phone_account_not_exist : R.string.email_account_not_exist));
        } else if (containerBinding.viewPager.getCurrentItem() == 3) {
            model.title.set(AppSession.getAppContext().getString(R.string.setup_new_password));
        }
    }

    /*
    * When a property changes, for example when the user enters the country code and phone number,
    * update the buttons of the page.
    * */
    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        updateButtons();
    }

    /**
     * buttonDisabled is true when the selected account field or the verification code is empty.
     * For example, the phone type with number "12345" and an empty code gives true, so the
     * disabled background and white text are used.
     */
    public void updateButtons() {
        model.buttonDisabled.set(
                ((RegisterLoginBaseModel.AccountType.PHONE == model.mAccountType.get()) && StringUtils.isEmpty(model.mPhoneNumber.get())) ||
                (RegisterLoginBaseModel.AccountType.EMAIL == model.mAccountType.get() && StringUtils.isEmpty(model.mEmailAddress.get())) ||
                StringUtils.isEmpty(model.mVerificationCode.get()));

        accountBinding.mButton.setBackgroundResource(
                model.buttonDisabled.get() ?
                        R.drawable.talvidor_button_disable : R.drawable.talvidor_button_enable);
        if (model.buttonDisabled.get()) {
            accountBinding.mButton.setTextColor(Color.WHITE);
        } else {
            accountBinding.mButton.setTextColor(ResourceManager.getInstance().getTextSecondaryColor());
        }
        // The send button's background and color are updated only while mCanChangeSendButton is
        // true. mClickable is true when the selected account field is empty, and a true value
        // picks the disable background and the secondary text color.
        if (model.mCanChangeSendButton.get()) {
            model.mClickable.set((RegisterLoginBaseModel.AccountType.PHONE == model.mAccountType.get() && StringUtils.isEmpty(model.mPhoneNumber.get())) ||
                    (RegisterLoginBaseModel.AccountType.EMAIL == model.mAccountType.get() && StringUtils.isEmpty(model.mEmailAddress.get())));
            accountBinding.mSendCodeButton.setBackgroundResource(
                    !model.mClickable.get() ?
                            R.drawable.common_radius_bg : R.drawable.common_radius_disable_bg);
            if (!model.mClickable.get()) {
                accountBinding.mSendCodeButton.setTextColor(ResourceManager.getInstance().getWarningColor());
            } else {
                accountBinding.mSendCodeButton.setTextColor(ResourceManager.getInstance().getTextSecondaryColor());
            }
        }
    }
}
