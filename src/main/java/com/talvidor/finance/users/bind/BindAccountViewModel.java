/*
 * Drives the bind/unbind account screen: it reacts to clicks, validates the form, starts network
 * requests and keeps the look of the two buttons in step with the input. The constructor registers
 * itself on the model's email, phone, password and verification-code fields, so any edit calls
 * onPropertyChanged and re-runs checkButtonStatus. Sending a code first shows a confirm dialog
 * with SendCodeDialogListener. The next-step button starts a server check of the entered code with
 * CheckCodeRequestListener.
 */
package com.talvidor.finance.users.bind;

import android.app.AlertDialog;
import android.databinding.Observable;
import android.graphics.Color;
import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.BindAccountBinding;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseViewModel;
import com.talvidor.finance.utils.DialogUtils;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.widget.ResourceManager;

import org.greenrobot.eventbus.EventBus;

public class BindAccountViewModel extends RegisterLoginBaseViewModel {

    /**
     * This is the binding's model, read once in the constructor; the reply listeners read and
     * update it directly through this package-private field.
     */
    BindAccountModel mModel;
    BindAccountBinding mBinding;

    public static final String ERROR_CODE_PHONE_NOT_REGISTERED = "phone.unregistered";  //手机号未注册
    public static final String ERROR_CODE_EMAIL_NOT_REGISTERED = "email.unregistered";  //邮箱未注册
    public static final String ERROR_CODE_PHONE_EXISTED = "phone.is.existed";           //手机号存在
    public static final String ERROR_CODE_EMAIL_EXISTED = "email.is.existed";           //邮箱存在
    public static final String ERROR_CODE_VERIFICATION_CODE_RESEND = "verification.code.resend"; //重新获取验证码
    /**
     * The binding must already hold a model, because it is read here and every handler uses it
     * without a null check.
     */
    public BindAccountViewModel(BindAccountBinding binding) {
        this.mBinding = binding;
        this.mModel = mBinding.getModel();
        this.mModel.mEmailAddress.addOnPropertyChangedCallback(this);
        this.mModel.mPhoneNumber.addOnPropertyChangedCallback(this);
        this.mModel.mPassword.addOnPropertyChangedCallback(this);
        this.mModel.mVerificationCode.addOnPropertyChangedCallback(this);
    }

    @Override
    public void onClick(View view) {
       
    	if(view.getId() == R.id.back_id) {
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if(view.getId() == R.id.next_step){
            validationAccountInfoAndGoToNextStep();
        } else if(view.getId() == R.id.account_type_email){
            mModel.mAccountType.set(RegisterLoginBaseModel.AccountType.EMAIL);
        } else if(view.getId() == R.id.account_type_phone){
            mModel.mAccountType.set(RegisterLoginBaseModel.AccountType.PHONE);
        } else if(view.getId() == R.id.send_captcha_btn) {
            if (mModel.isAccountValid()){
                int accountType=mModel.getAccountType();
                String accountValue;
                if (RegisterLoginBaseModel.AccountType.PHONE.getAccountType()==accountType){
                    accountValue=mModel.mPhoneNumber.get();
                } else {
                    accountValue=mModel.mEmailAddress.get();
                }
                // A null or empty value for the selected type marks only that type invalid. A
                // non-empty value marks both phone and email valid before the confirm dialog is
                // shown.
                if (accountValue == null || "".equals(accountValue)){
                    if (RegisterLoginBaseModel.AccountType.PHONE.getAccountType()==accountType){
                        mModel.mIsPhoneNumberValid.set(false);
                    } else {
                        mModel.mIsEmailValid.set(false);
                    }
                } else {
                    mModel.mIsPhoneNumberValid.set(true);
                    mModel.mIsEmailValid.set(true);
                    // The tip text depends on mAccountType: PHONE uses
                    // send_verification_code_tips, and any other value uses the email tips.
                    DialogUtils.showConfirmDialog(SystemUtils.getActivity(), mModel.getTitleAccount(), AppSession.getAppContext().getString(mModel.mAccountType.get() == RegisterLoginBaseModel.AccountType.PHONE?R.string.send_verification_code_tips:R.string.send_email_verification_code_tips), new SendCodeDialogListener(this));
                }
            }
        } else {
        	// View ids not handled above go to RegisterLoginBaseViewModel.onClick.
        	super.onClick(view);
        }
    }

    private void validationAccountInfoAndGoToNextStep() {
        // The checks run in order: account validity, then the password for a third-party login,
        // then a non-empty code. The code goes to the server only when all three pass.
        if(!mModel.isAccountValid())
            return;

        String code = mModel.mVerificationCode.get();
        if(mModel.mIsThirdLogin.get() && !mModel.isValidPassword()) {
            new AlertDialog.Builder(mBinding.getRoot().getContext())
                .setIcon(android.R.drawable.stat_sys_warning)
                .setTitle(R.string.warning)
                .setMessage(R.string.password_alertdialog_message)
                .setPositiveButton(android.R.string.ok, new NoOpDialogClickListener(this)).show();
        } else if(code == null || "".equals(code)) {
            // An empty or null code is reported locally through mResendVerficationCodeText, and no
            // request is made.
            mModel.mResendVerficationCodeText.set(AppSession.getAppContext().getString(R.string.verification_code_input_error));
        } else {

            TalvidorNetworkApi.checkVerificationCode(mModel.getAccountType(), mModel.getAccount(),
                    mModel.getVerificationCodeUsageType(),mModel.mVerificationCode.get(), new CheckCodeRequestListener(this));
        }
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        checkButtonStatus();
    }

    /**
     * The bind button is disabled when the selected account field is empty, when a third-party
     * login has no password, or when the code is empty. For example, PHONE with the number and
     * code filled still gives disabled if mIsThirdLogin is true and the password is empty.
     */
    public void checkButtonStatus() {
        //next step button status
        mModel.mButtonDisable.set(
                (RegisterLoginBaseModel.AccountType.PHONE.equals(mModel.mAccountType.get()) && StringUtils.isEmpty(mModel.mPhoneNumber.get())) || (RegisterLoginBaseModel.AccountType.EMAIL.equals(mModel.mAccountType.get()) && StringUtils.isEmpty(mModel.mEmailAddress.get()))
                        || (StringUtils.isEmpty(mModel.mPassword.get()) && mModel.mIsThirdLogin.get())
                        || StringUtils.isEmpty(mModel.mVerificationCode.get())
        );
        // The disabled state uses the disable background with white text; the enabled state uses
        // the enable background with the theme's secondary text colour.
        mBinding.bindButton.setBackgroundResource(mModel.mButtonDisable.get() ? R.drawable.talvidor_button_disable : R.drawable.talvidor_button_enable);
        if (mModel.mButtonDisable.get())
            mBinding.bindButton.setTextColor(Color.WHITE);
        else
            mBinding.bindButton.setTextColor(ResourceManager.getInstance().getTextSecondaryColor());

        //send verification code button status
        if (mModel.mCanChangeSendButton.get()){
            // mClickable is true when the selected account field is empty. True picks the disabled
            // background and the secondary text colour, and false picks the warning colour. All of
            // this runs only while mCanChangeSendButton is set.
            mModel.mClickable.set((RegisterLoginBaseModel.AccountType.PHONE.equals(mModel.mAccountType.get()) && StringUtils.isEmpty(mModel.mPhoneNumber.get())) || (RegisterLoginBaseModel.AccountType.EMAIL.equals(mModel.mAccountType.get()) && StringUtils.isEmpty(mModel.mEmailAddress.get())));
            mBinding.sendCaptchaButton.setBackgroundResource(mModel.mClickable.get() ? R.drawable.common_radius_disable_bg : R.drawable.common_radius_bg);
            if (!mModel.mClickable.get())
                mBinding.sendCaptchaButton.setTextColor(ResourceManager.getInstance().getWarningColor());
            else
                mBinding.sendCaptchaButton.setTextColor(ResourceManager.getInstance().getTextSecondaryColor());
        }
    }
}
