/*
 * Keeps the model's account type label in step with its account type: when mAccountType changes to
 * PHONE or EMAIL, the label is set to the matching string resource, and any other value leaves the
 * label as it was.
 */
package com.talvidor.finance.usercenter.registration;

import android.databinding.Observable;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType;

class AccountTypeObserver extends Observable.OnPropertyChangedCallback {
    final RegistrationModel model;

    AccountTypeObserver(RegistrationModel model) {
        this.model = model;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // Only changes of mAccountType itself are handled, whatever other sender the callback is
        // given.
        if (sender == model.mAccountType) {
            if (model.mAccountType.get() == AccountType.PHONE) {
                model.accountTypeLabel.set(AppSession.getAppContext().getString(
                        R.string.registration_type_phone));
            } else if (model.mAccountType.get() == AccountType.EMAIL) {
                model.accountTypeLabel.set(AppSession.getAppContext().getString(
                        R.string.registration_type_email));
            }
        }
    }
}
