/*
 * Copies the phone EditText's text into the bound model's mPhoneNumber whenever the text watcher
 * that GetBackPasswordAccountBinding attaches on a full refresh reports a change. It keeps only
 * the binding and looks up mPhoneInput and mViewModel at call time, so it may be created before
 * those fields are set.
 */
package com.talvidor.finance.databinding;

class PhoneNumberInverseListener implements android.databinding.InverseBindingListener {
    final GetBackPasswordAccountBinding mBinding;
    PhoneNumberInverseListener(GetBackPasswordAccountBinding binding) {
        mBinding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.mPhoneNumber.get()
        //         is viewModel.mPhoneNumber.set((String) callbackArg_0)
        java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mBinding.mPhoneInput);
        // localize variables for thread safety
        // viewModel
        com.talvidor.finance.usercenter.password.ResetPasswordModel viewModel = mBinding.mViewModel;
        // viewModel != null
        boolean viewModelMPhoneNumberJavaLangObjectNull = false;
        // viewModel.mPhoneNumber
        android.databinding.ObservableField<java.lang.String> viewModelMPhoneNumber = null;
        // viewModel.mPhoneNumber != null
        boolean viewModelMPhoneNumberJavaLangObjectNullCallbackArg_0ViewM = false;



        // With no model, or with a null mPhoneNumber, the edit is dropped without error.
        viewModelMPhoneNumberJavaLangObjectNull = (viewModel) != (null);
        if (viewModelMPhoneNumberJavaLangObjectNull) {


            viewModelMPhoneNumber = viewModel.mPhoneNumber;

            viewModelMPhoneNumberJavaLangObjectNullCallbackArg_0ViewM = ((viewModelMPhoneNumber) != (null));
            if (viewModelMPhoneNumberJavaLangObjectNullCallbackArg_0ViewM) {




                // When set changes the value, slot 11's observer marks bit 0x800, so the next pass
                // echoes the text back to mPhoneInput.
                viewModelMPhoneNumber.set(((java.lang.String) (callbackArg_0)));
            }
        }
    }
}
