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

    BindAccountModel mModel;
    BindAccountBinding mBinding;

    public static final String ERROR_CODE_PHONE_NOT_REGISTERED = "phone.unregistered";  //手机号未注册
    public static final String ERROR_CODE_EMAIL_NOT_REGISTERED = "email.unregistered";  //邮箱未注册
    public static final String ERROR_CODE_PHONE_EXISTED = "phone.is.existed";           //手机号存在
    public static final String ERROR_CODE_EMAIL_EXISTED = "email.is.existed";           //邮箱存在
    public static final String ERROR_CODE_VERIFICATION_CODE_RESEND = "verification.code.resend"; //重新获取验证码
    public BindAccountViewModel(BindAccountBinding binding) {
        this.mBinding = binding;
        this.mModel = mBinding.getModel();
        this.mModel.mEmailAddress.a(this);
        this.mModel.mPhoneNumber.a(this);
        this.mModel.mPassword.a(this);
        this.mModel.mVerificationCode.a(this);
    }

    @Override
    public void onClick(View view) {
       
    	if(view.getId() == R.id.back_id) {
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if(view.getId() == R.id.next_step){
            validationAccountInfoAndGoToNextStep();
        } else if(view.getId() == R.id.account_type_email){
            mModel.mAccountType.a(RegisterLoginBaseModel.AccountType.EMAIL);
        } else if(view.getId() == R.id.account_type_phone){
            mModel.mAccountType.a(RegisterLoginBaseModel.AccountType.PHONE);
        } else if(view.getId() == R.id.send_captcha_btn) {
            if (mModel.isAccountValid()){
                int accountType=mModel.getAccountType();
                String accountValue;
                if (RegisterLoginBaseModel.AccountType.PHONE.getAccountType()==accountType){
                    accountValue=mModel.mPhoneNumber.b();
                } else {
                    accountValue=mModel.mEmailAddress.b();
                }
                if (accountValue == null || "".equals(accountValue)){
                    if (RegisterLoginBaseModel.AccountType.PHONE.getAccountType()==accountType){
                        mModel.mIsPhoneNumberValid.a(false);
                    } else {
                        mModel.mIsEmailValid.a(false);
                    }
                } else {
                    mModel.mIsPhoneNumberValid.a(true);
                    mModel.mIsEmailValid.a(true);
                    DialogUtils.showConfirmDialog(SystemUtils.getActivity(), mModel.getTitleAccount(), AppSession.getAppContext().getString(mModel.mAccountType.b() == RegisterLoginBaseModel.AccountType.PHONE?R.string.send_verification_code_tips:R.string.send_email_verification_code_tips), new BindAccountViewModel$1(this));
                }
            }
        } else {
        	super.onClick(view);
        }
    }

    private void validationAccountInfoAndGoToNextStep() {
        if(!mModel.isAccountValid())
            return;

        String code = mModel.mVerificationCode.b();
        if(mModel.mIsThirdLogin.b() && !mModel.isValidPassword()) {
            new AlertDialog.Builder(mBinding.i().getContext())
                .setIcon(android.R.drawable.stat_sys_warning)
                .setTitle(R.string.warning)
                .setMessage(R.string.password_alertdialog_message)
                .setPositiveButton(android.R.string.ok, new BindAccountViewModel$2(this)).show();
        } else if(code == null || "".equals(code)) {
            mModel.mResendVerficationCodeText.a(AppSession.getAppContext().getString(R.string.verification_code_input_error));
        } else {

            TalvidorNetworkApi.checkVerificationCode(mModel.getAccountType(), mModel.getAccount(),
                    mModel.getVerificationCodeUsageType(),mModel.mVerificationCode.b(), new BindAccountViewModel$3(this));
        }
    }

    @Override
    public void onPropertyChanged(u observable, int i) {
        checkButtonStatus();
    }

    public void checkButtonStatus() {
        //next step button status
        mModel.mButtonDisable.a(
                (RegisterLoginBaseModel.AccountType.PHONE.equals(mModel.mAccountType.b()) && StringUtils.isEmpty(mModel.mPhoneNumber.b())) || (RegisterLoginBaseModel.AccountType.EMAIL.equals(mModel.mAccountType.b()) && StringUtils.isEmpty(mModel.mEmailAddress.b()))
                        || (StringUtils.isEmpty(mModel.mPassword.b()) && mModel.mIsThirdLogin.b())
                        || StringUtils.isEmpty(mModel.mVerificationCode.b())
        );
        mBinding.nextStep.setBackgroundResource(mModel.mButtonDisable.b() ? R.drawable.talvidor_button_disable : R.drawable.talvidor_button_enable);
        if (mModel.mButtonDisable.b())
            mBinding.nextStep.setTextColor(Color.WHITE);
        else
            mBinding.nextStep.setTextColor(ResourceManager.getInstance().getTextSecondaryColor());

        //send verification code button status
        if (mModel.mCanChangeSendButton.b()){
            mModel.mClickable.a((RegisterLoginBaseModel.AccountType.PHONE.equals(mModel.mAccountType.b()) && StringUtils.isEmpty(mModel.mPhoneNumber.b())) || (RegisterLoginBaseModel.AccountType.EMAIL.equals(mModel.mAccountType.b()) && StringUtils.isEmpty(mModel.mEmailAddress.b())));
            mBinding.sendCaptchaBtn.setBackgroundResource(mModel.mClickable.b() ? R.drawable.common_radius_disable_bg : R.drawable.common_radius_bg);
            if (!mModel.mClickable.b())
                mBinding.sendCaptchaBtn.setTextColor(ResourceManager.getInstance().getWarningColor());
            else
                mBinding.sendCaptchaBtn.setTextColor(ResourceManager.getInstance().getTextSecondaryColor());
        }
    }
}
