/*
 * Caches the device's active NetworkInfo and answers connectivity queries from that cache through
 * one shared broadcast receiver. The cache is read once when the singleton is built. While the
 * receiver is registered, each connectivity broadcast refreshes the cache and posts a
 * ConnectivityChangedEvent on the default EventBus.
 */
package com.talvidor.finance.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvidor.finance.util.SystemUtils;

public class NetworkMonitor extends BroadcastReceiver {
    /**
     * The instance is built during class initialization, so SystemUtils.getContext() must already
     * return a context before anything touches this class.
     */
    private static NetworkMonitor instance = new NetworkMonitor();

    private final ConnectivityManager mgr = (ConnectivityManager) SystemUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Volatile so that a value written by onReceive is seen by readers on other threads.
     */
    private volatile NetworkInfo networkInfo = mgr.getActiveNetworkInfo();
    /**
     * Keeps register() and unregister() idempotent; Context.unregisterReceiver throws for a
     * receiver that is not registered.
     */
    private boolean registered = false;

    public static NetworkMonitor getInstance() {
        return instance;
    }

    private NetworkMonitor() {
        // hide constructor
    }

    public void register() {
        if (!registered) {
            registered = true;
            SystemUtils.getContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unregister() {
        if (registered) {
            registered = false;
            SystemUtils.getContext().unregisterReceiver(this);
        }
    }

    /**
     * Null cached info, as when there is no active network, counts as disconnected. isWifi and
     * isMobile build on this check.
     */
    public boolean isConnected() {
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isWifi() {
        return isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isMobile() {
        return isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Asks the manager directly for the given type, bypassing the cache.
     */
    public NetworkInfo getNetworkInfo(int networkType) {
        return mgr.getNetworkInfo(networkType);
    }

    public NetworkInfo getCurrentNetworkInfo() {
        return networkInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            refreshNetworkInfo();
        }
    }

    private void refreshNetworkInfo() {
        networkInfo = mgr.getActiveNetworkInfo();
        org.greenrobot.eventbus.EventBus.getDefault().post(new ConnectivityChangedEvent());
    }
}
