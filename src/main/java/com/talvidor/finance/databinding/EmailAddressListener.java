/*
 * Copies the text typed into emailAddressInput back into the view model's mEmailAddress field,
 * completing the two-way binding whose other direction is the email setText step in
 * RegistrationAccountBinding.executeBindings.
 */
package com.talvidor.finance.databinding;

import com.talvidor.finance.usercenter.registration.RegistrationModel;

class EmailAddressListener implements android.databinding.InverseBindingListener {
    final RegistrationAccountBinding binding;

    EmailAddressListener(RegistrationAccountBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String callBackValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailAddressInput);
        // viewModel
        RegistrationModel viewModel = binding.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.mEmailAddress
        android.databinding.ObservableField<String> viewModelMEmailAddress = null;
        // viewModel.mEmailAddress != null
        boolean viewModelMEmailAddressJavaLangObjectNull = false;



        // A null view model or a null mEmailAddress drops the edit without error, so the typed
        // text then lives only in the view.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelMEmailAddress = viewModel.mEmailAddress;

            viewModelMEmailAddressJavaLangObjectNull = (viewModelMEmailAddress) != (null);
            if (viewModelMEmailAddressJavaLangObjectNull) {




                viewModelMEmailAddress.set(((java.lang.String) (callBackValue)));
            }
        }
    }
}
