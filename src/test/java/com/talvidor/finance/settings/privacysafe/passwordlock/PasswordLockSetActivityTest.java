/*
 * Drives PasswordLockSetActivity through its two modes against the AppLockManager singleton's
 * lock. Mode 0 sets a passcode that must be typed twice alike. Mode 1 removes the lock only when
 * the stored passcode is entered. Digits are typed by tapping their labels in the activity's decor
 * view, and the outcome is read from the lock and from whether the activity is finishing.
 */
package com.talvidor.finance.settings.privacysafe.passwordlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.Touch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.wordpress.passcodelock.AbstractAppLock;
import org.wordpress.passcodelock.AppLockManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PasswordLockSetActivityTest {

    /**
     * The application context, used to build launch intents and to read expected strings.
     */
    private Application app;
    /**
     * The same lock object the activity reads and writes, so assertions on it observe what the
     * screen stored.
     */
    private AbstractAppLock lock;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        lock = AppLockManager.getInstance().getCurrentAppLock();
    }

    /**
     * Puts the mode in EXTRA_TYPE and runs the activity through setup, so its keypad is laid out
     * and tappable on return.
     */
    private PasswordLockSetActivity open(int mode) {
        Intent intent = new Intent(app, PasswordLockSetActivity.class).putExtra(PasswordLockSetActivity.EXTRA_TYPE, mode);
        return Robolectric.buildActivity(PasswordLockSetActivity.class, intent).setup().get();
    }

    /**
     * Searches the whole decor view for each digit's label, so a key is found wherever the layout
     * places it.
     */
    private static void enter(Activity screen, String digits) {
        for (char c : digits.toCharArray()) {
            Touch.tapText(screen.getWindow().getDecorView(), String.valueOf(c));
        }
    }

    @Test
    public void passcodeIsKeptOnlyWhenEnteredTwiceAlike() {
        // Mode 0: no passcode is kept until the same four digits are entered a second time.
        PasswordLockSetActivity screen = open(0);
        enter(screen, "1234");
        assertFalse(lock.isPasswordLocked());
        // After the first entry the prompt switches to the re-enter string, which shows the first
        // code was accepted for confirmation.
        assertEquals(app.getString(R.string.passcode_re_enter_passcode),
                ((TextView) screen.findViewById(R.id.passcodelock_prompt)).getText().toString());

        enter(screen, "1235"); // mismatch: refused, start over
        assertFalse(lock.isPasswordLocked());
        // A mismatch leaves the screen open for another try.
        assertFalse(screen.isFinishing());

        // This pair starts over from the first entry, so "4321" typed twice is what gets kept; the
        // refused "1234" is not.
        enter(screen, "4321");
        enter(screen, "4321");
        assertTrue(lock.isPasswordLocked());
        assertTrue(lock.verifyPassword("4321"));
        assertFalse(lock.verifyPassword("1234"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasscodeDoesNotTurnTheLockOff() {
        // Mode 1 needs an existing passcode to check against.
        lock.setPassword("2580");
        PasswordLockSetActivity screen = open(1);
        // A wrong code leaves both the lock and the screen in place.
        enter(screen, "1111");
        assertTrue(lock.isPasswordLocked());
        assertFalse(screen.isFinishing());

        enter(screen, "2580");
        assertFalse(lock.isPasswordLocked());
        assertTrue(screen.isFinishing());
    }
}
