/*
 * Tracks the phase of a third-party login and holds a main-thread Handler with a runnable that
 * calls onCancelOrTimedOut if authorization hasn't completed by the time it runs.
 * removeCancelCheck withdraws any pending run of that runnable. The login phases are numbered in
 * step order, and a separate set of constants numbers the logout steps.
 */
package com.talvidor.finance.users;

import android.os.Handler;
import android.os.Looper;

public class ThirdPartyLoginManager {
    private final EventHandler mEventHandler = new EventHandler();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCheckToSendCancelEventRunnable = new Runnable() {
        public void run() {
            // Only LOG_PHASE_AUTH_STARTED (0) is below LOG_PHASE_AUTH_COMPLETED, so every later
            // phase, error and cancel included, skips the callback.
            if (mCurrentLoginPhase < LOG_PHASE_AUTH_COMPLETED) {
                onCancelOrTimedOut();
            }
        }
    };

    /**
     * Two seconds, in milliseconds.
     */
    private static final long CHECK_TO_SEND_CANCEL_EVENT_INTERVAL = 2000l;

    public static final int LOG_PHASE_AUTH_STARTED = 0;
    public static final int LOG_PHASE_AUTH_COMPLETED = 1;
    public static final int LOG_PHASE_AUTH_ERROR_HAPPENED = 2;
    public static final int LOG_PHASE_AUTH_CANCELED = 3;
    public static final int LOG_PHASE_GET_DATA_STARTED = 4;
    public static final int LOG_PHASE_GET_DATA_COMPLETED = 5;

    /**
     * The logout phases reuse the values 0 and 1, so they can't be told apart from the login
     * phases by value alone.
     */
    public static final int LOG_PHASE_LOGOUT_STATED = 0;
    public static final int LOG_PHASE_LOGOUT_COMPLETED = 1;

    public static class ThirdPartyData{}

    public static class ThirdPartyLogEvent {
        public final ThirdPartyData data;

        public ThirdPartyLogEvent(ThirdPartyData data) {
            this.data = data;
        }
    }

    private class EventHandler {}

    private void removeCancelCheck() {
        mUiHandler.removeCallbacks(mCheckToSendCancelEventRunnable);
    }

    final void onCancelOrTimedOut() {
    }

    private class ThirdPartyLogger {
        private void getData(){}

        public void doLogout() {
        }
    }

    /**
     * Defaults to 0, the same value as LOG_PHASE_AUTH_STARTED.
     */
    int mCurrentLoginPhase;
}
