/*
 * Runs repeating callbacks on the main looper, grouping them by interval so each distinct interval
 * has one IntervalTask that calls its listeners in order and then posts itself again.
 * timersByInterval maps an interval to its task, and intervalByCallbackHash maps a listener's hash
 * code to its interval so that removal can find the task. onPause stops all pending posts.
 * onResume runs every task at once and restarts its cycle. clearAll and release also forget all
 * tasks.
 */
package com.talvidor.finance.i;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;

import com.talvidor.finance.util.Logger;

import java.util.ArrayList;

/**
 * 按间隔管理定时回调，相同间隔的 callback 共用一个 Runnable
 */
@MainThread
public class TimerCallbackManager {
    /**
     * Shared by all instances, so ids start at 1 and rise across every manager; the log lines
     * print -1 when no task exists yet.
     */
    private static int timerIdSequence = 0;
    private static final String logTag = TimerCallbackManager.class.getSimpleName();

    public interface TimeoutListener {
        void onTimeout();
    }

    private class IntervalTask implements Runnable {
        public final ArrayList<TimeoutListener> callbacks;
        private final int id;
        private final long intervalMillis;

        public IntervalTask(long intervalMillis) {
            this.id = ++timerIdSequence;
            this.callbacks = new ArrayList<>();
            this.intervalMillis = intervalMillis;
        }

        @Override
        public void run() {
            for (int i = 0; i < callbacks.size(); ++i) {
                callbacks.get(i).onTimeout();
            }
            // Reposting after the loop makes the next run start intervalMillis after this one
            // ends; the chain stops only when the handler's queue is cleared.
            handler.postDelayed(this, intervalMillis);
        }
    }

    private final LongSparseArray<IntervalTask> timersByInterval = new LongSparseArray<>();
    /**
     * Keyed by hashCode, so a listener maps to one interval; adding it again under another
     * interval replaces the entry, and removal then looks only in the newer interval's task.
     */
    private final SparseArray<Long> intervalByCallbackHash = new SparseArray<>();
    private final Handler handler;

    public TimerCallbackManager() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 注册 callback，相同 intervalMillis 的 callback 共用一个 Runnable
     */
    public int addCallback(TimeoutListener callback, long intervalMillis) {
        IntervalTask task = timersByInterval.get(intervalMillis);
        Logger.debug(logTag, String.format(
                "addCallback: runnable=%d, callback=%s, interval=%d",
                task == null ? -1 : task.id,
                callback.toString(),
                intervalMillis));
        if (task == null) {
            task = new IntervalTask(intervalMillis);
            timersByInterval.put(intervalMillis, task);
            // The first run happens before the callback is added, so it only schedules the next
            // tick and the new callback first fires one interval later; a callback joining an
            // existing task fires at that task's next tick, which can be sooner.
            task.run();
        }
        intervalByCallbackHash.put(callback.hashCode(), intervalMillis);
        task.callbacks.add(callback);
        return task.id;
    }

    /**
     * 取消 callback
     */
    public void removeCallback(TimeoutListener callback) {
        Long interval = intervalByCallbackHash.get(callback.hashCode());
        if (interval != null) {
            IntervalTask task = timersByInterval.get(interval);
            Logger.debug(logTag, String.format(
                    "removeCallback: runnable=%d, callback=%s, interval=%d",
                    task == null ? -1 : task.id,
                    callback.toString(),
                    interval));
            // The hash entry is dropped only if the listener was really in the task's list; the
            // task stays registered and keeps reposting even with no listeners left.
            if (task != null && task.callbacks.remove(callback)) {
                intervalByCallbackHash.remove(callback.hashCode());
            }
        }
    }

    /**
     * 获取指定间隔的 callback 列表
     */
    public TimeoutListener[] getCallbacks(long intervalMillis) {
        TimeoutListener[] timeoutListeners;
        IntervalTask task = timersByInterval.get(intervalMillis);
        if (task == null) {
            timeoutListeners = new TimeoutListener[0];
        } else {
            TimeoutListener[] emptyTimeoutListeners = new TimeoutListener[task.callbacks.size()];
            timeoutListeners = task.callbacks.toArray(emptyTimeoutListeners);
        }
        return timeoutListeners;
    }

    public void onPause() {
        Logger.debug(logTag, "onPause");
        cancelPending();
    }

    public void onResume() {
        Logger.debug(logTag, "onResume");
        runAllNow();
    }

    public void release() {
        cancelPending();
        clearAll();
    }

    /**
     * 清空 TimerCallbackManager 绑定所有资源
     */
    public void clearAll() {
        // Passing null removes every pending post of this handler, which stops all task chains;
        // emptying the maps then leaves runAllNow nothing to restart.
        handler.removeCallbacksAndMessages(null);
        timersByInterval.clear();
        intervalByCallbackHash.clear();
    }

    /**
     * 取消 TimerCallbackManager 内的所有预定的 Runnable
     */
    private void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    private void runAllNow() {
        // Pending posts are removed first so that each task has exactly one scheduled run after
        // the loop reposts it.
        handler.removeCallbacksAndMessages(null);
        for (int i = 0; i < timersByInterval.size(); ++i) {
            timersByInterval.get(timersByInterval.keyAt(i)).run();
        }
    }
}
