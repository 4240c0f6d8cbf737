/*
 * Static helpers that show and hide the soft keyboard and set a window's soft input mode, either
 * at once or after a 500 ms delay. init must run first, since every method reads the stored
 * application context or the main-looper handler it creates. Delayed mode changes are kept in a
 * shared list, so any newer request for the same window, delayed or direct, cancels the older one.
 * The last mode applied is remembered in one static field shared by all windows.
 */
package com.talvidor.finance.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KeyboardUtils {

    private static Context appContext;

    static Handler handler;

    /**
     * Stores the context used for system services and binds the handler to the main looper, so
     * delayed tasks and result callbacks all run on the UI thread.
     */
    public static void init(Context context) {
        appContext = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        hideKeyboard(view, null);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    /**
     * Hide the keyboard and clear the focus if the view has focus.
     */
    public static void clearFocusAndHide(View view) {
        if (view != null && view.hasFocus()) {
            hideKeyboard(view);
            view.clearFocus();
        }

    }

    /**
     * When afterHidden is given it runs exactly once: either when the input method reports its
     * result, which also cancels the fallback, or 500 ms later if no report comes. If the view has
     * no window token the keyboard is not touched, yet the fallback still runs afterHidden after
     * 500 ms.
     */
    public static void hideKeyboard(View view, Runnable afterHidden) {
        if (view != null) {
            ResultReceiver receiver = null;
            if (afterHidden != null) {
                final OnceRunnable runner = new OnceRunnable(afterHidden);
                receiver = new ResultReceiver(handler) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        handler.removeCallbacks(runner);
                        runner.run();
                    }
                };

                // fallback in case the receiver is never called
                handler.postDelayed(runner, 500);
            }
            IBinder token = view.getWindowToken();
            if (token != null) {
                InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(token, 0, receiver);
            }
        }
    }

    public enum SoftInputMode {ADJUST_RESIZE, ADJUST_NOTHING, ADJUST_PAN}

    private static SoftInputMode softInputMode = SoftInputMode.ADJUST_RESIZE;

    /**
     * Set the give window's SoftInputMode to the specified value.
     */
    public static boolean setSoftInputMode(Window window, SoftInputMode mode) {
        // Drops any delayed change queued for this window so it cannot later overwrite the mode
        // set here.
        removePendingTasks(window);

        if (mode == SoftInputMode.ADJUST_RESIZE) {
            window.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else if (mode == SoftInputMode.ADJUST_PAN) {
            window.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else if (mode == SoftInputMode.ADJUST_NOTHING) {
            assert Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                return false;
            }

            window.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // Reached only when the mode was applied; the early false return leaves the recorded mode
        // unchanged.
        softInputMode = mode;
        return true;
    }

    /**
     * Set the give window's SoftInputMode to the most suitable mode to the
     * current version of Android: if the current version is lower than
     * Android 3.0, ADJUST_PAN is set (since ADJUST_NOTHING is available since
     * 3.0); otherwise ADJUST_NOTHING is set.
     */
    public static boolean setSoftInputMode(Window window) {
        SoftInputMode mode = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? SoftInputMode.ADJUST_PAN : SoftInputMode.ADJUST_NOTHING;
        return setSoftInputMode(window, mode);
    }

    public static SoftInputMode getSoftInputMode() {
        return softInputMode;
    }

    /**
     * Guarded by the synchronized helpers below; holds tasks that were posted but have not yet
     * run.
     */
    private static List<SoftInputTask> pendingTasks = new ArrayList<SoftInputTask>(1);

    /**
     * Set the soft input mode, but do so only after a slight delay.
     */
    public static void setSoftInputModeDelayed(Window window, SoftInputMode mode) {
        removePendingTasks(window);

        SoftInputTask task = new SoftInputTask(window, mode);
        addPendingTask(task);

        handler.postDelayed(task, 500);
    }

    private static synchronized void addPendingTask(SoftInputTask task) {
        pendingTasks.add(task);
    }

    private static synchronized void removePendingTasks(Window window) {
        Iterator<SoftInputTask> i = pendingTasks.iterator();
        while (i.hasNext()) {
            SoftInputTask task = i.next();
            if (task.window == window) {
                handler.removeCallbacks(task);
                i.remove();
            }
        }
    }

    /**
     * When it runs, setSoftInputMode removes this task from the pending list, since its window
     * matches.
     */
    private static class SoftInputTask implements Runnable {
        public Window window;
        public SoftInputMode mode;

        public SoftInputTask(Window window, SoftInputMode mode) {
            this.window = window;
            this.mode = mode;
        }

        @Override
        public void run() {
            KeyboardUtils.setSoftInputMode(window, mode);
        }
    }

    /**
     * Both the result receiver and the fallback post to the main-looper handler, so the ran flag
     * is only touched on one thread.
     */
    static class OnceRunnable implements Runnable {
        private final Runnable task;
        private boolean ran = false;

        OnceRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (!ran) {
                task.run();
                ran = true;
            }
        }
    }
}
