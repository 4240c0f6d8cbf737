package com.talvidor.finance;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A finger's tap, as the tests that open a screen from a row, card or header make it: a touch down and up at the
 * centre of what shows, dispatched through the view's window (an activity's window hands it to the activity), so
 * that only a listener whose view covers that place takes it.
 */
public final class Touch {
    private Touch() {
    }

    /** Taps the centre of the shown part of {@code view}; fails when nothing of it shows. */
    public static void tap(View view) {
        Rect shown = shown(view);
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        send(window, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        send(window, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on the centre of the shown part of {@code view} past the long-press timeout, then lifts it. */
    public static void press(View view) {
        Rect shown = shown(view);
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        long held = ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100;
        send(window, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(held));
        send(window, MotionEvent.obtain(now, now + held, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text {@code text} under {@code root}; fails when no shown view reads it. */
    public static void tapText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView found = find(root, text);
        assertNotNull("no shown text \"" + text + "\"", found);
        tap(found);
    }

    /** The first shown text view under {@code root} that reads {@code text}, or null. */
    public static TextView find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The window shown last (a popup menu or a drop-down). */
    public static View topWindow() throws Exception {
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(windows);
        return (View) roots.get(roots.size() - 1);
    }

    /** The shown part of {@code view}, once the main looper is idle; fails when nothing of it shows. */
    private static Rect shown(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue("not shown: " + view, view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        return shown;
    }

    private static void send(View window, MotionEvent event) {
        window.dispatchTouchEvent(event);
        event.recycle();
    }
}
