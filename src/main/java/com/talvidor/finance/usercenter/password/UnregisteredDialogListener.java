/*
 * Callbacks for the dialog shown when the account is not registered. OK closes the reset flow and
 * opens a registration page for the same account; cancel only refreshes the title.
 */
package com.talvidor.finance.usercenter.password;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.registration.RegistrationFragment;
import com.talvidor.finance.users.base.OnDialogCallbackListener;

import org.greenrobot.eventbus.EventBus;

class UnregisteredDialogListener implements OnDialogCallbackListener {
    final CheckCodeRequestListener listener;
    UnregisteredDialogListener(CheckCodeRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOkButtonClick() {
        // Navigate to register page
        EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        // A phone account passes the raw mPhoneNumber value, while an email account passes
        // getAccount(). Both pass the model's login trigger and account type.
        RegistrationFragment page = RegistrationFragment.create(listener.viewModel.model.mLoginTrigger, listener.viewModel.model.mAccountType.get(),
                RegisterLoginBaseModel.AccountType.PHONE == listener.viewModel.model.mAccountType.get() ?
                        listener.viewModel.model.mPhoneNumber.get() : listener.viewModel.model.getAccount());
        EventBus.getDefault().post(new FragmentRequest(page));

    }

    @Override
    public void onCancelButtonClick() {
        listener.viewModel.updateTitle();
    }
}
