/*
 * Starts a StubServer, routes the app to it and waits until the info API's domain resolves to that
 * server. It then hosts EconomicCalendarFragment in a plain AppCompatActivity for a fixed day,
 * with followed region ids 1 and 6. It waits until the bottom list has items and the calendar's
 * flagged days include that day. It then checks the cards: one card, a CN row, a visible list, the
 * card's kind title, and a row text that joins the ticker and the event. After each test the
 * EventBus default instance is cleared.
 */
package com.talvidor.finance.information.economiccalendar;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.stubserver.StubServer;

import org.joda.time.LocalDate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** The economic calendar on the stand-in server's data: the day's events as cards, its days flagged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class EconomicCalendarDayTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, and baseUrl() reports it.
        server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE)).start(0);
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    /** The started application registered its user context on the app-wide bus; later tests start with a bus of their own. */
    @After
    public void dropTheBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theOpeningDayShowsItsEventsAndItsMonthIsFlagged() throws Exception {
        // the application asked the route server at its start; its reply names the info server
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The route reply arrives asynchronously, and calendar requests made before it
                // would not reach this server.
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.INFO_API_ADDRESS));
            }
        });
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() because AppCompatActivity needs an AppCompat theme by
        // the time onCreate runs.
        controller.get().setTheme(R.style.AppTheme);
        final AppCompatActivity activity = controller.setup().get();
        // The fragment is attached after this line, so AppSession already names the hosting
        // activity when the fragment starts.
        AppSession.setCurrentActivity(activity);
        // the user follows the markets of China and the US
        AppSession.setTabIds(new ArrayList<Integer>(Arrays.asList(1, 6)));
        Calendar day = Calendar.getInstance();
        // Only the year, month, day, hour and minute are set, and seconds and milliseconds keep
        // their current values. Noon keeps the chosen date the same whatever the current time of
        // day.
        day.set(2026, Calendar.DECEMBER, 14, 12, 0);
        final EconomicCalendarFragment fragment = EconomicCalendarFragment.newEconomicCalendarFragment(false, day);
        // commitNow runs the transaction synchronously, so the fragment's view and mBinding exist
        // before the wait starts reading them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // mCalendarView is static on the fragment class. Both the list items and the day's
                // flag must be present before the assertions run.
                RecyclerView.Adapter adapter = fragment.mBinding.bottomRecyclerView.getAdapter();
                return adapter != null && adapter.getItemCount() > 0
                        && EconomicCalendarFragment.mCalendarView.getFlagDaysList().contains(new LocalDate(2026, 12, 14));
            }
        });
        // the stand-in server has one event on 14 December, in China
        assertEquals(1, fragment.items.size());
        // The first row of the only card carries the event's region code.
        assertEquals("CN", fragment.items.get(0).getListItems().get(0).getRegionIsoCode());
        assertTrue(fragment.mBinding.bottomRecyclerView.isShown());
        // its card names its kind, its row the ticker and then the event
        assertNotNull(Touch.find(fragment.getView(), activity.getString(R.string.economic_title_data)));
        // Touch.find matches whole text, and the row shows the ticker name, its code in
        // parentheses and the event name with no separator between them.
        assertNotNull(Touch.find(fragment.getView(), "SSE Composite Index(000001)Industrial production (Nov)"));
    }
}
