/*
 * Copies each edit of passwordInput into the view model's password field, as the inverse half of a
 * two-way text binding. onChange takes no arguments, so on each call it reads both the text and
 * the current model from the binding it was built with.
 */
package com.talvidor.finance.databinding;

import com.talvidor.finance.usercenter.registration.RegistrationModel;

/**
 * Two-way binding for passwordInput: copies its text into viewModel.mPassword.
 */
class RegistrationAccountPasswordListener implements android.databinding.InverseBindingListener {
    /**
     * Both the password view and the current view model are reached through here. mViewModel is
     * read on every call, so a model set on the binding later still receives the edits.
     */
    final RegistrationAccountBinding binding;

    RegistrationAccountPasswordListener(RegistrationAccountBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Read before the null checks. With no model or no mPassword field the edit is not stored
        // anywhere.
        String callBackValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.passwordInput);
        // viewModel
        RegistrationModel viewModel = binding.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.mPassword
        android.databinding.ObservableField<String> viewModelMPassword = null;
        // viewModel.mPassword != null
        boolean viewModelMPasswordJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelMPassword = viewModel.mPassword;

            viewModelMPasswordJavaLangObjectNull = (viewModelMPassword) != (null);
            if (viewModelMPasswordJavaLangObjectNull) {




                // Triggers dirty bit 5 (0x20), so passwordInput is rebound with the value just
                // stored.
                viewModelMPassword.set(((java.lang.String) (callBackValue)));
            }
        }
    }
}
