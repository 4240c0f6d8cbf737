/*
 * A lazily created process-wide singleton that holds no state of its own.
 */
package com.talvidor.finance.push.jpush;

/**
 * The app's handle on the JPush client. It is created (PushInitializer.initPush) before the SDK's
 * debug mode is set and the SDK is started; the registration, messages and notification taps then
 * reach JPushReceiver.
 */
public class JPushManager {
    private static JPushManager sInstance;

    public static JPushManager getInstance() {
        // The lock is taken only while no instance exists; the second null check inside it keeps
        // two threads from both creating one.
        if (sInstance == null) {
            synchronized (JPushManager.class) {
                if (sInstance == null) {
                    sInstance = new JPushManager();
                }
            }
        }
        return sInstance;
    }

    private JPushManager() {
    }
}
