/*
 * Copies the email EditText's text into the bound model's mEmailAddress each time the text watcher
 * that GetBackPasswordAccountBinding installs reports a change. This is the reverse of the email
 * setter in executeBindings. It holds only the binding and reads mEmailInput and mViewModel when
 * called.
 */
package com.talvidor.finance.databinding;

class EmailAddressInverseListener implements android.databinding.InverseBindingListener {
    final GetBackPasswordAccountBinding mBinding;
    EmailAddressInverseListener(GetBackPasswordAccountBinding binding) {
        mBinding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.mEmailAddress.get()
        //         is viewModel.mEmailAddress.set((String) callbackArg_0)
        java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mBinding.mEmailInput);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelMEmailAddressJavaLangObjectNull = false;
        // viewModel
        com.talvidor.finance.usercenter.password.ResetPasswordModel viewModel = mBinding.mViewModel;
        // viewModel.mEmailAddress
        android.databinding.ObservableField<java.lang.String> viewModelMEmailAddress = null;
        // viewModel.mEmailAddress != null
        boolean viewModelMEmailAddressJavaLangObjectNullCallbackArg_0ViewM = false;



        // Edits made while no model is bound, or while its mEmailAddress is null, are dropped
        // without error.
        viewModelMEmailAddressJavaLangObjectNull = (viewModel) != (null);
        if (viewModelMEmailAddressJavaLangObjectNull) {


            viewModelMEmailAddress = viewModel.mEmailAddress;

            viewModelMEmailAddressJavaLangObjectNullCallbackArg_0ViewM = ((viewModelMEmailAddress) != (null));
            if (viewModelMEmailAddressJavaLangObjectNullCallbackArg_0ViewM) {




                // When set changes the value, the field notifies the binding's slot 1 observer,
                // which marks bit 0x2, so the next pass writes the same text back.
                viewModelMEmailAddress.set(((java.lang.String) (callbackArg_0)));
            }
        }
    }
}
