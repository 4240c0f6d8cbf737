/*
 * Brings TalvidorMainActivity up against the StubServer that AccountScreens starts. It marks the
 * user guide as seen, makes RemoteProcessService unbindable, opens the market entry in the drawer
 * and selects a page of the market pager. Test classes call startServer once, build one screen per
 * test and call close after it; close destroys the activity and resets the EventBus default
 * instance. Static helpers find texts and rows in view trees and scroll a view into sight.
 */
package com.talvidor.finance.market;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.mqttpush.remoteprocess.RemoteProcessService;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The main screen on the stand-in server, turned to the Market tab's page as the drawer's market entry does. */
public class MarketTabScreen {
    /**
     * Set only by startServer; the constructor's wait reads it, so a screen built before
     * startServer fails with a NullPointerException.
     */
    public static StubServer server;
    public final ActivityController<TalvidorMainActivity> controller;
    public final TalvidorMainActivity activity;

    public static void startServer() throws Exception {
        server = AccountScreens.startServer();
    }

    public static void stopServer() {
        AccountScreens.stopServer(server);
    }

    /** The main screen, past its welcome (the guide already seen), with the market page's tab {@code page} chosen. */
    public MarketTabScreen(int page) throws Exception {
        // Waits until the securities domain is the server's URL, so the market page's requests
        // reach it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.SECURITIES_API_ADDRESS));
            }
        });
        // Stored before the activity is built, so the activity starts with the guide already
        // marked as seen.
        PreferenceStore.getInstance().putString("user_guide_shown", "1");
        // Robolectric then refuses bindService for this component, so the activity does not
        // connect to that service under test.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), RemoteProcessService.class));
        // The static start page is set before the activity is built, so every screen starts from
        // the same page no matter what an earlier test left there.
        TalvidorMainActivity.currentPage = TalvidorMainActivity.PageType.PORTFOLIO_PAGE;
        controller = Robolectric.buildActivity(TalvidorMainActivity.class).setup();
        activity = controller.get();
        // Advances the main looper's clock by two seconds, so work the activity posted with a
        // delay while starting has run before the drawer is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AccountScreens.tapInDrawer(activity, activity.findViewById(R.id.market));
        // false switches the page at once, with no smooth scroll left pending.
        pager().setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public android.support.v4.view.ViewPager pager() {
        return activity.findViewById(R.id.market_pager);
    }

    public void close() throws Exception {
        // Runs the activity down through pause, stop and destroy before the bus is reset.
        controller.pause().stop().destroy();
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Scrolls the page as a finger does until {@code view} shows whole. */
    public static void scrollTo(View view) {
        // immediate=true scrolls without animation, so a single idle settles the position.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text is {@code text}, or null. */
    public static TextView text(View view, String text) {
        return com.talvidor.finance.Touch.find(view, text);
    }

    /** The row of the list that shows {@code text}, or null. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child's whole subtree is searched, and the first child holding the text is
            // returned; rows that are not attached are never seen.
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
