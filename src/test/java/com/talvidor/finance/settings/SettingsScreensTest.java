/*
 * Robolectric tests that walk from the settings home into the reminder screen and the watchlist
 * view settings, then check what each change did. The class shares one stub server, started before
 * the first test and stopped after the last. Each test opens the settings through the
 * SettingsHomeTest helpers and taps views. It then checks the current user's profile flags, the
 * portfolio views on the main screen behind the settings, or the settings the stub server returns.
 * The private helpers rebuild the activity and walk the indices picker by child position. They
 * also scroll a row into view and fetch the server's settings over HTTP with the session's access
 * token.
 */
package com.talvidor.finance.settings;

import static com.talvidor.finance.settings.SettingsHomeTest.openSettings;
import static com.talvidor.finance.settings.SettingsHomeTest.textView;
import static com.talvidor.finance.settings.SettingsHomeTest.top;
import static com.talvidor.finance.usercenter.AccountScreens.click;
import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.settings.mystockviewset.MyStockViewSetFragment;
import com.talvidor.finance.settings.remind.RemindFragment;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.custom.CustomizeCategoryFragment;
import com.talvidor.finance.utils.selection.CustomizeFragment;
import com.talvidor.stubserver.StubServer;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/** The screens that the settings home opens: the reminders of a logged-in user and the watchlist view settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SettingsScreensTest {
    /**
     * Static, so a single server serves every test of the class; startServer sets it and
     * stopServer ends it.
     */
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
    public void remindersAskForALoginThenAreKeptAndSentToTheServer() throws Exception {
        // the device's notification sound, which the screen names
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
        SettingsActivity settings = openSettings();
        // Logged out, this row leads to a login, which logIn completes against the stub server on
        // the fragment now on top.
        Touch.tap(settings.binding.helpItem);
        AccountScreens.logIn(server, top(settings), "13600136000");
        // right after the sign-in, the home shows the account's rows
        for (int row : new int[]{R.string.settings_item_profile, R.string.layouts_settings_privacysafe,
                R.string.settings_label_remindandpush, R.string.drawer_item_logout}) {
            // The row's own text is the failure message, so a failing run names the missing row.
            assertNotNull(settings.getString(row), Touch.find(settings.binding.getRoot(), settings.getString(row)));
        }
        // The same row, now logged in, opens the reminder screen; the cast on the next line fails
        // if another fragment is on top.
        Touch.tap(settings.binding.helpItem);
        RemindFragment remind = (RemindFragment) top(settings);

        // One tap on each layout toggles its reminder, and the profile flags are read straight
        // after with no wait.
        Touch.tap(remind.getView().findViewById(R.id.layout_notice));
        Touch.tap(remind.getView().findViewById(R.id.layout_hotspotremind));
        assertFalse(UserProfile.getCurrentUser().getBooleanValue("is_notice"));
        assertFalse(UserProfile.getCurrentUser().getBooleanValue("is_hot_spot_remind"));
        // waitFor keeps calling until the server reports hotNews as 0, because the upload need not
        // have finished when the taps return.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return serverSettings().get("hotNews").getAsInt() == 0;
            }
        });
    }

    @Test
    public void hidingTheMarketIndexTakesTheCardsOffThePortfolioPage() throws Exception {
        SettingsActivity settings = openSettings();
        // The pager's parent is the card container on the main screen held by
        // SettingsHomeTest.main, checked before and after the change.
        View cards = (View) SettingsHomeTest.main.get().findViewById(R.id.watch_list_view_pager).getParent();
        assertEquals(View.VISIBLE, cards.getVisibility());
        // tapRow scrolls first, so the row can be tapped even when it lies below the visible part
        // of the list.
        tapRow(settings.binding.aboutItem);
        MyStockViewSetFragment view = (MyStockViewSetFragment) top(settings);

        Touch.tap(view.getView().findViewById(R.id.layout_isshow_marketindex));
        assertFalse(UserProfile.getCurrentUser().getBooleanValue("is_show_market_index"));
        // The main screen is never reopened, so the container must already be GONE while the
        // settings are still on top.
        assertEquals(View.GONE, cards.getVisibility());
    }

    @Test
    public void theWatchlistIndicesChangedInTheViewSettingsAreThePortfolioPages() throws Exception {
        SettingsActivity settings = openSettings();
        View portfolio = SettingsHomeTest.main.get().findViewById(R.id.watch_list_view_pager);
        // textView returns null when no view under the root has that text, so comparing with null
        // checks whether the text is present.
        assertTrue(textView(portfolio, "ChiNext Index") != null);
        tapRow(settings.binding.aboutItem);
        MyStockViewSetFragment view = (MyStockViewSetFragment) top(settings);
        CustomizeCategoryFragment picker = deleteChiNextAndOpenTheMarketsIndices(settings, view);
        // the list of the market's indices: its first (SSE Composite, on the watchlist) is unticked
        CustomizeFragment all = (CustomizeFragment) top(settings);
        // Child 1 of the fragment's root is the outer RecyclerView, and its first row is a group
        // whose child 1 is the inner list of index cells.
        ViewGroup market = (ViewGroup) ((RecyclerView) ((ViewGroup) all.getView()).getChildAt(1)).getChildAt(0);
        Touch.tap(((RecyclerView) market.getChildAt(1)).getChildAt(0));
        // The first back closes the market's list and the second closes the picker, which leaves
        // the view settings on top.
        Touch.tap(all.getView().findViewById(R.id.back_id));
        Touch.tap(picker.getView().findViewById(R.id.back_id));

        assertTrue(top(settings) == view);
        // With ChiNext deleted and SSE Composite unticked, the user's watchlist string holds just
        // this one index.
        assertEquals("SZSE Component Index", UserProfile.getCurrentUser().getUserSelectedWatchListString());
        assertTrue(textView(view.getView(), "SZSE Component Index") != null);
        assertTrue(textView(portfolio, "ChiNext Index") == null);
    }

    @Test
    public void theBackKeyOnTheMarketsIndicesLeadsBackToThePicker() throws Exception {
        SettingsActivity settings = openSettings();
        tapRow(settings.binding.aboutItem);
        MyStockViewSetFragment view = (MyStockViewSetFragment) top(settings);
        CustomizeCategoryFragment picker = deleteChiNextAndOpenTheMarketsIndices(settings, view);
        assertTrue(top(settings) instanceof CustomizeFragment);

        // A down and an up event are both sent, as one press of the key. The looper is then idled
        // so the fragment change runs before the check.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the list is popped, and the picker under it is the very same instance, not a
        // rebuilt one.
        assertTrue(top(settings) == picker);
    }

    @Test
    public void theIndicesPickerRebuiltByATurnOfTheDeviceGivesWayToTheViewSettings() throws Exception {
        SettingsActivity settings = openSettings();
        tapRow(settings.binding.aboutItem);
        MyStockViewSetFragment view = (MyStockViewSetFragment) top(settings);
        Touch.tapText(view.getView(), view.getString(R.string.layouts_settings_market_indices));
        assertTrue(top(settings) instanceof CustomizeCategoryFragment);

        // turning the device rebuilds the screen, and the system rebuilds the picker without its factory
        assertTrue(top(turned(settings)) instanceof MyStockViewSetFragment);
    }

    @Test
    public void theMarketsIndicesRebuiltByATurnOfTheDeviceGiveWayToTheViewSettings() throws Exception {
        SettingsActivity settings = openSettings();
        tapRow(settings.binding.aboutItem);
        deleteChiNextAndOpenTheMarketsIndices(settings, (MyStockViewSetFragment) top(settings));
        assertTrue(top(settings) instanceof CustomizeFragment);

        // the list and the picker below it are both rebuilt without their factories
        assertTrue(top(turned(settings)) instanceof MyStockViewSetFragment);
    }

    /** Turns the device: the settings screen is rebuilt, and the rebuilt one is returned. */
    private static SettingsActivity turned(SettingsActivity settings) {
        // recreate replaces the activity, and idling the main looper lets the rebuild run to the
        // resumed state.
        settings.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt activity is found through the lifecycle registry as the first resumed one;
        // next() throws if none is resumed.
        return (SettingsActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).iterator().next();
    }

    /**
     * From the view settings, opens the indices picker, whose first group holds the watchlist's indices: the third
     * (ChiNext) is chosen and deleted, and the group's last cell then opens the list of the market's indices.
     * Answers the picker.
     */
    private static CustomizeCategoryFragment deleteChiNextAndOpenTheMarketsIndices(SettingsActivity settings,
            MyStockViewSetFragment view) throws Exception {
        Touch.tapText(view.getView(), view.getString(R.string.layouts_settings_market_indices));
        CustomizeCategoryFragment picker = (CustomizeCategoryFragment) top(settings);
        // This is the same walk by child position as in the test: root child 1, then its first
        // row, then that row's child 1 holds the cells.
        ViewGroup group = (ViewGroup) ((RecyclerView) ((ViewGroup) picker.getView()).getChildAt(1)).getChildAt(0);
        // Index 2 is the group's third cell, the ChiNext entry.
        Touch.tap(((RecyclerView) group.getChildAt(1)).getChildAt(2));
        Touch.tap(picker.getView().findViewById(R.id.remove_selected_items_id));
        // The delete only takes effect once the latest dialog's positive button is clicked.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The child count is read after the delete, so the last cell is the one that opens the
        // market's list.
        RecyclerView cells = (RecyclerView) group.getChildAt(1);
        Touch.tap(cells.getChildAt(cells.getChildCount() - 1));
        return picker;
    }

    /** Scrolls the settings list to the row, as a user does, and taps it. */
    private static void tapRow(View row) {
        // With immediate true, the parents scroll the whole row into view without animation before
        // the tap.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        Touch.tap(row);
    }

    /** The logged-in user's settings as the server keeps them. */
    private static JsonObject serverSettings() throws Exception {
        // baseUrl must end in a slash, because the path is appended to it directly.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/user/settings").openConnection();
        // The session's access token, sent as a header, tells the server whose settings to answer.
        connection.setRequestProperty("access_token", AppSession.getAccessToken());
        // The reader is closed by try-with-resources. getAsJsonObject throws if the body is not a
        // JSON object.
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
