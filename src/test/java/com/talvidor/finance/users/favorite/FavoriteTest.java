/*
 * Drives the app from start to finish against a StubServer. It logs in, opens a news item from the
 * news list, and adds it to favorites through the detail screen's overflow popup. It then opens
 * the drawer's favorites and checks three things: the row's title and relative time, that the
 * favorites screen covers the app bar, and that tapping the row loads the same news again. One
 * server is started for the whole class and shared by its tests. Every step that depends on a
 * server answer polls a condition with waitFor instead of asserting at once.
 */
package com.talvidor.finance.users.favorite;

import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.information.newslist.NewsDetailFragment;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.login.LoginScreens;
import com.talvidor.finance.utils.IsoDateTimeUtils;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** A news that the user adds to his favorites, listed in the drawer's Favorites, whose row opens it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FavoriteTest {
    /**
     * Shared by every test in the class; assigned in startServer before any test runs and stopped
     * once in stopServer after all of them.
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
    public void reset() throws Exception {
        // currentPage is static, so the page this test leaves behind would otherwise carry into
        // the next test run in the same JVM; it is set back to PORTFOLIO_PAGE here.
        TalvidorMainActivity.currentPage = TalvidorMainActivity.PageType.PORTFOLIO_PAGE;
        AccountScreens.dropTheBus();
    }

    @Test
    public void aFavoriteNewsShowsItsTitleAndTime() throws Exception {
        // Waits until the info API's domain resolves to the StubServer's base URL, so that the
        // news requests below reach it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.INFO_API_ADDRESS));
            }
        });
        // the user follows China, whose news (of the stand-in's data) this one is
        AppSession.setTabIds(new ArrayList<Integer>(Arrays.asList(1)));
        TalvidorMainActivity main = AccountScreens.openMainScreen();
        LoginScreens.logInAs(server, main, "13500135000");
        AccountScreens.tapInDrawer(main, main.getString(R.string.drawer_item_news));
        final View screen = main.findViewById(R.id.drawer_layout);
        final String title = "Jinhe Brewing opens new bottling plant in Sichuan";
        // The news list fills in only after the server answers; tapping the title before its row
        // exists would find nothing to tap.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Touch.find(screen, title) != null;
            }
        });
        Touch.tapText(screen, title);
        // The cast assumes the detail fragment is now on top of the screen stack; its overflow
        // button opens the menu that holds the favorite item.
        Touch.tap(((NewsDetailFragment) AccountScreens.topScreen(main)).mBinding.overflowMenuButton);
        // The menu is a PopupWindow, which is not part of the activity's view tree, so its content
        // is taken from Robolectric's latest popup. The favorite item there is matched by the
        // drawer's own favorite string.
        Touch.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                main.getString(R.string.drawer_item_favorite));
        // Waits for NewsDetailFragment's static sHadFavorite flag to read true before going back,
        // so the favorite has been recorded before the list is opened.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return NewsDetailFragment.sHadFavorite.get();
            }
        });
        main.onBackPressed();

        AccountScreens.tapInDrawer(main, main.getString(R.string.drawer_item_favorite));
        final View favorites = AccountScreens.topScreen(main).getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Touch.find(favorites, title) != null;
            }
        });
        // The expected text is built by formatRelative from the news item's timestamp, so the
        // check follows the current clock instead of a fixed string.
        assertNotNull(Touch.find(favorites, IsoDateTimeUtils.formatRelative("2026-12-11T03:30:00.000+0000")));
        // opened over the news page, the favorites cover its title and tabs
        Rect bar = new Rect();
        Rect shown = new Rect();
        // getGlobalVisibleRect fills each rect in window coordinates; if the favorites view is
        // drawn over the app bar, the bar's rect lies inside the view's rect.
        main.findViewById(R.id.appbar).getGlobalVisibleRect(bar);
        favorites.getGlobalVisibleRect(shown);
        assertTrue(shown.contains(bar));
        // its row opens the news again
        Touch.tapText(favorites, title);
        // The favorited news is expected to be the one whose id is 2; the web view's last loaded
        // URL must end with that id, and the assertion message shows the URL on failure.
        String url = shadowOf(((NewsDetailFragment) AccountScreens.topScreen(main)).mBinding.webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("id=2"));
    }
}
