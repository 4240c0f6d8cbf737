/*
 * Copies the verification-code EditText's text into the bound model's mVerificationCode each time
 * the binding's text watcher reports a change. This is the reverse of the 0x1a000 setter in
 * executeBindings. Only the binding is held; mVerificationCodeInput, package-private for this use,
 * and mViewModel are read at call time.
 */
package com.talvidor.finance.databinding;

class VerificationCodeInverseListener implements android.databinding.InverseBindingListener {
    final GetBackPasswordAccountBinding mBinding;
    VerificationCodeInverseListener(GetBackPasswordAccountBinding binding) {
        mBinding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.mVerificationCode.get()
        //         is viewModel.mVerificationCode.set((String) callbackArg_0)
        java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mBinding.mVerificationCodeInput);
        // localize variables for thread safety
        // viewModel
        com.talvidor.finance.usercenter.password.ResetPasswordModel viewModel = mBinding.mViewModel;
        // viewModel != null
        boolean viewModelMVerificationCodeJavaLangObjectNull = false;
        // viewModel.mVerificationCode != null
        boolean viewModelMVerificationCodeJavaLangObjectNullCallbackArg_0ViewM = false;
        // viewModel.mVerificationCode
        android.databinding.ObservableField<java.lang.String> viewModelMVerificationCode = null;



        // A missing model or a null mVerificationCode field drops the edit without error.
        viewModelMVerificationCodeJavaLangObjectNull = (viewModel) != (null);
        if (viewModelMVerificationCodeJavaLangObjectNull) {


            viewModelMVerificationCode = viewModel.mVerificationCode;

            viewModelMVerificationCodeJavaLangObjectNullCallbackArg_0ViewM = ((viewModelMVerificationCode) != (null));
            if (viewModelMVerificationCodeJavaLangObjectNullCallbackArg_0ViewM) {




                // When set changes the value, slot 13's observer marks bit 0x2000, so the next
                // pass writes the same code back to the EditText.
                viewModelMVerificationCode.set(((java.lang.String) (callbackArg_0)));
            }
        }
    }
}
