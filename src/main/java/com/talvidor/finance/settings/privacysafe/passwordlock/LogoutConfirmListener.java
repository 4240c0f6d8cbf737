/*
 * Handles the positive button of the too-many-attempts dialog by showing a loading dialog and then
 * sending the logout request. The request's result goes to a LogoutRequestListener that keeps this
 * listener, so it can reach the lock activity.
 */
package com.talvidor.finance.settings.privacysafe.passwordlock;

import android.content.DialogInterface;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.userapi.UserAppApi;
import com.talvidor.finance.utils.LoadingDialog;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Read by LogoutRequestListener to finish the lock screen on success or to show the error
     * again on failure.
     */
    final PasswordUnLockActivity activity;

    LogoutConfirmListener(PasswordUnLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // show loading
        LoadingDialog.getInstance()
                .show( R.string.logouting );
        // step1 logout user account
        UserAppApi.logout( new LogoutRequestListener( LogoutConfirmListener.this ) );
    }
}
