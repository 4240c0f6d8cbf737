/*
 * Walks through setting, using and turning off a passcode lock for a signed-in user on a 360 by
 * 640 dp screen. Digits are entered by tapping keys labelled with them, and prompts are read from
 * the passcodelock_prompt view. Leaving the app is imitated by stopping the shown activity,
 * advancing the main looper's clock and restarting it, then reading which activity was started.
 * The test checks that the lock asks only after an idle period, that wrong tries are counted
 * across a re-shown unlock screen, and that nothing is asked once the lock is off, even after the
 * application is re-created.
 */
package com.talvidor.finance.settings.privacysafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.settings.SettingsActivity;
import com.talvidor.finance.settings.privacysafe.passwordlock.PasswordUnLockActivity;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Settings > Privacy and security: a passcode set there is asked for by the app's unlock screen when the app comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class PasscodeLockTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AccountScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AccountScreens.stopServer(server);
    }

    @After
    public void dropTheBus() throws Exception {
        AccountScreens.dropTheBus();
    }

    @Test
    public void aPasscodeSetInThePrivacySettingsIsAskedForWhenTheAppComesBack() throws Exception {
        // the privacy row shows to a signed-in user
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        // The sign-in comes first because the privacy row shows only to a signed-in user.
        AccountScreens.logIn(server, main.get(), "13600136001");
        ActivityController<SettingsActivity> settings = openSettings(main);
        View window = settings.get().getWindow().getDecorView();
        Touch.tapText(window, "Privacy and security");
        Touch.tapText(window, "Passcode lock");

        enter(window, "1234");
        assertEquals("Enter the passcode again", prompt(window));
        enter(window, "1235"); // not the same: refused, asked for anew
        assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter a four-digit passcode", prompt(window));
        enter(window, "4321");
        // Entering the same four digits twice confirms the passcode, after which the settings
        // offer to change it.
        enter(window, "4321");
        assertTrue(Touch.find(window, "Change passcode") != null);

        // away for a moment: nothing asked; away past the idle time: the unlock screen
        assertNull(leaveAndComeBack(settings, 1));
        Intent unlockIntent = leaveAndComeBack(settings, 61);
        assertEquals(PasswordUnLockActivity.class.getName(), unlockIntent.getComponent().getClassName());
        // The unlock activity is built from the recorded intent, since Robolectric records a
        // started activity without creating it.
        ActivityController<PasswordUnLockActivity> unlock = Robolectric.buildActivity(PasswordUnLockActivity.class, unlockIntent).setup();
        View pad = unlock.get().getWindow().getDecorView();
        enter(pad, "1111");
        // Each wrong entry uses one of the five tries, and the screen stays open after the first.
        assertEquals("Wrong passcode (1 of 5 tries)", prompt(pad));
        assertFalse(unlock.get().isFinishing());
        // back goes to the home screen; the lock shown again still counts that try
        unlock.get().onBackPressed();
        // Back from the unlock screen starts the home intent instead of returning to the app.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        unlock.pause().stop().destroy();
        // A new unlock screen built from the same intent continues the count at 2, so the try
        // count outlives the activity.
        unlock = Robolectric.buildActivity(PasswordUnLockActivity.class, unlockIntent).setup();
        pad = unlock.get().getWindow().getDecorView();
        enter(pad, "1111");
        assertEquals("Wrong passcode (2 of 5 tries)", prompt(pad));
        enter(pad, "4321");
        // The right passcode finishes the unlock screen.
        assertTrue(unlock.get().isFinishing());
        unlock.pause().stop().destroy();

        // the lock turned off, with the passcode
        Touch.tapText(window, "Passcode lock");
        // With the lock on, the row asks for the passcode before turning it off.
        assertEquals("Enter your passcode to turn it off", prompt(window));
        enter(window, "4321");
        assertFalse(UserProfile.getCurrentUser().getBooleanValue("is_password_lock"));
        assertNull(Touch.find(window, "Change passcode"));
        // With the lock off, even a 61-second absence starts nothing.
        assertNull(leaveAndComeBack(settings, 61));
        // nor when the app starts again
        AccountScreens.dropTheBus();
        ((MainApplication) RuntimeEnvironment.getApplication()).onCreate();
        // A re-created application, which reloads the stored user, also leaves the lock off.
        assertNull(leaveAndComeBack(settings, 61));
    }

    /** The main screen's drawer, then its Settings entry, which starts the settings over it. */
    public static ActivityController<SettingsActivity> openSettings(ActivityController<TalvidorMainActivity> main) {
        // The Settings entry is found by its label; the intent is checked, and main is stopped
        // rather than only paused, so callers can restart it later.
        AccountScreens.tapInDrawer(main.get(), "Settings");
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        main.pause().stop();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    /** The app goes to the background for some seconds and comes back; returns the screen it then starts, if any. */
    private static Intent leaveAndComeBack(ActivityController<? extends Activity> shown, int seconds) {
        // idleFor advances Robolectric's clock and runs what falls due, so the time away passes
        // without real waiting.
        shown.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shown.restart().start().resume();
        // Returns null when nothing was started on coming back.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void enter(View screen, String digits) {
        // Each character is tapped as the key showing it, so the screen must have a key labelled
        // with every digit entered.
        for (char digit : digits.toCharArray()) {
            Touch.tapText(screen, String.valueOf(digit));
        }
    }

    private static String prompt(View screen) {
        return ((TextView) screen.findViewById(R.id.passcodelock_prompt)).getText().toString();
    }
}
