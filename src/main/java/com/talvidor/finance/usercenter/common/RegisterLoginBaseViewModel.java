/*
 * Shared click and keyboard handling for register and login screens built on a
 * RegisterLoginBaseModel, which subclasses must assign to mModel before any click. A click on the
 * resend view checks that the current account field is non-empty, then asks the server for a code.
 * On success it stores the returned code and starts the model's countdown; on failure it shows the
 * mapped server message. onPropertyChanged from the extended callback is left to subclasses.
 */
package com.talvidor.finance.usercenter.common;

import android.databinding.Observable;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType;
import com.talvidor.finance.utils.KeyboardUtils;

import retrofit2.Call;

public abstract class RegisterLoginBaseViewModel extends Observable.OnPropertyChangedCallback implements View.OnClickListener {
    protected RegisterLoginBaseModel mModel;

    public void onClick(View view) {
        if (view.getId() == R.id.resend_verification_code) {
            int accountType = this.mModel.getAccountType();
            // The only check here is emptiness of the field for the current type; an empty field
            // is marked invalid and no request is sent.
            String accountString = AccountType.PHONE.getAccountType() == accountType ? (String) this.mModel.mPhoneNumber.get() : (String) this.mModel.mEmailAddress.get();
            if (accountString == null || "".equals(accountString)) {
                if (AccountType.PHONE.getAccountType() == accountType) {
                    this.mModel.mIsPhoneNumberValid.set(Boolean.valueOf(false));
                } else {
                    this.mModel.mIsEmailValid.set(Boolean.valueOf(false));
                }
                return;
            }
            // Both flags are reset because either may be stale from an earlier attempt or from the
            // other account type.
            this.mModel.mIsPhoneNumberValid.set(Boolean.valueOf(true));
            this.mModel.mIsEmailValid.set(Boolean.valueOf(true));
            TalvidorNetworkApi.sendVerificationCode(this.mModel.getAccountType(), this.mModel.getAccount(), this.mModel.getVerificationCodeUsageType(), new RequestListener<String>() {
                public void onSuccess(Call ignored, final String code) {
                    // Surrounding double quotes in the returned text are stripped, so "\"123456\""
                    // is stored as 123456.
                    mModel.mVerificationCode.set(code.replace("\"", ""));
                    mModel.startResendTimer();
                }

                public void onFailure(ErrorResponse errorResponse) {
                    String message = NetworkUtils.getMessage(errorResponse.code, errorResponse.msg);
                    mModel.mVerificationCodeNetworkResponse.set(message);
                    Logger.debug("RegistrationFailed", "requestCaptcha failed, code= " + errorResponse);
                }
            });
        }
    }

    public void requestFocusAndOpenKeyboard(final EditText editText) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. Focus, caret at the end of the text and the keyboard are applied 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
                KeyboardUtils.showKeyboard(editText);
            }
        }, 200);
    }
}
