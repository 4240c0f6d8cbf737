package com.talvidor.finance.settings.privacysafe.passwordlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.talvidor.finance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.wordpress.passcodelock.AbstractAppLock;
import org.wordpress.passcodelock.AppLockManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PasswordLockSetActivityTest {

    /** Where the lock sends the user; the app's own unlock screen waits for other parts. */
    public static class UnlockScreen extends Activity {
    }

    private Application app;
    private AbstractAppLock lock;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppLockManager.getInstance().enableDefaultAppLockIfAvailable(app, UnlockScreen.class);
        lock = AppLockManager.getInstance().getCurrentAppLock();
    }

    private PasswordLockSetActivity open(int mode) {
        Intent intent = new Intent(app, PasswordLockSetActivity.class).putExtra(PasswordLockSetActivity.EXTRA_TYPE, mode);
        return Robolectric.buildActivity(PasswordLockSetActivity.class, intent).setup().get();
    }

    private static void enter(Activity screen, String digits) {
        int[] buttons = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char c : digits.toCharArray()) {
            screen.findViewById(buttons[c - '0']).performClick();
        }
    }

    @Test
    public void passcodeIsKeptOnlyWhenEnteredTwiceAlike() {
        PasswordLockSetActivity screen = open(0);
        enter(screen, "1234");
        assertFalse(lock.isPasswordLocked());
        assertEquals(app.getString(R.string.passcode_re_enter_passcode),
                ((TextView) screen.findViewById(R.id.passcodelock_prompt)).getText().toString());

        enter(screen, "1235"); // mismatch: refused, start over
        assertFalse(lock.isPasswordLocked());
        assertFalse(screen.isFinishing());

        enter(screen, "4321");
        enter(screen, "4321");
        assertTrue(lock.isPasswordLocked());
        assertTrue(lock.verifyPassword("4321"));
        assertFalse(lock.verifyPassword("1234"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasscodeDoesNotTurnTheLockOff() {
        lock.setPassword("2580");
        PasswordLockSetActivity screen = open(1);
        enter(screen, "1111");
        assertTrue(lock.isPasswordLocked());
        assertFalse(screen.isFinishing());

        enter(screen, "2580");
        assertFalse(lock.isPasswordLocked());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appAsksForThePasscodeOnlyAfterTheIdleTime() {
        PasswordLockSetActivity screen = open(0);
        enter(screen, "9876");
        enter(screen, "9876");
        lock.setOneTimeTimeout(60);

        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());

        main.pause().stop();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        main.restart().start().resume();
        assertNull(shadowOf(app).getNextStartedActivity());

        main.pause().stop();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        main.restart().start().resume();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UnlockScreen.class.getName(), started.getComponent().getClassName());
    }
}
