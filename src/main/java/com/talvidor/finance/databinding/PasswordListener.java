/*
 * Copies the text in passwordInput back into the bound LoginViewModel's mPassword field whenever
 * the text watcher that LoginBinding installs on that view reports a change.
 */
package com.talvidor.finance.databinding;

class PasswordListener implements android.databinding.InverseBindingListener{
    final LoginBinding binding;

    PasswordListener(LoginBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of loginModel.mPassword
        //         is loginModel.mPassword.set((String) callbackArg_0)
        java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.passwordInput);
        // loginModel.mPassword != null
        boolean loginModelMPasswordJavaLangObjectNull = false;
        // loginModel != null
        boolean loginModelJavaLangObjectNull = false;
        // loginModel
        com.talvidor.finance.usercenter.login.LoginViewModel loginModel = binding.loginModel;
        // loginModel.mPassword
        android.databinding.ObservableField<java.lang.String> loginModelMPassword = null;



        // binding.loginModel is read on every change, so a model set later through setLoginModel()
        // receives the text without re-creating this listener.
        loginModelJavaLangObjectNull = (loginModel) != (null);
        if (loginModelJavaLangObjectNull) {


            loginModelMPassword = loginModel.mPassword;

            loginModelMPasswordJavaLangObjectNull = (loginModelMPassword) != (null);
            if (loginModelMPasswordJavaLangObjectNull) {




                // Skipped when the model or its mPassword field is null. set() notifies
                // LoginBinding's slot 1, which marks bit 0x2 and schedules a pass that writes the
                // value back to passwordInput.
                loginModelMPassword.set(((java.lang.String) (callbackArg_0)));
            }
        }
    }
}
