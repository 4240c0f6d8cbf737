/*
 * Copies the text in emailInput back into the bound LoginViewModel's mEmailAddress field whenever
 * the text watcher that LoginBinding installs on that view reports a change.
 */
package com.talvidor.finance.databinding;

class EmailListener implements android.databinding.InverseBindingListener{
    final LoginBinding binding;

    EmailListener(LoginBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of loginModel.mEmailAddress
        //         is loginModel.mEmailAddress.set((String) callbackArg_0)
        java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailInput);
        // loginModel != null
        boolean loginModelJavaLangObjectNull = false;
        // loginModel.mEmailAddress
        android.databinding.ObservableField<java.lang.String> loginModelMEmailAddress = null;
        // loginModel.mEmailAddress != null
        boolean loginModelMEmailAddressJavaLangObjectNull = false;
        // loginModel
        com.talvidor.finance.usercenter.login.LoginViewModel loginModel = binding.loginModel;



        // binding.loginModel is read on every change, so a model set later through setLoginModel()
        // receives the text without re-creating this listener.
        loginModelJavaLangObjectNull = (loginModel) != (null);
        if (loginModelJavaLangObjectNull) {


            loginModelMEmailAddress = loginModel.mEmailAddress;

            loginModelMEmailAddressJavaLangObjectNull = (loginModelMEmailAddress) != (null);
            if (loginModelMEmailAddressJavaLangObjectNull) {




                // Runs only when both the model and its mEmailAddress field are non-null;
                // otherwise the typed text is dropped. set() notifies LoginBinding's slot 0, which
                // marks bit 0x1 and schedules a pass that writes the value back to emailInput.
                loginModelMEmailAddress.set(((java.lang.String) (callbackArg_0)));
            }
        }
    }
}
