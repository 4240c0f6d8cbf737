/*
 * A polling helper. A test passes a condition that becomes true once a reply has been delivered to
 * the main thread, and waitFor keeps the main looper running until then.
 */
package com.talvidor.finance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** What the tests that wait for the stand-in server's replies share. */
public final class MainLooperWait {
    private MainLooperWait() {
    }

    /** Runs the main looper (where Retrofit delivers) until the condition holds, 30 s at most (a loaded machine answers slowly). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is fixed once. A condition that is already true returns at once, without
        // idling the looper.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs what is queued on the main looper, then sleeps 20 ms so replies from
            // network threads can be posted before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
