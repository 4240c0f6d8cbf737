/*
 * Copies text typed into the owner's phoneInput view into the bound model's mPhoneNumber field,
 * the reverse direction of a two-way binding. The view and the model are both read from the owning
 * BindAccountBinding at call time, so a model swapped in later receives later edits.
 */
package com.talvidor.finance.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.talvidor.finance.users.bind.BindAccountModel;

class BindPhoneNumberWatcher implements InverseBindingListener {
    final BindAccountBinding owner;
    BindPhoneNumberWatcher(BindAccountBinding owner) {
        this.owner = owner;
    }
    @Override
    public void onChange() {
        // Inverse of model.phoneNumber.get()
        String modelPhoneNumberGet = TextViewBindingAdapter.getTextString(owner.phoneInput);

        java.lang.String phoneNumberGet = modelPhoneNumberGet;

        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.phoneNumber != null
        boolean modelPhoneNumberJavaLangObjectNull = false;
        // model.phoneNumber
        android.databinding.ObservableField<java.lang.String> modelPhoneNumber = null;
        // model
        BindAccountModel model = owner.model;

        modelJavaLangObjectNull = (model) != (null);
        // Edits are silently dropped while the model or its mPhoneNumber field is null.
        if (modelJavaLangObjectNull) {
            modelPhoneNumber = model.mPhoneNumber;

            modelPhoneNumberJavaLangObjectNull = (modelPhoneNumber) != (null);
            if (modelPhoneNumberJavaLangObjectNull) {
                // ObservableField.set notifies observers registered on mPhoneNumber, so they see
                // the new text.
                modelPhoneNumber.set(phoneNumberGet);
            }
        }
    }
}
