/*
 * Copies the text in phoneInput back into the bound LoginViewModel's mPhoneNumber field whenever
 * the text watcher that LoginBinding installs on that view reports a change.
 */
package com.talvidor.finance.databinding;

class PhoneListener implements android.databinding.InverseBindingListener{
    final LoginBinding binding;

    PhoneListener(LoginBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of loginModel.mPhoneNumber
        //         is loginModel.mPhoneNumber.set((String) callbackArg_0)
        java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.phoneInput);
        // loginModel.mPhoneNumber
        android.databinding.ObservableField<java.lang.String> loginModelMPhoneNumber = null;
        // loginModel
        com.talvidor.finance.usercenter.login.LoginViewModel loginModel = binding.loginModel;
        // loginModel.mPhoneNumber != null
        boolean loginModelMPhoneNumberJavaLangObjectNull = false;
        // loginModel != null
        boolean loginModelJavaLangObjectNull = false;



        // binding.loginModel is read on every change, so a model set later through setLoginModel()
        // receives the text without re-creating this listener.
        loginModelJavaLangObjectNull = (loginModel) != (null);
        if (loginModelJavaLangObjectNull) {


            loginModelMPhoneNumber = loginModel.mPhoneNumber;

            loginModelMPhoneNumberJavaLangObjectNull = (loginModelMPhoneNumber) != (null);
            if (loginModelMPhoneNumberJavaLangObjectNull) {




                // Skipped when the model or its mPhoneNumber field is null. set() notifies
                // LoginBinding's slot 6, which marks bit 0x40 and schedules a pass that writes the
                // value back to phoneInput.
                loginModelMPhoneNumber.set(((java.lang.String) (callbackArg_0)));
            }
        }
    }
}
