/*
 * Writes text typed into the owner's verificationCodeInput view into the bound model's
 * mVerificationCode field, feeding user edits back into the model. The owning BindAccountBinding
 * supplies both the view and the model, and both are looked up on each call rather than cached, so
 * the current model is the one updated.
 */
package com.talvidor.finance.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.talvidor.finance.users.bind.BindAccountModel;

class BindVerificationCodeWatcher implements InverseBindingListener {
    final BindAccountBinding owner;
    BindVerificationCodeWatcher(BindAccountBinding owner) {
        this.owner = owner;
    }
    @Override
    public void onChange() {
        // Inverse of model.verificationCode.get()
        String modelVerificationCodeGet = TextViewBindingAdapter.getTextString(owner.verificationCodeInput);

        java.lang.String verificationCodeGet = modelVerificationCodeGet;

        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.verificationCode != null
        boolean modelVerificationCodeJavaLangObjectNull = false;
        // model.verificationCode
        android.databinding.ObservableField<java.lang.String> modelVerificationCode = null;
        // model
        BindAccountModel model = owner.model;

        modelJavaLangObjectNull = (model) != (null);
        // A null model or a null mVerificationCode field means the typed text is discarded.
        if (modelJavaLangObjectNull) {
            modelVerificationCode = model.mVerificationCode;

            modelVerificationCodeJavaLangObjectNull = (modelVerificationCode) != (null);
            if (modelVerificationCodeJavaLangObjectNull) {
                // ObservableField.set notifies observers of mVerificationCode, so anything bound
                // to it sees the new text.
                modelVerificationCode.set(verificationCodeGet);
            }
        }
    }
}
