/*
 * Timer callback that reloads the fragment's data on each timeout, but only for non-manual users
 * while the shared active flag is set and the fragment is visible; other ticks are ignored.
 */
package com.talvidor.finance.market;

import com.talvidor.finance.util.Logger;
import com.talvidor.finance.i.TimerCallbackManager;
import com.talvidor.finance.usercenter.common.UserProfile;

class MqttTimerCallback implements TimerCallbackManager.TimeoutListener {
    final MqttPushBaseFragment fragment;

    MqttTimerCallback(MqttPushBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        if (!UserProfile.getCurrentUser().isManualType() && MqttPushBaseFragment.active && fragment.userVisible) {
            Logger.debug(MqttPushBaseFragment.TAG, fragment.getClass().getSimpleName() +
                    ".onMainTimerTimedOut: tab=");
            fragment.refreshData();
        }
    }
}
