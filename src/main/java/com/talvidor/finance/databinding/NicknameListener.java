/*
 * Writes the text of NicknameBinding's nicknameInput back into the bound view model's nickname
 * observable each time the binding's text watcher reports a change. This is the reverse of the
 * model-to-view flow in executeBindings.
 */
package com.talvidor.finance.databinding;

class NicknameListener implements android.databinding.InverseBindingListener{
    final NicknameBinding value;

    NicknameListener(NicknameBinding value) {
        this.value = value;
    }

    @Override
    public void onChange() {
        // Inverse of viewModel.nickname.get()
        java.lang.String viewModelNickname = android.databinding.adapters.TextViewBindingAdapter.getTextString(value.nicknameInput);
        // Read at event time, so a view model swapped in later through setViewModel is the one
        // updated.
        com.talvidor.finance.usercenter.registration.RegistrationModel viewModel = value.viewModel;
        if (viewModel != null) {
            // read viewModel.nickname
            android.databinding.ObservableField<java.lang.String> viewModelNickname1 = viewModel.nickname;

            // set the value only when viewModel.nickname exists
            if (viewModelNickname1 != null) {
                viewModelNickname1.set(viewModelNickname);
            }
        }
    }
}
