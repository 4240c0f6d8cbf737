/*
 * Pushes text typed into the owner's emailInput view back into the bound model's mEmailAddress
 * field, the reverse direction of a two-way binding. The owning BindAccountBinding supplies both
 * the view and the model, and onChange reads both at call time, so the text goes to whichever
 * model is set when the change fires.
 */
package com.talvidor.finance.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.talvidor.finance.users.bind.BindAccountModel;

class BindEmailAddressWatcher implements InverseBindingListener {
    final BindAccountBinding owner;
    BindEmailAddressWatcher(BindAccountBinding owner) {
        this.owner = owner;
    }
    @Override
    public void onChange() {
        // Inverse of model.emailAddress.get()
        String modelEmailAddressGet = TextViewBindingAdapter.getTextString(owner.emailInput);

        java.lang.String emailAddressGet = modelEmailAddressGet;

        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.emailAddress != null
        boolean modelEmailAddressJavaLangObjectNull = false;
        // model.emailAddress
        android.databinding.ObservableField<java.lang.String> modelEmailAddress = null;
        // model
        BindAccountModel model = owner.model;

        modelJavaLangObjectNull = (model) != (null);
        // With no model or no mEmailAddress field, the typed text is dropped and nothing is
        // created on demand.
        if (modelJavaLangObjectNull) {
            modelEmailAddress = model.mEmailAddress;

            modelEmailAddressJavaLangObjectNull = (modelEmailAddress) != (null);
            if (modelEmailAddressJavaLangObjectNull) {
                // ObservableField.set notifies the field's observers, so anything registered on
                // mEmailAddress sees the new text.
                modelEmailAddress.set(emailAddressGet);
            }
        }
    }
}
