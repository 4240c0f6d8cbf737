/*
 * Starts a StubServer once per class and points the route setting at its URL, so the app's network
 * layer sends info requests there. The test waits until RouteAppApi reports that URL as the info
 * domain. It then builds a themed activity and registers it and the followed tab ids with
 * AppSession. Last, it adds a RecommendInformationFragment and polls until the fragment's news
 * list fills. The EventBus default instance is reset after each test.
 */
package com.talvidor.finance.information.newslist;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.networkapi.route.RouteService;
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
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The recommended news list on its first page (no news shown yet) gets the newest news of the user's regions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RecommendNewsFirstPageTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The test never fixes an address: everything after this reads the URL back from
        // baseUrl(), so the started server decides it.
        server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE)).start(0);
        // Set before any test runs, because the application reads the route while starting and the
        // first wait below depends on it.
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so a later test class does not route to a server that no longer
        // answers.
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    /** The started application registered its user context on the app-wide bus; later tests start with a bus of their own. */
    @After
    public void dropTheBus() throws Exception {
        // Nulling the static field through reflection makes EventBus.getDefault() build a new bus
        // on its next call, dropping every subscriber registered during this test.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theFirstPageShowsTheNewestNews() throws Exception {
        // Until the info domain equals the server's URL, a request from the fragment would go
        // somewhere else, so the test waits for the route first.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.INFO_API_ADDRESS));
            }
        });
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() because an AppCompatActivity inflating with a
        // non-AppCompat theme throws.
        controller.get().setTheme(R.style.AppTheme);
        final AppCompatActivity shown = controller.setup().get();
        // Registered before the fragment is created, so code that reads AppSession's current
        // activity finds this one.
        AppSession.setCurrentActivity(shown);
        // the user follows China and the US
        AppSession.setTabIds(new ArrayList<Integer>(Arrays.asList(1, 6)));
        final RecommendInformationFragment fragment = RecommendInformationFragment.newRecommendInformationFragment();
        // commitNow attaches the fragment synchronously, so its list and binding exist before the
        // wait starts polling them.
        shown.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The list fills only after the server's reply is handled, so the test polls it
                // and does not read it at once.
                return fragment.mNewsList.size() > 0;
            }
        });
        // the stand-in server's news of China and the US, newest first: 1 (11 Dec, 14:05), 2, 4, 6 (8 Dec),
        // with its card of labels after the third
        assertEquals(5, fragment.mNewsList.size());
        // Newest first means the item with innerId "1" must head the list.
        assertEquals("1", fragment.mNewsList.get(0).innerId);
        // Checks that the fragment switched to showing its recycler view once the data arrived.
        assertTrue(fragment.mBinding.recommendRecyclerView.isShown());
    }
}
