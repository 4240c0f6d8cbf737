/*
 * Click handler for a dialog button that closes the dialog and moves from registration to the
 * login screen.
 */
package com.talvidor.finance.usercenter.registration;

import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.usercenter.login.LoginFragment;
import com.talvidor.finance.widget.DialogBuilder;

import org.greenrobot.eventbus.EventBus;

class DismissAndPopClickListener implements View.OnClickListener {
    final DialogBuilder dialog;
    final RegistrationPresenter presenter;

    DismissAndPopClickListener(RegistrationPresenter presenter, DialogBuilder dialogBuilder) {
        this.presenter = presenter;
        this.dialog = dialogBuilder;
    }

    @Override
    public void onClick(View view) {
        this.dialog.getDialog().dismiss();
        // The pop request is posted before the LoginFragment request, so default-EventBus
        // subscribers to FragmentRequest receive them in that order.
        EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        EventBus.getDefault().post(new FragmentRequest(new LoginFragment()));
    }
}
