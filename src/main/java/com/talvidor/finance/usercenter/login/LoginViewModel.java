package com.talvidor.finance.usercenter.login;

import android.databinding.ab;

import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;

public class LoginViewModel extends RegisterLoginBaseModel {

    /**
     * Observable fields start empty, and the login button starts disabled.
     */
    public ab<String> errorMessage = new ab<String>("");
    public ab<String> pendingMessage = new ab<>("");
    public ab<Boolean> loginDisabled = new ab<Boolean>(true);
}
