/*
 * Adds login screen state to the shared register and login model, as observable fields for data
 * binding.
 */
package com.talvidor.finance.usercenter.login;

import android.databinding.ObservableField;

import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;

public class LoginViewModel extends RegisterLoginBaseModel {

    public ObservableField<String> errorMessage = new ObservableField<String>("");
    public ObservableField<String> pendingMessage = new ObservableField<>("");
    /**
     * Starts true so the button stays off until updateLoginButtonState evaluates the form.
     */
    public ObservableField<Boolean> loginDisabled = new ObservableField<Boolean>(true);
}
