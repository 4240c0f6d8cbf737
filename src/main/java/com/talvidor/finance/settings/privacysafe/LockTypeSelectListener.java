/*
 * Saves the selected lock type index as the current user's "lock_type" value and redraws the
 * settings screen so its label shows the new choice.
 */
package com.talvidor.finance.settings.privacysafe;

import com.talvidor.finance.usercenter.common.UserProfile;

class LockTypeSelectListener implements PrivacySafePresenter.LockTypeListener {

    final PrivacySafePresenter presenter;

    LockTypeSelectListener(final PrivacySafePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLockTypeSelected(int lockType) {
        UserProfile.getCurrentUser().setIntValue("lock_type", lockType);
        presenter.refreshState();
    }
}
