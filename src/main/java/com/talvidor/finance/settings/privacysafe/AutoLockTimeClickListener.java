/*
 * Handles a pick in the auto-lock time dialog: it stores the chosen minutes for the current user,
 * refreshes the pin lock timer and the settings screen, and then closes the dialog.
 */
package com.talvidor.finance.settings.privacysafe;

import android.content.DialogInterface;

import com.talvidor.finance.usercenter.common.UserProfile;

class AutoLockTimeClickListener implements DialogInterface.OnClickListener {

    final PrivacySafePresenter presenter;

    AutoLockTimeClickListener(final PrivacySafePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserProfile.getCurrentUser().setIntValue("auto_lock_time", presenter.lockTimes[which]);
        UserProfile.getCurrentUser().updatePinLockTime();
        presenter.refreshState();
        dialog.dismiss();
    }

}
