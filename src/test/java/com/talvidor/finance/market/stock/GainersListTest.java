/*
 * Starts a StubServer for the class and points route lookups at it through a system property, then
 * opens the gainers list the way a tap on the stocks tab's card would and checks its order. The
 * test builds a bare AppCompatActivity as the session's current activity and calls
 * StockClickHandler. It then builds the FragmentWrapperActivity from the intent that the bare
 * activity started. It waits until the list holds at least two items and reads their change
 * ratios, which must never rise from one item to the next.
 */
package com.talvidor.finance.market.stock;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.FragmentWrapperActivity;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.stubserver.MarketData;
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

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The stocks tab's gainers card opens its list from the stand-in server, best first (the stand-in server does not yet turn the order round when the change column asks for it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class GainersListTest {
    /**
     * Shared by the class; started once before the first test and stopped after the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE)).start(0);
        // The app's route lookups read this property, so the app asks this server for its domains
        // until stopServer clears the property.
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    @After
    public void dropTheBus() throws Exception {
        // Nulling EventBus's defaultInstance makes the next getDefault() build a fresh bus, so
        // subscribers left by this test's activities don't reach later tests.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void gainersComeBestFirst() throws Exception {
        // The securities domain equals the server's base URL once the route answer has come back;
        // requests made before then would go elsewhere.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.SECURITIES_API_ADDRESS));
            }
        });
        ActivityController<AppCompatActivity> tab = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompat views need an AppCompat theme when the
        // activity is created.
        tab.get().setTheme(R.style.AppTheme);
        AppCompatActivity from = tab.setup().get();
        // The started intent is read from this activity's shadow below, so it must be the
        // session's current activity when the handler runs.
        AppSession.setCurrentActivity(from);
        // the user follows every market the stand-in server has
        ArrayList<Integer> regions = new ArrayList<>();
        for (MarketData.Region region : MarketData.load(new File(StubServer.DEFAULT_DATA_FILE)).regions) {
            regions.add(region.id);
        }
        AppSession.setTabIds(regions);
        // Starts the list screen; nothing is shown until that intent is built into an activity
        // below.
        new StockClickHandler(null).onPairSelected("1", "Gainers");
        FragmentWrapperActivity activity = Robolectric.buildActivity(FragmentWrapperActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        ListCardDetailFragment.ListCardDetailList list = null;
        // Keeps the last matching list fragment; if none matched, the null would fail inside the
        // wait below.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ListCardDetailFragment.ListCardDetailList) {
                list = (ListCardDetailFragment.ListCardDetailList) fragment;
            }
        }
        final ListCardDetailFragment.ListCardDetailList shown = list;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // More than one item, so the order checks below compare at least one pair.
                return shown.filteredItems.size() > 1;
            }
        });
        List<Double> ratios = ratios(shown.filteredItems);
        // Each ratio must be at least the next one: [0.08, 0.05, 0.05] passes, while [0.05, 0.08]
        // fails at the second element.
        for (int i = 1; i < ratios.size(); i++) {
            assertTrue(ratios.toString(), ratios.get(i - 1) >= ratios.get(i));
        }
        // Neighbours may tie, but the first ratio must beat the last, so a list of equal ratios
        // fails.
        assertTrue(ratios.toString(), ratios.get(0) > ratios.get(ratios.size() - 1));

    }

    private static List<Double> ratios(List<TickerItem> items) {
        List<Double> ratios = new ArrayList<>();
        for (TickerItem item : items) {
            // changeRatio is held as a string; parseDouble throws on a blank or non-numeric value.
            ratios.add(Double.parseDouble(item.tuple.get().changeRatio.get()));
        }
        return ratios;
    }
}
