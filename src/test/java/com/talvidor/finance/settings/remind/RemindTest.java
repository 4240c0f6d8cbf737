/*
 * Opens Settings > Reminders as a logged-in user against the stub server and checks that a
 * notification sound which resolves to no ringtone shows as blank. The test taps rows by their
 * visible text and answers the ringtone picker through Robolectric's shadow activity. It reads
 * what was kept from the current UserProfile, so the Vibrate switch and the picked sound are
 * checked where they are stored, not only on screen.
 */
package com.talvidor.finance.settings.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.settings.SettingsActivity;
import com.talvidor.finance.settings.privacysafe.PasscodeLockTest;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Settings > Reminders on a device where the notification sound resolves to no ringtone (the default one here,
 * or a picked one since removed): the screen opens, its sound shows blank, and its switches are kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class RemindTest {
    /**
     * Shared by every test in the class; it is started once before them and stopped once after
     * them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started through AccountScreens so that its logIn helper can use the same server.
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
    public void remindersOpenAndKeepTheirChoicesWhenTheSoundIsGone() throws Exception {
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        // The login makes UserProfile.getCurrentUser the profile whose values are asserted below.
        AccountScreens.logIn(server, main.get(), "13600136002");
        ActivityController<SettingsActivity> settings = PasscodeLockTest.openSettings(main);
        View window = settings.get().getWindow().getDecorView();
        Touch.tapText(window, "Reminders and notifications");
        // Before any sound is picked, the row's value text is empty.
        assertEquals("", soundShown(window));

        Touch.tapText(window, "Vibrate");
        // The tap is stored as the profile's is_vibration flag, which is read back rather than the
        // switch's state.
        assertTrue(UserProfile.getCurrentUser().getBooleanValue("is_vibration"));

        // a sound picked, which no longer resolves
        Touch.tapText(window, "Notification sound");
        // The row starts the picker for a result, which the shadow records instead of showing it.
        Intent picker = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // A media URI with no ringtone behind it in the test environment.
        Uri gone = Uri.parse("content://media/internal/audio/media/404");
        // Hands the picker's RESULT_OK, carrying the picked URI, back to the settings activity as
        // if the user had chosen it.
        shadowOf(settings.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, gone));
        // Runs the work the result handler posted to the main looper, so the value is stored and
        // the row redrawn before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // The URI is kept as its string form, even though nothing resolves it.
        assertEquals(gone.toString(), UserProfile.getCurrentUser().getStringValue("notification_sound"));
        assertEquals("", soundShown(window));
    }

    /** The sound row's value. */
    private static String soundShown(View window) {
        // Relies on the row's layout order: the value is its second child, and a non-TextView
        // there would fail with ClassCastException.
        ViewGroup row = window.findViewById(R.id.layout_tone);
        return ((TextView) row.getChildAt(1)).getText().toString();
    }
}
