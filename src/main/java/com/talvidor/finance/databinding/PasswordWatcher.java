/*
 * Copies the password input's current text into the model's mPassword field each time the
 * binding's text watcher reports an edit. It does nothing when the binding has no model or the
 * field is null.
 */
package com.talvidor.finance.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

class PasswordWatcher implements InverseBindingListener {
    final ChangePasswordBinding binding;

    PasswordWatcher(ChangePasswordBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean binding_modelJavaLangObjectNull = true;
        // The model is read through the binding's package-visible field at the moment of the edit,
        // so it follows later setModel calls.
        String callbackArg_0 = TextViewBindingAdapter.getTextString(this.binding.passwordEdit);
        if (this.binding.model == null) {
            binding_modelJavaLangObjectNull = false;
        }
        if (binding_modelJavaLangObjectNull) {
            ObservableField modelPassword = this.binding.model.mPassword;
            boolean modelPasswordJavaLangObjectNull = modelPassword == null ? false : true;
            if (modelPasswordJavaLangObjectNull) {
                // Setting the field notifies the binding, which sets bit 1 and rebinds the input
                // with this same text.
                modelPassword.set(callbackArg_0);
            }
        }
    }
}
