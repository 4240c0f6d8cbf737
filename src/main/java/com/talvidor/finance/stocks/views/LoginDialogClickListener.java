/*
 * Handles the login prompt's confirming button. It dismisses the dialog, then posts a
 * FragmentRequest carrying a new LoginFragment on the default EventBus for a subscriber to show.
 */
package com.talvidor.finance.stocks.views;

import android.content.DialogInterface;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.usercenter.login.LoginFragment;
import org.greenrobot.eventbus.EventBus;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final TickerSnsCard card;

    LoginDialogClickListener(TickerSnsCard card) {
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EventBus.getDefault().post(new FragmentRequest(new LoginFragment()));
    }
}
