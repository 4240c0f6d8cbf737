/*
 * Runs a first launch of the app end to end against a local stub server. The launcher activity is
 * started, and the screen it hands over to is started in turn. Rows of its stock list are toggled,
 * and its button is tapped, so one new ticker lands in the first portfolio. A second launch is
 * then checked to stay put. Class setup points the route and broker settings at local endpoints
 * through system properties. After each test, process-wide singletons are nulled by reflection.
 * Service binding is made to work by giving Robolectric the binders of the app's own services.
 */
package com.talvidor.finance.userguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.mqttpush.remoteprocess.RemoteProcessMqttPushApi;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.userguide.newguide.UserGuideActivity;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A fresh install: the launcher hands over to the interested stocks, whose choice fills the default watchlist; the next start goes straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class FirstRunTest {
    /** MqttPushConnectionManager.BROKER_ADDRESS_SETTING, the push broker's address. */
    private static final String BROKER_SETTING = "talvidor.mqtt.broker";
    /**
     * Shared by every test in the class: started once in startServer and stopped once in
     * stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The base URL is read only after start returns, so whatever port the server ended up on
        // is the one handed to the app.
        server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE)).start(0);
        // Set before any activity is built, so every screen this class starts reads the stub
        // server's address from this setting.
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
        // the local broker that .ci/run starts, as for the app's start
        if (System.getProperty(BROKER_SETTING) == null) {
            // A broker address already given as a system property is kept; only a missing one gets
            // this default.
            System.setProperty(BROKER_SETTING, "tcp://127.0.0.1:18830");
        }
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so a later test class does not inherit the address of a
        // stopped server.
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    /**
     * The started application registered on the app-wide bus and its push service connected;
     * later tests get a bus and a push client of their own.
     */
    @After
    public void dropTheBusAndThePush() throws Exception {
        // Disconnects before the loop below nulls the singleton this call goes through; done
        // afterwards, the call would reach a fresh instance rather than the connected one.
        RemoteProcessMqttPushApi.getInstance().disconnectConnectionRightNow();
        String push = "com.talvidor.finance.mqttpush.";
        // All five are static fields, so set(null, null) needs no target object. A renamed field
        // makes getDeclaredField throw NoSuchFieldException, which fails the teardown rather than
        // silently leaving state behind.
        for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                PortfolioSyncManager.class.getDeclaredField("instance"),
                Class.forName(push + "remoteprocess.MqttPushConnectionManager").getDeclaredField("sInstance"),
                Class.forName(push + "remoteprocess.RemoteProcessMqttPushApi").getDeclaredField("sInstance"),
                Class.forName(push + "appprocess.MqttPushApi").getDeclaredField("sInstance")}) {
            // Needed for any of these fields that is not public; without it set throws
            // IllegalAccessException.
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void theChosenStocksGoToTheDefaultWatchlistAndTheGuideShowsOnce() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Must come before the first start, because the activities bind to these services while
        // they are being created.
        provideServices(app);

        // start also idles the main looper, so the launcher's hand-over has already happened when
        // this returns.
        Activity main = start(launch);
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after this one.
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull(guideIntent);
        assertEquals(UserGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // The launcher finishes itself once it hands over, so going back does not return to it.
        assertTrue(main.isFinishing());

        Activity guide = start(guideIntent);
        RecyclerView stocks = guide.findViewById(R.id.recycler_istock_content);
        Button finish = guide.findViewById(R.id.back_id);
        // With nothing chosen yet, the button reads as skipping.
        assertEquals(guide.getString(R.string.guide_skip), finish.getText().toString());
        // the first two rows chosen, the second one changed back
        click(stocks, 0);
        click(stocks, 1);
        click(stocks, 1);
        // Traced: row 0 on, row 1 on, row 1 off again leaves one row chosen, so the count suffix
        // is (1).
        assertTrue(finish.getText().toString().endsWith("(1)"));

        // Portfolio index 0 is the one taken as the default watchlist; its item list is read again
        // after the tap.
        LocalPortfolio watchlist = app.getUserContext().getPortfolioList().getPortfolio(0);
        List<Integer> before = tickerIds(watchlist);
        Touch.tap(finish);
        List<Integer> after = tickerIds(watchlist);
        // The list must grow by exactly one.
        assertEquals(before.size() + 1, after.size());
        // After removeAll only ids absent before the tap remain. For example, before [5, 9] and
        // after [5, 9, 12] leave [12]; a reshuffle that swapped an old id for a new one would
        // instead leave a different result.
        after.removeAll(before);
        assertEquals(1, after.size());

        Intent back = shadowOf(guide).getNextStartedActivity();
        assertEquals(TalvidorMainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // the second start stays on the main screen
        Activity again = start(launch);
        // Null means this launch started no other activity, so the guide is not shown a second
        // time.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());
    }

    /** A bound service gets no binder under Robolectric unless one is given: the app's own services give theirs. */
    private static void provideServices(Application app) throws Exception {
        // The GET_SERVICES flag is what fills info.services; without it the loop below would see
        // no services.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services) {
            // asSubclass throws ClassCastException if the manifest names a class that is not a
            // Service, failing the test early.
            Class<? extends Service> type = Class.forName(service.name).asSubclass(Service.class);
            Intent intent = new Intent(app, type);
            // Each service is really created, and its onBind result is registered for that exact
            // intent and component. A later bindService for the service then receives this binder.
            IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
        }
    }

    private static void click(RecyclerView list, int row) {
        // getChildAt counts the children that are laid out, not adapter positions. The two only
        // agree while the list is scrolled to its top.
        Touch.tap(list.getChildAt(row));
    }

    private static Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            // Works only for explicit intents; an intent without a component makes getComponent
            // return null here.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Wrapped so that callers need not declare ClassNotFoundException, while the failure
            // still shows up as a test failure.
            throw new AssertionError(e);
        }
        // setup runs the activity through create, start, resume and making it visible, the same
        // steps a real launch takes.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Advances the main looper's clock by three seconds, so messages posted with a delay up to
        // that long run now. Anything delayed further has still not run when start returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    private static List<Integer> tickerIds(LocalPortfolio portfolio) {
        List<Integer> ids = new ArrayList<>();
        for (PortfolioTickerItem ticker : portfolio.getItems()) {
            // Ids are kept in portfolio order, and duplicates are kept too, which the size
            // comparison in the test relies on.
            ids.add(ticker.tickerId);
        }
        return ids;
    }
}
