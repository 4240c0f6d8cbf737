/*
 * Copies the current text of the owning CheckVerificationCodeBinding's verificationCodeInput into
 * its model's mVerificationCode field whenever the input changes. The owner attaches this listener
 * to the EditText on a full invalidation, and owner.mModel is read at call time, so edits go to
 * whichever model is set when the user types.
 */
package com.talvidor.finance.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;

class RegisterVerificationCodeWatcher implements InverseBindingListener {
    final CheckVerificationCodeBinding owner;
    RegisterVerificationCodeWatcher(CheckVerificationCodeBinding owner) {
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
        RegisterLoginBaseModel model = owner.mModel;

        modelJavaLangObjectNull = (model) != (null);
        // Edits are dropped while no model or no mVerificationCode field is set.
        if (modelJavaLangObjectNull) {
            modelVerificationCode = model.mVerificationCode;

            modelVerificationCodeJavaLangObjectNull = (modelVerificationCode) != (null);
            if (modelVerificationCodeJavaLangObjectNull) {
                // The set notifies the owner's slot 5 listener, which marks 0x20 and queues a
                // rebind of the input.
                modelVerificationCode.set(verificationCodeGet);
            }
        }
    }
}
