/*
 * Drives the settings screen the way a user reaches it. Each test starts the main screen against a
 * stub server shared by the class, taps the drawer's settings entry, and builds the settings
 * activity from the intent that tap records. It then taps one home row and works the screen or
 * dialog that row opens. Each check covers both the stored user profile and the home's view model,
 * so a choice must reach storage and the displayed text. Other settings tests reuse the static
 * helpers openSettings, top and textView, and openSettings leaves the main screen in the field
 * main for them to inspect.
 */
package com.talvidor.finance.settings;

import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.MainScreenTest;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.market.common.MarketRegions;
import com.talvidor.finance.settings.b.CategorySelectionFragment;
import com.talvidor.finance.settings.region.ChooseRegionFragment;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The settings home's choices (region, refresh interval, interested markets), opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SettingsHomeTest {
    /**
     * One stub server serves the whole class: it starts before the first test, stops after the
     * last, and every screen opened here talks to it.
     */
    private static StubServer server;
    /** The main screen under the settings. */
    static ActivityController<TalvidorMainActivity> main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AccountScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AccountScreens.stopServer(server);
    }

    /**
     * Runs after every test, whatever its outcome, so the bus is reset between tests that share
     * one process and one default EventBus.
     */
    @After
    public void dropTheBus() throws Exception {
        AccountScreens.dropTheBus();
    }

    @Test
    public void theRegionTappedInTheListIsTheUsersRegion() throws Exception {
        SettingsActivity settings = openSettings();
        // The privacyItem row opens the region chooser, which is placed in the settings' fragment
        // container where top finds it.
        Touch.tap(settings.binding.privacyItem);
        ChooseRegionFragment regions = (ChooseRegionFragment) top(settings);
        RecyclerView list = regions.getView().findViewById(R.id.recycleview_region);
        // the search text narrows the list
        ViewGroup search = regions.getView().findViewById(R.id.search_header);
        ((TextView) search.getChildAt(2)).setText("Ja");
        // The filtering is posted to the main looper, so the looper is idled before the adapter
        // count reflects the text; "Ja" leaves exactly one region.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        Touch.tapText(list, "Japan");

        // Picking a region closes the chooser and leaves the container empty, while the single tap
        // on Japan stores the id "5" and sets the home's region text.
        assertTrue(top(settings) == null);
        assertEquals("5", UserProfile.getCurrentUser().getStringValue("user_region_id"));
        assertEquals("Japan", settings.binding.getViewModel().region.get());
    }

    @Test
    public void theRefreshIntervalPickedIsKeptAndShown() throws Exception {
        SettingsActivity settings = openSettings();
        Touch.tap(settings.binding.rateItem);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 of the interval list is the 15-second choice; performItemClick takes the
        // position and the id, both 3 here, and the handler's work is posted, hence the idle
        // below.
        choice.getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(15, UserProfile.getCurrentUser().getIntValue("timer_interval"));
        // Choosing a timed interval also switches the user to polling, which isPollType reports
        // alongside the stored 15.
        assertTrue(UserProfile.getCurrentUser().isPollType());
        assertEquals("Every 15 seconds", settings.binding.getViewModel().refreshFrequency.get());
    }

    @Test
    public void theMarketsChosenAreTheMarketTabsRegions() throws Exception {
        SettingsActivity settings = openSettings();
        Touch.tap(settings.binding.accountItem);
        // The accountItem row opens the market chooser; its groups list is the chooser view's
        // child at index 1, so a change to that layout's order breaks this cast.
        CategorySelectionFragment markets = (CategorySelectionFragment) top(settings);
        RecyclerView groups = (RecyclerView) ((ViewGroup) markets.getView()).getChildAt(1);
        Touch.tapText(groups, "Japan");
        // The choice is checked only after the back icon has closed the chooser.
        Touch.tap(markets.getView().findViewById(R.id.back_id));

        // the region ids that the market tab's requests send
        assertTrue(MarketRegions.getRegionIds().contains("5"));
        assertTrue(settings.binding.getViewModel().interestedCountries.get().contains("Japan"));
    }


    @Test
    public void theVersionRowShowsTheAppsVersion() throws Exception {
        SettingsActivity settings = openSettings();
        // Finds the row by its title text, then reads the sibling at index 1 in the same parent,
        // which holds the version value.
        TextView title = (TextView) textView(settings.getWindow().getDecorView(), "Version");
        assertEquals("1.0", ((TextView) ((ViewGroup) title.getParent()).getChildAt(1)).getText().toString());
    }

    @Test
    public void aChosenMarketsNameIsReadableOnItsCard() throws Exception {
        SettingsActivity settings = openSettings();
        // This test reaches the chooser by the row's visible text rather than a binding field,
        // then taps Japan to select it.
        Touch.tapText(settings.getWindow().getDecorView(), "Markets of interest");
        Touch.tapText(top(settings).getView(), "Japan");
        TextView name = Touch.find(top(settings).getView(), "Japan");
        View card = name;
        // Walks up the parents from the name to the nearest enclosing CardView, whose background
        // carries the selected colour.
        while (!(card instanceof CardView)) {
            card = (View) card.getParent();
        }
        // the name sits on the card, whose chosen colour stands apart from the name's
        int behind = ((CardView) card).getCardBackgroundColor().getDefaultColor();
        // Luminances run from 0 to 1, so the gap must exceed 0.4; white text (1.0) on a black card
        // (0.0) gives a gap of 1.0 and passes.
        assertTrue(Math.abs(luminance(behind) - luminance(name.getCurrentTextColor())) > 0.4);
    }

    /**
     * Weighted brightness from 0 to 1, using 0.299, 0.587 and 0.114 for red, green and blue; pure
     * red (255, 0, 0) gives 0.299 and white gives 1.0.
     */
    private static double luminance(int colour) {
        return (0.299 * Color.red(colour) + 0.587 * Color.green(colour) + 0.114 * Color.blue(colour)) / 255;
    }
    /** The main screen, then its drawer's settings row, which starts the settings over it. */
    static SettingsActivity openSettings() throws Exception {
        // Every call starts a new main screen and stores it in main, replacing the controller from
        // any earlier call.
        main = AccountScreens.startMainScreen();
        // the supported regions are asked for once a process; a process that started without the
        // server (an earlier test class) asks again, as on a change of language
        EventBus.getDefault().post(new SettingChangedEvent("language"));
        // Polls until the region list is filled; a NullPointerException while the list is still
        // loading counts as not ready instead of failing the test.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                try {
                    return !RegionManager.getInstance().getSupportedRegions().isEmpty();
                } catch (NullPointerException notYet) {
                    return false;
                }
            }
        });
        MainScreenTest.tapDrawerEntry(main.get(), R.id.setting);
        // The drawer tap only records the intent in Robolectric, so the settings activity is built
        // from that intent below, after the main screen is paused as a real switch would do.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * The fragment currently shown in the settings' container, or null when none is, as after the
     * region chooser closes.
     */
    static Fragment top(SettingsActivity settings) {
        return settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the string
     * exactly; returns null when nothing matches.
     */
    static View textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test is part of the loop condition, so only ViewGroups are descended, and
        // a leaf that doesn't match ends its branch with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
