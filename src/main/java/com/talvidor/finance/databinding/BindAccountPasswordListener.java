/*
 * Copies the password typed into the bound password field back into the binding model's password
 * field whenever the field reports a change. onChange reads the text through
 * TextViewBindingAdapter and writes it only when both the model and its password field exist.
 */
package com.talvidor.finance.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.talvidor.finance.users.bind.BindAccountModel;

class BindAccountPasswordListener implements InverseBindingListener {
    final BindAccountBinding binding;

    BindAccountPasswordListener(BindAccountBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // copy the typed password back into the model
        String passwordText = TextViewBindingAdapter.getTextString(binding.passwordInput);
        BindAccountModel model = binding.model;
        // With no model set, or no password field on it, the typed text is dropped and nothing is
        // written.
        if (model != null) {
            ObservableField<String> modelMPassword = model.mPassword;
            if (modelMPassword != null) {
                modelMPassword.set(passwordText);
            }
        }
    }
}
