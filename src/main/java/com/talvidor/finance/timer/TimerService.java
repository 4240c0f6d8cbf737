/*
 * An eagerly created singleton that forwards every call to the UserPollTimer instance captured at
 * construction, so all callers share one set of interval-keyed callbacks.
 */
package com.talvidor.finance.timer;

import com.talvidor.finance.i.TimerCallbackManager;
import com.talvidor.finance.i.UserPollTimer;

/**
 * The app-wide refresh timer that the settings act on: in poll mode the open screens register
 * their refresh listeners on the user's poll timer, and a change of the refresh setting moves
 * them to the new interval or cancels them all.
 */
public class TimerService {

    private static final TimerService sInstance = new TimerService();

    /**
     * Fixed at construction; later changes to what UserPollTimer.getInstance returns are not seen
     * here.
     */
    private final TimerCallbackManager mTimer;

    public static TimerService getInstance() {
        return sInstance;
    }

    private TimerService() {
        mTimer = UserPollTimer.getInstance();
    }

    /**
     * The listeners registered for this interval; an interval nobody uses gives an empty array.
     */
    public TimerCallbackManager.TimeoutListener[] getListeners(long intervalMillis) {
        return mTimer.getCallbacks(intervalMillis);
    }

    /**
     * Listeners of the same interval share one repeating task; the first one starts it at once.
     */
    public int addListener(TimerCallbackManager.TimeoutListener listener, long intervalMillis) {
        // The returned int is passed through unchanged from addCallback.
        return mTimer.addCallback(listener, intervalMillis);
    }

    public void removeListener(TimerCallbackManager.TimeoutListener listener) {
        // Takes no interval, unlike addListener.
        mTimer.removeCallback(listener);
    }

    /**
     * Stops every pending refresh and forgets all listeners (poll mode switched off).
     */
    public void cancelAll() {
        mTimer.release();
    }
}
