/*
 * Back button handler for PasswordLockSetActivity: finishes the activity directly, with no bus
 * event and no passcode change.
 */
package com.talvidor.finance.settings.privacysafe.passwordlock;

import android.view.View;

class PasswordLockSetBackListener implements View.OnClickListener {
    final PasswordLockSetActivity activity;

    PasswordLockSetBackListener(PasswordLockSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
