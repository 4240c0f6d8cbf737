/*
 * Pushes the text typed into phoneNumberInput of the RegistrationAccountBinding it wraps back into
 * mPhoneNumber on that binding's RegistrationModel. This is the view-to-model half of a two-way
 * binding, and the listener keeps no state besides the binding.
 */
package com.talvidor.finance.databinding;

class PhoneNumberListener implements android.databinding.InverseBindingListener{
    final RegistrationAccountBinding value;

    PhoneNumberListener(RegistrationAccountBinding value) {
        this.value = value;
    }

    @Override
    public void onChange() {
        // Inverse of viewModel.mPhoneNumber.get()
        java.lang.String viewModelMPhoneNumber = android.databinding.adapters.TextViewBindingAdapter.getTextString(value.phoneNumberInput);
        // mViewModel is read on every call rather than stored, so the text reaches whichever model
        // is bound at that moment.
        com.talvidor.finance.usercenter.registration.RegistrationModel viewModel = value.mViewModel;
        if (viewModel != null) {
            // read viewModel.mPhoneNumber
            android.databinding.ObservableField<java.lang.String> viewModelMPhoneNumber1 = viewModel.mPhoneNumber;

            // set the value only when viewModel.mPhoneNumber exists
            if (viewModelMPhoneNumber1 != null) {
                viewModelMPhoneNumber1.set(viewModelMPhoneNumber);
            }
        }
    }
}
