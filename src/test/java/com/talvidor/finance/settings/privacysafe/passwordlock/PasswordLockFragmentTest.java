package com.talvidor.finance.settings.privacysafe.passwordlock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talvidor.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wordpress.passcodelock.AbstractAppLock;
import org.wordpress.passcodelock.AppLockManager;

@RunWith(RobolectricTestRunner.class)
public class PasswordLockFragmentTest {

    private static void enter(View screen, String digits) {
        int[] buttons = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char c : digits.toCharArray()) {
            screen.findViewById(buttons[c - '0']).performClick();
        }
    }

    @Test
    public void changingThePasscodeNeedsTheCurrentOneFirst() {
        AppLockManager.getInstance().enableDefaultAppLockIfAvailable(RuntimeEnvironment.getApplication(),
                PasswordLockSetActivityTest.UnlockScreen.class);
        AbstractAppLock lock = AppLockManager.getInstance().getCurrentAppLock();
        lock.setPassword("1357");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PasswordLockFragment fragment = PasswordLockFragment.newInstance("", 2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View screen = fragment.getView();

        enter(screen, "0000"); // wrong current passcode: the new one is not asked for
        enter(screen, "2468");
        enter(screen, "2468");
        assertTrue(lock.verifyPassword("1357"));

        enter(screen, "1357");
        enter(screen, "2468");
        enter(screen, "2468");
        assertTrue(lock.verifyPassword("2468"));
        assertFalse(lock.verifyPassword("1357"));
    }
}
