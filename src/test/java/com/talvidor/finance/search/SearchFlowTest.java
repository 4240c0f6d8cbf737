/*
 * Runs the search screen against a StubServer under Robolectric: a query's results by category,
 * the add button, a tap opening the ticker screen, and the history of opened results through a
 * restart and a confirmed clear. The server starts once for the class and its address reaches the
 * app through a system property. After each test, the event bus, the sync manager and the search
 * history singletons are nulled by reflection, and restartHistory uses the same means to make the
 * history load from storage again. The row, list and find helpers walk the view tree by hand to
 * reach views by id, type or text.
 */
package com.talvidor.finance.search;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.willremove.utils.GsonUtils;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Search against the stand-in server: results by category, the add button, a tap opening the ticker, the history kept, cleared and restored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SearchFlowTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed in; the address is always read back from baseUrl.
        server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE)).start(0);
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops so later classes are not pointed at it.
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    /** The started application registered on the app-wide bus; later tests get a bus of their own. */
    @After
    public void dropTheBus() throws Exception {
        // Nulling these statics makes the next getInstance build fresh objects; the bus must go,
        // or later tests would share the one the started application registered on.
        for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                PortfolioSyncManager.class.getDeclaredField("instance"), SearchHistory.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void aQueryShowsMatchesByCategoryAndAddsAndRemembersThem() throws Exception {
        // Search starts only once the app's search address is the server's.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.SEARCH_API_ADDRESS));
            }
        });
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // the main screen's search button, from the current screen
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.setTheme(R.style.AppTheme);
        AppSession.setCurrentActivity(main);
        ResourceManager.getInstance().onActivityCreate(main);
        // The search is started from the current activity set above, so the intent is recorded on
        // main and the activity is built from it.
        SearchActivity.startSearch(SearchViewModel.SearchType.ALL);
        Intent intent = shadowOf(main).getNextStartedActivity();
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.search_input)).setText("harbour");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends once a result row shows the stock's name.
                return row(activity.getWindow().getDecorView(), "Harbourline Telecom") != null;
            }
        });
        View root = activity.getWindow().getDecorView();
        RecyclerView categories = list(root);
        // one section per category that matched: the stock and the fund
        assertEquals(2, categories.getAdapter().getItemCount());
        View stock = row(root, "Harbourline Telecom");

        // the add button puts the ticker in the only watchlist
        Touch.tap(((View) stock.getParent()).findViewById(R.id.add_to_portfolio));
        LocalPortfolio watchlist = app.getUserContext().getPortfolioList().getActivePortfolios().get(0);
        assertTrue(holds(watchlist, 913003));

        // a tap opens that ticker's screen; opening results records them newest first, once each
        Touch.tapText(stock, "Harbourline Telecom");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TickerActivity.class.getName(), opened.getComponent().getClassName());
        // The ticker travels as JSON in an extra and is read back with GsonUtils.
        TickerTuple ticker = GsonUtils.fromLocalJson(opened.getStringExtra(TickerActivity.EXTRA_TICKER_TUPLE), TickerTuple.class);
        assertEquals(Integer.valueOf(913003), ticker.tickerId);
        categories.scrollToPosition(1);
        // Scrolling then idling lays out section 1's rows, so the fund's text can be found and
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tapText(root, "Harbour Bond Income Fund");
        categories.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tapText(root, "Harbourline Telecom");
        // Three taps opened two different tickers, and the history holds each once.
        assertEquals(2, SearchHistory.items.size());
        assertEquals(Integer.valueOf(915003), SearchHistory.items.get(0).tickerId);

        // the app starts again: the history comes back from the stored profile
        restartHistory();
        assertEquals(2, SearchHistory.items.size());
        // After the reload the stock is second, the same place it had before the restart.
        assertEquals(Integer.valueOf(913003), SearchHistory.items.get(1).tickerId);

        // clear, confirmed, empties it for good
        SearchHistory.getInstance().showClearDialog(activity);
        // The clear asks for confirmation; the positive button empties the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SearchHistory.items.isEmpty());
        // A restart after clearing must find nothing stored.
        restartHistory();
        assertTrue(SearchHistory.items.isEmpty());
    }

    private static void restartHistory() throws Exception {
        Field instance = SearchHistory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // items is static, so it is replaced as well; otherwise the old in-memory list would pass
        // the checks without anything being loaded.
        SearchHistory.items = new java.util.ArrayList<>();
        SearchHistory.getInstance();
    }

    private static boolean holds(LocalPortfolio portfolio, int tickerId) {
        for (PortfolioTickerItem ticker : portfolio.getItems()) {
            if (ticker.tickerId == tickerId) {
                return true;
            }
        }
        return false;
    }

    /** The result row (the view with the row's id) that shows the text. */
    private static View row(View view, String text) {
        // A row is the view with the row id that holds the text anywhere below it; the first such
        // view, depth-first, is returned.
        if (view.getId() == R.id.search_result_item_view && find(view, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first list in the view tree: the result sections. */
    private static RecyclerView list(View view) {
        // Returns the first RecyclerView depth-first, which the test takes to be the result
        // sections.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean find(View view, String text) {
        // contentEquals compares with any CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
