package com.talvidor.finance;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.talvidor.finance.mqttpush.remoteprocess.RemoteProcessService;
import com.talvidor.finance.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ActivityController<TalvidorMainActivity> controller;
    private TalvidorMainActivity activity;

    @Before
    public void openMainScreen() {
        // The push service is not part of this screen's job.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), RemoteProcessService.class));
        TalvidorMainActivity.currentPage = TalvidorMainActivity.PageType.PORTFOLIO_PAGE;
        controller = Robolectric.buildActivity(TalvidorMainActivity.class).setup();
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
        assertEquals(View.VISIBLE, activity.binding.portfolioPager.getVisibility());
        assertEquals(View.GONE, activity.binding.marketPager.getVisibility());

        activity.findViewById(R.id.market).performClick();

        assertEquals(TalvidorMainActivity.PageType.MARKET_PAGE, TalvidorMainActivity.currentPage);
        assertEquals(View.VISIBLE, activity.binding.marketPager.getVisibility());
        assertEquals(View.GONE, activity.binding.portfolioPager.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.toolBar.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.tabLayout.getVisibility());
        assertEquals(activity.getString(R.string.market_fragment_title), activity.binding.titleText.getText().toString());

        activity.binding.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.binding.marketPager.getCurrentItem());
    }

    @Test
    public void searchButtonOpensSearch() {
        activity.binding.searchButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }
}
