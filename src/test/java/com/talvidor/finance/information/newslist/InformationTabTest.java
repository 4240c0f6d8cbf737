/*
 * Drives the main screen's News page against the server that AccountScreens starts. openNews waits
 * until the route names that server as the info host, sets the followed regions, opens the main
 * screen and taps the drawer's News entry. page() finds a shown fragment by type, and sizeIs() and
 * ids() read a list fragment's mNewsList. After each test the static page choice, mini-card mode
 * and event bus are reset, because static state outlives the activity.
 */
package com.talvidor.finance.information.newslist;

import static com.talvidor.finance.usercenter.AccountScreens.topScreen;
import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.MainScreenTest;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.portfolio.filter.PortfolioTickerAction;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The main screen's News page against the stand-in server: its tabs, their paging, labels, menus and news. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class InformationTabTest {
    /**
     * One server, shared by all tests in the class.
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
        // A static field, so it is reset here or the next test's main screen would open on the
        // News page.
        TalvidorMainActivity.currentPage = TalvidorMainActivity.PageType.PORTFOLIO_PAGE;
        // The menu test turns mini-card mode on, and this static flag would carry over to later
        // tests.
        TalvidorMainActivity.miniCardMode.set(false);
        AccountScreens.dropTheBus();
    }

    /** A news card whose item has no body binds with no ticker change instead of crashing the list. */
    @Test
    public void aNewsCardWithoutBodyShowsNoTickerChange() {
        // A plain activity is enough here, because the adapter is bound by hand and no server is
        // involved.
        org.robolectric.android.controller.ActivityController<android.support.v7.app.AppCompatActivity> controller =
                org.robolectric.Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        android.support.v7.app.AppCompatActivity screen = controller.setup().get();
        AppSession.setCurrentActivity(screen);
        android.databinding.ObservableArrayList<com.talvidor.finance.networkapi.beans.NewsBase> news = new android.databinding.ObservableArrayList<>();
        com.talvidor.finance.networkapi.beans.NewsBase card = new com.talvidor.finance.networkapi.beans.NewsBase();
        // Type 2 is also the view type passed to onCreateViewHolder below, so the holder inflates
        // the news card. The body is never set.
        card.type = 2;
        news.add(card);
        NewsRecyclerViewAdapter adapter = new NewsRecyclerViewAdapter(news);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(screen), 2);
        adapter.onBindViewHolder(holder, 0);
        // Without a body, the ticker change shows the "--" placeholder.
        assertEquals("--", ((com.talvidor.finance.databinding.NewsCardBinding) android.databinding.DataBindingUtil.getBinding(holder.itemView)).tvTickerChange.getText().toString());
    }

    /** Scrolling to the bottom of the recommended list loads the next page; pulling it down loads the first page anew. */
    @Test
    public void theRecommendedListLoadsMoreAtTheBottomAndRefreshes() throws Exception {
        // the user follows Japan, whose wire has 34 session reports (ids 7 to 40, newest first)
        final TalvidorMainActivity main = openNews(5);
        final RecommendInformationFragment list = page(main, RecommendInformationFragment.class);
        // Thirty news items plus the server's label card, which sits at index 3 of the first page.
        waitFor(sizeIs(list, 31));
        // 30 news and, after the third, the server's card of labels
        assertEquals("7", list.mNewsList.get(0).innerId);
        assertEquals(Integer.valueOf(4), list.mNewsList.get(3).type);

        RecyclerView recycler = list.mBinding.recommendRecyclerView;
        // Scrolls in 40-pixel steps, idling after each step so the scroll listener runs. The loop
        // stops once load-more adds rows or the list can scroll no further.
        while (list.mNewsList.size() == 31 && recycler.canScrollVertically(1)) {
            recycler.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The wire has 34 reports, so the second page adds the remaining 4: 31 + 4 = 35.
        waitFor(sizeIs(list, 35));
        // The last row is the oldest report, because the list is ordered newest first.
        assertEquals("40", list.mNewsList.get(34).innerId);

        // back at the top, the user pulls the list down
        recycler.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // SwipeRefreshLayout keeps its listener in a private field, so the test calls it directly,
        // as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.mBinding.listRefresher)).onRefresh();
        // Back to 31, so a refresh replaces the list with the first page instead of appending to
        // it.
        waitFor(sizeIs(list, 31));
        assertEquals("7", list.mNewsList.get(0).innerId);
        // The refresher's spinner is turned off once the reply is in.
        assertFalse(list.mBinding.listRefresher.isRefreshing());
    }

    /** The portfolio tab lists the news of the tickers in the user's watchlist, and keeps them when shown again. */
    @Test
    public void thePortfolioTabShowsTheWatchlistsNews() throws Exception {
        final TalvidorMainActivity main = openNews(1);
        // the user adds Harbourline Telecom and Jinhe Brewing to his watchlist
        for (int tickerId : new int[]{913003, 913001}) {
            SearchResultTuple ticker = new SearchResultTuple();
            ticker.tickerId = tickerId;
            // The tickers are added before the tab opens, so its first request already covers
            // both.
            PortfolioTickerAction.addToPortfolio(ticker);
        }
        ViewPager pager = (ViewPager) main.findViewById(R.id.information_pager);
        // The tab is chosen by tapping its title in the app bar, as a user would.
        Touch.tapText(main.findViewById(R.id.appbar), pager.getAdapter().getPageTitle(1).toString());
        final PortfolioInformationFragment list = page(main, PortfolioInformationFragment.class);
        waitFor(sizeIs(list, 2));
        assertEquals(Arrays.asList("2", "3"), ids(list));

        // back on the tab after another one, the news are still there
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        // A null request means none is in flight, so the assertion below sees the list after any
        // reload has finished.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.mNewsListRequest == null;
            }
        });
        assertEquals(Arrays.asList("2", "3"), ids(list));
    }

    /**
     * A label of the label card opens that label's news; the news page's menu switches the cards to mini cards,
     * and the label page's menu leads back to the tabs.
     */
    @Test
    public void aLabelOpensItsNewsAndTheMenusSwitchCardsAndGoHome() throws Exception {
        // The first page for regions 1 and 6 holds five rows, including the label card at position
        // 3.
        final TalvidorMainActivity main = openNews(1, 6);
        final RecommendInformationFragment recommended = page(main, RecommendInformationFragment.class);
        waitFor(sizeIs(recommended, 5));

        // the tool bar's menu: mini cards for the news lists
        Touch.tap(main.findViewById(R.id.overflow_menu_id));
        Touch.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                main.getString(R.string.mini_card));
        assertTrue(TalvidorMainActivity.miniCardMode.get());
        // Idling lets the list rebind its rows in mini-card mode before the first card is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        View card = recommended.mBinding.recommendRecyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.small_card_view).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.big_card_view).getVisibility());

        // Scrolling makes position 3 laid out, so findViewByPosition returns its view instead of
        // null.
        recommended.mBinding.recommendRecyclerView.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tapText(recommended.mBinding.recommendRecyclerView.getLayoutManager().findViewByPosition(3), "Companies");
        // topScreen reports the fragment now on top, which should be the one opened for the tapped
        // label.
        final Fragment shown = topScreen(main);
        assertTrue(shown instanceof LabelInformationFragment);
        final LabelInformationFragment label = (LabelInformationFragment) shown;
        waitFor(sizeIs(label, 3));
        assertEquals(Arrays.asList("1", "3", "6"), ids(label));
        assertEquals("Companies", label.mBinding.titleText.getText().toString());

        Touch.tap(label.mBinding.overflowMenu);
        Touch.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                main.getString(R.string.information_home));
        assertFalse(topScreen(main) instanceof LabelInformationFragment);
    }

    /** The label under a news card ("Markets", "Companies") opens that label's news. */
    @Test
    public void aNewsCardsLabelOpensItsNews() throws Exception {
        final TalvidorMainActivity main = openNews(1, 6);
        final RecommendInformationFragment list = page(main, RecommendInformationFragment.class);
        waitFor(sizeIs(list, 5));
        // The label view under the first news card is the one the user taps.
        android.widget.TextView name = (android.widget.TextView) list.mBinding.recommendRecyclerView.getLayoutManager()
                .findViewByPosition(0).findViewById(R.id.label);
        Touch.tap(name);

        assertTrue(topScreen(main) instanceof LabelInformationFragment);
        final LabelInformationFragment label = (LabelInformationFragment) topScreen(main);
        // The label page's title must equal the tapped label's text.
        assertEquals(name.getText().toString(), label.mBinding.titleText.getText().toString());
        waitFor(sizeIs(label, 3));
        assertEquals(Arrays.asList("1", "3", "6"), ids(label));
    }

    /** A tap on a news card opens that news' page, which the server keeps at the address the app reached it by, and marks the news read. */
    @Test
    public void aTapOnANewsOpensItsPage() throws Exception {
        final TalvidorMainActivity main = openNews(1, 6);
        final RecommendInformationFragment list = page(main, RecommendInformationFragment.class);
        waitFor(sizeIs(list, 5));
        // The second card holds news 2, which is the id in the URL expected below.
        View card = list.mBinding.recommendRecyclerView.getLayoutManager().findViewByPosition(1);
        Touch.tap(card.findViewById(R.id.title));

        assertTrue(topScreen(main) instanceof NewsDetailFragment);
        NewsDetailFragment detail = (NewsDetailFragment) topScreen(main);
        String url = shadowOf(detail.mBinding.webView).getLastLoadedUrl();
        // The detail page loads the server's news path for that id, followed by the fragment's
        // fixed parameters.
        assertEquals(server.baseUrl() + "news/2" + NewsDetailFragment.NEW_PARAMETERS, url);
        // Fetches the page from the server itself. The \A delimiter makes the scanner read the
        // whole stream as one token.
        String served = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The served page must carry the card's title as its heading.
        assertTrue(served, served.contains("<h1>" + ((android.widget.TextView) card.findViewById(R.id.title)).getText() + "</h1>"));
        // Opening the news records it as read.
        assertTrue(com.talvidor.finance.information.ReadStatusManager.getInstance().isReaded(2));
    }

    /** The main screen as the launcher opens it, for a user who follows these regions, on its drawer's News entry. */
    private static TalvidorMainActivity openNews(Integer... regions) throws Exception {
        // the started application asks the server for its hosts first
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.INFO_API_ADDRESS));
            }
        });
        // The regions are set before the screen opens, so its lists ask for these regions.
        AppSession.setTabIds(new ArrayList<Integer>(Arrays.asList(regions)));
        TalvidorMainActivity main = AccountScreens.openMainScreen();
        MainScreenTest.tapDrawerEntry(main, R.id.news);
        return main;
    }

    /**
     * Returns the first fragment of the given type among the activity's fragments, and fails the
     * test with the type's name if there is none.
     */
    private static <T extends Fragment> T page(TalvidorMainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * The Callable reads the size again on each poll, so waitFor sees the list as it grows.
     */
    private static Callable<Boolean> sizeIs(final NewsListFragment list, final int size) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return list.mNewsList.size() == size;
            }
        };
    }

    /**
     * innerIds in list order, which the assertions compare against the server's order.
     */
    private static List<String> ids(NewsListFragment list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.mNewsList.size(); i++) {
            ids.add(list.mNewsList.get(i).innerId);
        }
        return ids;
    }
}
