/*
 * Positive-button handler for the login prompt raised from the overflow menu. It closes the dialog
 * and posts a FragmentRequest for the login screen on the default event bus, so whichever
 * subscriber handles FragmentRequest performs the navigation.
 */
package com.talvidor.finance.portfolio.home;

import android.content.DialogInterface;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.login.LoginFragment;

import org.greenrobot.eventbus.EventBus;

class LoginPromptClickListener implements DialogInterface.OnClickListener {
    final MoreMenuItemClickListener parent;

    LoginPromptClickListener(final MoreMenuItemClickListener parent) {
        this.parent = parent;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EventBus.getDefault().post(new FragmentRequest(LoginFragment.newInstance(RegisterLoginBaseModel.LoginTrigger.NOT_DEFINED)));
    }
}
