/*
 * Holds the observable state of the registration screens on top of the shared register/login
 * model: button visibility and enable flags, hint, label, nickname, avatar and error texts. A new
 * model is set up for registration verification codes and keeps accountTypeLabel following
 * mAccountType.
 */
package com.talvidor.finance.usercenter.registration;

import android.databinding.ObservableField;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;

public class RegistrationModel extends RegisterLoginBaseModel {
    /**
     * Set by RegistrationPageListener to true on every page after the first.
     */
    public ObservableField<Boolean> isFirstPage =
            new ObservableField<>(false);

    public ObservableField<Boolean> showNextButton = new ObservableField<>(true);
    public ObservableField<Boolean> showFinishButton = new ObservableField<>(false);
    public ObservableField<Boolean> isFirstStep = new ObservableField<>(false);
    public ObservableField<Boolean> isPrimaryButtonEnabled = new ObservableField<>(true);

    public ObservableField<String> inputHint = new ObservableField<>("");
    /**
     * Starts with the phone label until AccountTypeObserver or updateStepLabel changes it.
     */
    public ObservableField<String> accountTypeLabel = new ObservableField<>(
            AppSession.getAppContext().getString(R.string.registration_type_phone));
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> pendingCode = new ObservableField<>("");
    public ObservableField<String> nicknameHint = new ObservableField<>("");
    /**
     * Remote avatar URL once the profile update has returned, and the server's error text.
     */
    public ObservableField<String> avatar = new ObservableField<>("");
    public ObservableField<String> errorMessage = new ObservableField<>("");

    /**
     * Starts disabled; RegistrationPresenter.refreshButtons recomputes it from the account,
     * password and verification code inputs.
     */
    public ObservableField<Boolean> isButtonDisabled = new ObservableField<>(true);

    public RegistrationModel() {
        this.mVerificationCodeUsage =
                VerificationCodeUsage.VERIFICATION_CODE_REGISTER;

        // Update the account type label whenever the account type changes.
        mAccountType.addOnPropertyChangedCallback(new AccountTypeObserver(this));

    }
}
