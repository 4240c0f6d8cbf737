/*
 * Runnable that SessionTracker.startSession queues on its executor; running it calls
 * processSessionStart, which decides whether this start opens a new session.
 */
package cn.jpush.android.notification;

import android.content.Context;

final class ActivityStartTask implements Runnable {

    final SessionTracker tracker;
    final Context context;

    ActivityStartTask(SessionTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public final void run() {
        SessionTracker.processSessionStart(tracker, context);
    }
}
