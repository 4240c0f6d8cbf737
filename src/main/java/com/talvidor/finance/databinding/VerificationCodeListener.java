/*
 * Sends the text of verificationCodeInput in the RegistrationAccountBinding it wraps back into
 * mVerificationCode on that binding's RegistrationModel each time onChange fires. This is the
 * view-to-model direction of a two-way binding, and the binding reference is its only state.
 */
package com.talvidor.finance.databinding;

class VerificationCodeListener implements android.databinding.InverseBindingListener{
    final RegistrationAccountBinding value;

    VerificationCodeListener(RegistrationAccountBinding value) {
        this.value = value;
    }

    @Override
    public void onChange() {
        // Inverse of viewModel.mVerificationCode.get()
        java.lang.String viewModelMVerificationCode = android.databinding.adapters.TextViewBindingAdapter.getTextString(value.verificationCodeInput);
        // The model is looked up on each change, not captured at construction, so the text reaches
        // whichever model is bound now.
        com.talvidor.finance.usercenter.registration.RegistrationModel viewModel = value.mViewModel;
        if (viewModel != null) {
            // read viewModel.mVerificationCode
            android.databinding.ObservableField<java.lang.String> viewModelMVerificationCode1 = viewModel.mVerificationCode;

            // set the value only when viewModel.mVerificationCode exists
            if (viewModelMVerificationCode1 != null) {
                viewModelMVerificationCode1.set(viewModelMVerificationCode);
            }
        }
    }
}
