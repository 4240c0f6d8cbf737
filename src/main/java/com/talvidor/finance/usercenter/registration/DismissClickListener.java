/*
 * Click handler that only dismisses the dialog obtained from the given DialogBuilder when the
 * button is pressed.
 */
package com.talvidor.finance.usercenter.registration;

import android.view.View;

import com.talvidor.finance.widget.DialogBuilder;

class DismissClickListener implements View.OnClickListener {

    final DialogBuilder dialog;
    final RegistrationPresenter presenter;

    DismissClickListener(RegistrationPresenter registrationPresenter, final DialogBuilder dialogBuilder) {
        this.presenter = registrationPresenter;
        this.dialog = dialogBuilder;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.getDialog().dismiss();
    }
}
