/*
 * Starts a login when the done key is pressed on the password field's keyboard, by calling
 * LoginActionHandler.attemptLogin.
 */
package com.talvidor.finance.usercenter.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ImeLoginListener implements TextView.OnEditorActionListener {
    final LoginActionHandler handler;

    ImeLoginListener(LoginActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        // the IME "done" action
        if (id == EditorInfo.IME_ACTION_DONE) {
            handler.attemptLogin();
        }
        // Returns true for every action id, so each editor action counts as handled even when no
        // login starts.
        return true;
    }
}
