/*
 * Runnable that SessionTracker.endSession queues on its single-thread executor; running it
 * persists the tracker's page durations through flushRecords, away from the caller's thread.
 */
package cn.jpush.android.notification;

import android.content.Context;

final class ActivityEndTask implements Runnable {

    final SessionTracker tracker;
    final Context context;

    ActivityEndTask(SessionTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public final void run() {
        
        SessionTracker.flushRecords(tracker, context);
    }
    
}
