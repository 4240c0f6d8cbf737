/*
 * Adds the bind and password-recovery screen state to the shared register/login model: text
 * inputs, titles, and flags that control which buttons show. By default next is shown, cancel,
 * finish and up are hidden, the two passwords count as matching, and the main button is disabled.
 */
package com.talvidor.finance.users.bind;

import android.databinding.ObservableField;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;

public class BindAccountModel extends RegisterLoginBaseModel {
    public ObservableField<String> mNetworkResponse = new ObservableField<String>("");
    public ObservableField<Boolean> mIsTwoPasswordInputSame = new ObservableField<Boolean>(true);
    public ObservableField<String> mSecondPasswordInput = new ObservableField<String>("");
    public ObservableField<Boolean> mIsShowCancelButton = new ObservableField<Boolean>(false);
    public ObservableField<Boolean> mIsShowFinishButton = new ObservableField<Boolean>(false);
    public ObservableField<Boolean> mIsShowUp = new ObservableField<Boolean>(false);
    public ObservableField<Boolean> mIsShowNext = new ObservableField<Boolean>(true);
    /**
     * The title is read from the app's string resources when the model is built, so AppSession
     * must already hold a context. BindAccountFragment builds this model in its field initializer.
     */
    public ObservableField<String> mGetBackPasswordFragmentTitle = new ObservableField<String>(AppSession.getAppContext().getString(R.string.get_back_password_by_phone));
    public ObservableField<String> mBindTitleType = new ObservableField<>( "");
    public ObservableField<Boolean> mIsThirdLogin = new ObservableField<>( false);
    public ObservableField<String> mBindAccountPassword = new ObservableField<>( "");
    public ObservableField<Boolean> mButtonDisable = new ObservableField<>( true);

    public BindAccountModel() {
        // Defaults to password recovery; newBindAccountFragment replaces this with the bind or
        // unbind usage.
        mVerificationCodeUsage = VerificationCodeUsage.VERIFICATION_CODE_GET_BACK_PASSWORD;
    }


}
