/*
 * Singleton poll timer: startTimer uses the current user's timer_interval, in seconds, only for
 * poll-type users. The value "2" clears every timer and returns -1. Any other value is registered
 * in milliseconds, so "30" becomes 30000 and returns that interval's task id.
 */
package com.talvidor.finance.i;

import com.talvidor.finance.usercenter.common.UserProfile;

public class UserPollTimer extends TimerCallbackManager {

    private static UserPollTimer instance = new UserPollTimer();

    public static UserPollTimer getInstance() {
        return instance;
    }

    private UserPollTimer() {

    }

    public int startTimer(TimeoutListener callback) {
        // Push and manual users run no poll timer, the same as the manual setting ("2").
        String interval = "2";
        if (UserProfile.getCurrentUser().isPollType()) {
            interval = UserProfile.getCurrentUser().getStringValue("timer_interval");
        }
        int id = -1;
        if ("2".equals(interval)) {
            getInstance().clearAll();
        } else {
            id = addCallback(callback, Long.valueOf(interval) * 1000);
        }
        return id;
    }
}
