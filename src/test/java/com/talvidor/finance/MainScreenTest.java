/*
 * Tests of the main screen's page switching and its search button. Each test opens a fresh main
 * screen through AccountScreens and tears it down afterwards. The tests act only through taps: a
 * drawer entry, a tab in the tab strip, and the portfolio header's search icon. They then read the
 * binding's views, the static current page and the shadow's started intents.
 */
package com.talvidor.finance;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.talvidor.finance.search.SearchActivity;
import com.talvidor.finance.usercenter.AccountScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ActivityController<TalvidorMainActivity> controller;
    private TalvidorMainActivity activity;

    @Before
    public void openMainScreen() {
        // currentPage is static and outlives any one screen. It is reset before each test, so the
        // screen opens on the portfolio page whatever an earlier test left.
        TalvidorMainActivity.currentPage = TalvidorMainActivity.PageType.PORTFOLIO_PAGE;
        // as the launcher opens it, once the welcome screen has gone; the push service is not part of this job
        controller = AccountScreens.startMainScreen();
        // Later asserts read activity.binding and the static page, so the controller's activity is
        // kept.
        activity = controller.get();
    }

    /**
     * The screen's fragments stay on the process-wide event bus until it is destroyed.
     */
    @After
    public void closeMainScreen() {
        controller.pause().stop().destroy();
    }

    /**
     * The main screen opens on the portfolio page; the drawer's market entry shows the market
     * pager with the tool bar titled by the page and the tab strip, whose tabs turn the pager.
     */
    @Test
    public void drawerEntryAndTabsSwitchThePage() {
        // The starting state is asserted first, so the later asserts show that the drawer tap made
        // the change.
        assertEquals(View.VISIBLE, activity.binding.portfolioPager.getVisibility());
        assertEquals(View.GONE, activity.binding.marketPager.getVisibility());

        tapDrawerEntry(activity, R.id.market);

        // The tap must update the static currentPage as well as the visibility of the two pagers.
        assertEquals(TalvidorMainActivity.PageType.MARKET_PAGE, TalvidorMainActivity.currentPage);
        assertEquals(View.VISIBLE, activity.binding.marketPager.getVisibility());
        assertEquals(View.GONE, activity.binding.portfolioPager.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.toolBar.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.tabLayout.getVisibility());
        assertEquals(activity.getString(R.string.market_fragment_title), activity.binding.titleText.getText().toString());

        // The tab is found by its own label and tapped at its centre, so the change goes through
        // the tab strip's touch handling. Index 1 is the second tab, so the pager must move to
        // item 1.
        Touch.tapText(activity.binding.tabLayout, activity.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals(1, activity.binding.marketPager.getCurrentItem());
    }

    @Test
    public void searchButtonOpensSearch() {
        // the portfolio page shows its own header, whose search icon is the one shown
        Touch.tap(activity.binding.portfolioPager.findViewById(R.id.search_button));

        // The shadow records the started intent instead of opening the search screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Opens the drawer and taps its entry, scrolled into view (AccountScreens.tapInDrawer). */
    public static void tapDrawerEntry(TalvidorMainActivity activity, int entry) {
        com.talvidor.finance.usercenter.AccountScreens.tapInDrawer(activity, activity.findViewById(entry));
    }
}
