/*
 * Runs after a settings change to drop every push listener, stop the subscriber's fragment timer
 * and then force a full refresh of that fragment, in that order.
 */
package com.talvidor.finance.market;

import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;

class DelayedRefreshRunnable implements Runnable {
    final MqttPushBaseFragment.MqttSettingsSubscriber subscriber;

    DelayedRefreshRunnable(MqttPushBaseFragment.MqttSettingsSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        MqttPushApi.getInstance().removeAllListener();
        subscriber.fragment.listenToTimer(false);
        subscriber.fragment.refreshListening(true);
    }
}
