/*
 * Checks appearance choices end to end: the rise/fall colour scheme, the name display of watchlist
 * rows, and a stored theme. Each test reaches the appearance screen through the main screen's
 * drawer and the settings home. The colour test then imitates a restart by destroying the
 * settings, clearing the bus and calling the application's onCreate again, and reads the stored
 * choice back. Colours are compared through ResourceManager for changes of +1.0 and -1.0, and
 * shown reads a row's displayed value from its second child.
 */
package com.talvidor.finance.settings.appearance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.MainScreenTest;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.settings.SettingsActivity;
import com.talvidor.finance.settings.privacysafe.PasscodeLockTest;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.widget.ResourceManager;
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

import java.time.Duration;

/** The rise/fall colours chosen on the appearance screen (reached from the drawer's settings) stay after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AppearanceSettingTest {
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
    public void greenUpChosenInTheSettingsIsKeptAcrossARestart() throws Exception {
        ActivityController<SettingsActivity> settings = openSettings();
        AppearanceFragment appearance = openAppearance(settings.get());
        // The colours for a gain and a loss under the scheme in force before the switch, kept to
        // compare afterwards.
        int riseColourBefore = ResourceManager.getInstance().getChangeColorForValue(1.0);
        int fallColourBefore = ResourceManager.getInstance().getChangeColorForValue(-1.0);

        // Item 2 of the colour menu is green-up red-down; choose returns its label, which must
        // match both the string resource and the row's text.
        String greenUp = choose(appearance, R.id.layout_matchcolor, 2);
        assertEquals(settings.get().getString(R.string.label_greenupreddown), greenUp);
        assertEquals(greenUp, shown(appearance, R.id.layout_matchcolor));
        // After the switch, a gain takes the colour a loss had before, so the scheme has swapped.
        assertEquals(fallColourBefore, (int) ResourceManager.getInstance().getChangeColorForValue(1.0));

        // the app starts again: the stored user comes back with the choice
        settings.pause().stop().destroy();
        // The same steps a fresh process would take: the activity is destroyed, the bus cleared
        // and the application re-created, so the stored user is loaded again.
        AccountScreens.dropTheBus();
        ((MainApplication) RuntimeEnvironment.getApplication()).onCreate();
        settings = openSettings();
        appearance = openAppearance(settings.get());
        assertEquals(greenUp, shown(appearance, R.id.layout_matchcolor));
        // Only the gain colour is compared with the original, which shows the swapped scheme
        // survived the re-creation.
        assertNotEquals(riseColourBefore, (int) ResourceManager.getInstance().getChangeColorForValue(1.0));
    }


    @Test
    public void codeThenNameShowsEachWatchlistRowsCode() {
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        // PasscodeLockTest's openSettings stops the main screen, not just pauses it, so that
        // screen can be restarted below.
        ActivityController<SettingsActivity> settings = PasscodeLockTest.openSettings(main);
        View window = settings.get().getWindow().getDecorView();
        Touch.tapText(window, settings.get().getString(R.string.layouts_settings_appearance));
        Touch.tapText(window, settings.get().getString(R.string.layouts_settings_name_display));
        // The name-display row opens a popup window, and the option is tapped in the popup's
        // content by its label.
        Touch.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Code, then name");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a list's item takes its tap once shown pressed

        // back on the watchlist: the SSE Composite Index's row shows its code, not its exchange
        settings.pause().stop();
        // Stopping the settings and restarting the main screen brings the watchlist back to the
        // front with the new display.
        main.restart().start().resume();
        View rows = main.get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Touch.find(rows, "000001"));
        // The row must show the code text, and the exchange text must no longer appear anywhere in
        // the window.
        assertNull(Touch.find(rows, "SHA"));
    }
    @Test
    public void aStoredLightThemeShowsOnItsRow() {
        ActivityController<SettingsActivity> settings = openSettings();
        // the light theme, as the server's settings of the account bring it
        UserProfile.getCurrentUser().setIntValue("theme_index", 1);
        AppearanceFragment appearance = openAppearance(settings.get());
        assertEquals(settings.get().getString(R.string.theme_light), shown(appearance, R.id.layout_theme));
    }

    /** Taps a row and picks an item of the menu that it pops up; returns the item's text. */
    private static String choose(AppearanceFragment appearance, int row, int item) {
        Touch.tap(appearance.getView().findViewById(row));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        // The position and the id are both the item index; the selection handler's work is posted,
        // so the looper is idled.
        items.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
        // The label is read from the adapter at the same position, giving the menu item's own text
        // to compare with the row.
        return (String) items.getAdapter().getItem(item);
    }

    /** The main screen, then its drawer's settings row, which starts the settings over it. */
    private static ActivityController<SettingsActivity> openSettings() {
        // Unlike SettingsHomeTest's openSettings, this one doesn't wait for the supported regions,
        // and it asserts that the drawer tap really started SettingsActivity.
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        MainScreenTest.tapDrawerEntry(main.get(), R.id.setting);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        main.pause();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    /** Taps the settings home's appearance row. */
    private static AppearanceFragment openAppearance(SettingsActivity settings) {
        Touch.tapText(settings.getWindow().getDecorView(), settings.getString(R.string.layouts_settings_appearance));
        // A null or different fragment here fails the cast, which means the row didn't open the
        // appearance screen.
        return (AppearanceFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A row's value, as the screen shows it. */
    private static String shown(AppearanceFragment appearance, int rowId) {
        ViewGroup row = (ViewGroup) appearance.getView().findViewById(rowId);
        // Assumes the row's value TextView is the child at index 1 of the row layout.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }
}
