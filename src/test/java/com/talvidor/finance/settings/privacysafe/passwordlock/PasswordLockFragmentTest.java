/*
 * Checks that the passcode fragment, hosted in a bare FragmentActivity, changes the shared lock's
 * passcode only after the current one is entered. The test taps digits by their visible labels and
 * reads the result back through the AppLockManager singleton's lock.
 */
package com.talvidor.finance.settings.privacysafe.passwordlock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talvidor.finance.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.wordpress.passcodelock.AbstractAppLock;
import org.wordpress.passcodelock.AppLockManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PasswordLockFragmentTest {

    /**
     * Taps each character's on-screen key by its label text, one key per character, so "2468" is
     * four separate taps.
     */
    private static void enter(View screen, String digits) {
        for (char c : digits.toCharArray()) {
            Touch.tapText(screen, String.valueOf(c));
        }
    }

    @Test
    public void changingThePasscodeNeedsTheCurrentOneFirst() {
        AbstractAppLock lock = AppLockManager.getInstance().getCurrentAppLock();
        // Gives the singleton lock a known passcode, which the fragment below reads and replaces.
        lock.setPassword("1357");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The mode value 2 is the one under which, as the assertions show, the fragment asks for
        // the current passcode before a new one.
        PasswordLockFragment fragment = PasswordLockFragment.newInstance("", 2);
        // commitNow adds the fragment at once, so getView below is already inflated rather than
        // waiting for a later transaction.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View screen = fragment.getView();

        enter(screen, "0000"); // wrong current passcode: the new one is not asked for
        enter(screen, "2468");
        enter(screen, "2468");
        // After the wrong first code, the two "2468" entries do not replace the stored passcode.
        assertTrue(lock.verifyPassword("1357"));

        enter(screen, "1357");
        enter(screen, "2468");
        enter(screen, "2468");
        assertTrue(lock.verifyPassword("2468"));
        assertFalse(lock.verifyPassword("1357"));
    }
}
