/*
 * Sets the login button progress to 0 when OK is pressed on the invalid password dialog opened by
 * attemptLogin.
 */
package com.talvidor.finance.usercenter.login;

import android.content.DialogInterface;

class PasswordErrorDismissListener implements DialogInterface.OnClickListener {
    final LoginActionHandler handler;

    PasswordErrorDismissListener(LoginActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.binding.loginButton.setProgress(0);
    }
}
