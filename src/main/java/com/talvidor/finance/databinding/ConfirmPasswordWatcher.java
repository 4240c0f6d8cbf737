/*
 * Copies the confirm-password input's current text into the model's confirmPassword field each
 * time the binding's text watcher reports an edit. It does nothing when the binding has no model
 * or the field is null.
 */
package com.talvidor.finance.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

class ConfirmPasswordWatcher implements InverseBindingListener {
    final ChangePasswordBinding binding;

    ConfirmPasswordWatcher(ChangePasswordBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean binding_modelJavaLangObjectNull = true;
        // The model is read through the binding's package-visible field at the moment of the edit,
        // so it follows later setModel calls.
        String callbackArg_0 = TextViewBindingAdapter.getTextString(this.binding.confirmPasswordEdit);
        if (this.binding.model == null) {
            binding_modelJavaLangObjectNull = false;
        }
        if (binding_modelJavaLangObjectNull) {
            ObservableField modelConfirmPassword = this.binding.model.confirmPassword;
            boolean modelConfirmPasswordJavaLangObjectNull = modelConfirmPassword == null ? false : true;
            if (modelConfirmPasswordJavaLangObjectNull) {
                // Setting the field notifies the binding, which sets bit 2 and rebinds the input
                // with this same text.
                modelConfirmPassword.set(callbackArg_0);
            }
        }
    }
}
