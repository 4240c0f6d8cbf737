/*
 * Observable state for the password reset flow, built on the shared register/login model. It holds
 * the confirmation text, whether the passwords matched, the countdown text and the title. It also
 * holds flags for which step buttons are visible and whether the main button is disabled. The page
 * listener, the view model and the bound layouts read and write these fields.
 */
package com.talvidor.finance.usercenter.password;

import android.databinding.ObservableField;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;

public class ResetPasswordModel extends RegisterLoginBaseModel {
    public ObservableField<String> countdownText = new ObservableField<>("");
    public ObservableField<Boolean> passwordMatched = new ObservableField<>(true);
    public ObservableField<String> confirmPassword = new ObservableField<>("");
    public ObservableField<Boolean> lastStep = new ObservableField<>(false);
    public ObservableField<Boolean> finishVisible = new ObservableField<>(false);
    public ObservableField<Boolean> nextVisible = new ObservableField<>(false);
    public ObservableField<Boolean> backVisible = new ObservableField<>(true);
    public ObservableField<Boolean> buttonDisabled = new ObservableField<Boolean>(true);
    public ObservableField<String> title = new ObservableField<>(AppSession.getAppContext().getString(R.string.get_back_password));

    public ResetPasswordModel() {
        super();
        // Set in the constructor, so every instance, including the defaults the page fragments
        // create, carries the get-back-password usage.
        super.mVerificationCodeUsage = RegisterLoginBaseModel.VerificationCodeUsage.VERIFICATION_CODE_GET_BACK_PASSWORD;
    }
}
