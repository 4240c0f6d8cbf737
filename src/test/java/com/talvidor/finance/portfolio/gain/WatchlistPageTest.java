/*
 * Drives the Portfolio tab's watchlist page under Robolectric against one stub server that the
 * whole class shares. Each test waits with waitFor until the page has tickers with prices, then
 * touches views and idles the main looper so that posted work runs. It then compares what the page
 * lists with the portfolio model, LocalPortfolio items against the page's getTickers(). The edit
 * screen opened by a long press is reached through AccountScreens.topScreen, and the event bus is
 * dropped after every test. Small helpers find the portfolio fragment, pick rows from the latest
 * popup, and turn ticker lists into price or id lists for the assertions.
 */
package com.talvidor.finance.portfolio.gain;

import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.databinding.PortfolioTickerItemBinding;
import com.talvidor.finance.mqttpush.remoteprocess.LiveQuoteOnScreenTest;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.portfolio.filter.PortfolioTickerAction;
import com.talvidor.finance.portfolio.home.PortfolioFragment;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.sync.WatchlistServerSyncTest;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.stocks.TickerActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The Portfolio tab's watchlist: live prices, sorting by price, the category filter, a drag and a move to another portfolio. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WatchlistPageTest {
    /**
     * Set once by startServer before any test runs and handed to AccountScreens.stopServer after
     * the last test.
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
    public void dropTheBus() throws Exception {
        AccountScreens.dropTheBus();
    }

    @Test
    public void pricesSortFilterDragAndMove() throws Exception {
        // A second portfolio is created before the main screen opens, using the first portfolio's
        // currency id, so the move dialog later has a target; the test expects this portfolio at
        // row 0 of that dialog.
        UserPortfolioList portfolios = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext().getPortfolioList();
        LocalPortfolio growth = portfolios.createPortfolio("Growth", portfolios.getPortfolio(0).currencyId);
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final PortfolioPageFragment page = portfolioTab(activity).getCurrentFragment();
        // The wait ends once the page lists more than two tickers and the first one has a
        // displayPrice, so the server's quotes have reached the rows before the price checks and
        // the sort run.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.getTickers().size() > 2 && page.getTickers().get(0).displayPrice != null;
            }
        });
        // each row shows the server's price
        RecyclerView list = page.binding.pageList;
        TextView price = row(list, 0).name;
        assertEquals(page.getTickers().get(0).displayPrice, price.getText().toString());
        // a tap on a row's ticker name opens that ticker
        Touch.tapText(list, page.getTickers().get(0).name);
        // Robolectric records started activities instead of launching them; getNextStartedActivity
        // returns the intent that the tap produced, and its component must be TickerActivity.
        assertEquals(TickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the price header sorts the highest first, then the lowest first
        View priceHeader = page.getView().findViewById(R.id.current_price_layout);
        // Each expected order is built by sorting a copy of the prices the page shows right now,
        // so the check holds whatever prices the server sent; for example, shown prices 3.0, 1.5,
        // 2.0 must read 3.0, 2.0, 1.5 after this tap.
        Touch.tap(priceHeader);
        assertEquals(descending(prices(page.getTickers())), prices(page.getTickers()));
        Touch.tap(priceHeader);
        // Sorting descending and then reversing gives ascending order, for example [3.0, 2.0, 1.5]
        // becomes [1.5, 2.0, 3.0]; equal prices compare equal as Doubles, so their relative order
        // does not affect the check.
        List<Double> ascending = descending(prices(page.getTickers()));
        java.util.Collections.reverse(ascending);
        assertEquals(ascending, prices(page.getTickers()));
        // A third tap on the price header; no order is asserted after it.
        Touch.tap(priceHeader);

        // the category menu keeps the indexes only
        int all = page.getTickers().size();
        Touch.tap(page.getView().findViewById(R.id.current_category_name_container));
        // The popup row is taken as the position of type id 10005 in the page's getTypeIdList(),
        // so the test treats the popup rows as following that list's order; the loop below then
        // requires every remaining ticker to report isIndex().
        pickFromPopup(page.getTypeIdList().indexOf(10005));
        assertTrue(page.getTickers().size() < all);
        for (PortfolioTickerItem ticker : page.getTickers()) {
            assertTrue(ticker.isIndex());
        }
        Touch.tap(page.getView().findViewById(R.id.current_category_name_container));
        // Row 0 of the category popup restores the full list, as the size check after it confirms.
        pickFromPopup(0);
        assertEquals(all, page.getTickers().size());

        // a long press opens the editor; the first ticker is dragged one row down
        LocalPortfolio watchlist = page.getPortfolio();
        // The expected id order is kept as a plain list and edited in step with each gesture, the
        // drag and then the move, so it can be compared with the model afterwards.
        List<Integer> order = ids(watchlist.getItems());
        Touch.press(row(list, 0).clickContainer);
        // Idling lets the long press open the edit screen before topScreen reads it.
        shadowOf(Looper.getMainLooper()).idle();
        TickerEditFragment edit = (TickerEditFragment) AccountScreens.topScreen(activity);
        // The drag callback is driven directly instead of through touch events, in the order
        // ItemTouchHelper uses: onMove swaps adapter rows 0 and 1, then onSelectedChanged with a
        // null holder and state 0 (idle), then clearView ends the drag.
        ItemDragCallback drag = new ItemDragCallback(edit);
        // 100 ms of looper time lets the edit screen's RecyclerView lay out, so
        // findViewHolderForAdapterPosition returns holders instead of null.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        RecyclerView rows = edit.recyclerView;
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        drag.onMove(rows, first, rows.findViewHolderForAdapterPosition(1));
        drag.onSelectedChanged(null, 0);
        drag.clearView(rows, first);
        shadowOf(Looper.getMainLooper()).idle();
        // Mirrors the drag in the expected list: the id at 0 moves to 1, so [a, b, c, d] becomes
        // [b, a, c, d].
        order.add(1, order.remove(0));

        // the fourth ticker alone moves to the other portfolio
        Touch.tapText(rows, watchlist.getItems().get(1).name);
        Touch.tapText(rows, watchlist.getItems().get(3).name);
        edit.showMovePortfolioDialog();
        // The latest dialog's R.id.content list holds the target portfolios; clicking row 0 must
        // move the ticker into growth, as the assertion below checks.
        ListView targets = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content);
        shadowOf(targets).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        // remove with an int argument removes by position and returns the id, so [b, a, c, d, e]
        // gives d and leaves [b, a, c, e].
        Integer moved = order.remove(3);
        assertEquals(order, ids(watchlist.getItems()));
        assertEquals(java.util.Collections.singletonList(moved), ids(growth.getItems()));
        // back on the page, the list keeps that order when a found ticker is added and the sync has answered
        Touch.tap(edit.binding.backButton);
        // With two portfolios, adding a search result shows a list dialog; its first row is
        // clicked, and the new id is expected at the end of the watchlist's order.
        PortfolioTickerAction.addTicker(new SearchResultTuple(913004, "TLV", "Talvidor Test", "2", "NYSE", 6, 2, "TLV"));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        order.add(913004);
        // Two seconds of looper time let the add and the sync's reply run, so the order checked is
        // the one in place after the server answered.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(order, ids(watchlist.getItems()));
        // The tab's current fragment is looked up again here, so the page shown after returning
        // from the edit screen must list the same order as the model.
        assertEquals(order, ids(portfolioTab(activity).getCurrentFragment().getTickers()));
    }

    /** Every ticker of the chosen category is deleted on the edit screen: back on the page, all the others show. */
    @Test
    public void deletingACategorysLastTickersShowsAllTheOthers() throws Exception {
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        PortfolioPageFragment page = pageWithPrices(activity);
        int all = page.getTickers().size();
        Touch.tap(page.getView().findViewById(R.id.current_category_name_container));
        pickFromPopup(page.getTypeIdList().indexOf(10005));
        List<PortfolioTickerItem> indexes = new ArrayList<>(page.getTickers());
        // The sublist leaves the first filtered ticker out because the long-pressed first row is
        // already picked; with 3 index tickers, rows 2 and 3 are tapped and all 3 are deleted.
        deleteFromFirstRow(activity, page, indexes.subList(1, indexes.size()));
        // Once every ticker of the category is gone, the page shows all the rest; for example, 12
        // tickers with 3 indexes must leave 9 rows.
        assertEquals(all - indexes.size(), page.getTickers().size());
    }

    /** Sorted by price, the list drops a ticker deleted on the edit screen. */
    @Test
    public void aSortedListDropsADeletedTicker() throws Exception {
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        PortfolioPageFragment page = pageWithPrices(activity);
        // The price sort is switched on first, so the delete happens while the list is sorted.
        Touch.tap(page.getView().findViewById(R.id.current_price_layout));
        deleteFromFirstRow(activity, page, new ArrayList<PortfolioTickerItem>());
        // The page must hold exactly as many rows as the portfolio has items after the delete, so
        // no row stays behind for the deleted ticker.
        assertEquals(page.getPortfolio().getItems().size(), page.getTickers().size());
    }

    @Test
    public void theCategoryArrowKeepsItsOwnColour() {
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        // A null color filter on the arrow's drawable means no tint was applied to it.
        View arrow = portfolioTab(activity).getCurrentFragment().getView().findViewById(R.id.current_category_name_arrow);
        // the rise/fall tint of the app's own arrows must not reach this drop-down arrow
        assertNull(((android.widget.ImageView) arrow).getDrawable().getColorFilter());
    }

    /**
     * A push user (the default) leaves the Portfolio page for the Market page and comes back from the drawer's
     * portfolio list: the watchlist takes the server's next pushed quote again.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void pushedPricesShowAgainAfterTheMarketPage() throws Exception {
        // The push service is bound before the activity is built; the finally block calls
        // dropPushSingletons, so this is undone even when an assertion fails.
        LiveQuoteOnScreenTest.bindPushService();
        com.talvidor.finance.util.PreferenceStore.getInstance().putString("user_guide_shown", "1");
        // The controller is kept so that finally can pause, stop and destroy this activity.
        org.robolectric.android.controller.ActivityController<TalvidorMainActivity> main = org.robolectric.Robolectric.buildActivity(TalvidorMainActivity.class).setup();
        try {
            TalvidorMainActivity activity = main.get();
            AccountScreens.logIn(server, activity, "13600136009");
            WatchlistServerSyncTest.waitForSync(((MainApplication) RuntimeEnvironment.getApplication()).getUserContext());
            final Integer tickerId = portfolioTab(activity).getCurrentFragment().getTickers().get(0).tickerId;
            // the broker reports the watchlist's subscription to the server
            final String[] topic = new String[1];
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    for (String subscribed : server.quoteSubscriptions()) {
                        topic[0] = subscribed.contains("\"type\":\"5\"") && subscribed.contains(String.valueOf(tickerId)) ? subscribed : topic[0];
                    }
                    return topic[0] != null;
                }
            });
            // to the Market page, and back by the drawer's first portfolio
            AccountScreens.tapInDrawer(activity, activity.findViewById(R.id.market));
            // Inside the drawer's portfolio list, the first child's first child is the view tapped
            // to open the first portfolio.
            AccountScreens.tapInDrawer(activity, ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.self_combination_list)).getChildAt(0)).getChildAt(0));
            final PortfolioPageFragment page = portfolioTab(activity).getCurrentFragment();
            String next = null;
            // publishQuotes sends one round of quotes on the found topic, and its result is read
            // as a map whose "data" list holds one map per quote; the loop keeps the price of the
            // entry whose tickerId matches.
            for (java.util.Map<String, Object> quote : (List<java.util.Map<String, Object>>) ((java.util.Map<String, Object>) server.publishQuotes(topic[0])).get("data")) {
                next = tickerId.equals(((Number) quote.get("tickerId")).intValue()) ? (String) quote.get("price") : next;
            }
            final String pushed = next;
            // The pushed price must differ from the one shown, or the wait below could succeed
            // without any push arriving.
            assertTrue(pushed != null && !pushed.equals(page.getTickerById(tickerId).displayPrice));
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return pushed.equals(page.getTickerById(tickerId).displayPrice);
                }
            });
        } finally {
            main.pause().stop().destroy();
            LiveQuoteOnScreenTest.dropPushSingletons();
        }
    }

    /**
     * The page is returned only after it lists more than two tickers and the first one shows a
     * price.
     */
    private static PortfolioPageFragment pageWithPrices(TalvidorMainActivity activity) throws Exception {
        final PortfolioPageFragment page = portfolioTab(activity).getCurrentFragment();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.getTickers().size() > 2 && page.getTickers().get(0).displayPrice != null;
            }
        });
        return page;
    }

    /** Long-presses the page's first row, picks the other tickers too on the edit screen, deletes them all and goes back. */
    private static void deleteFromFirstRow(TalvidorMainActivity activity, PortfolioPageFragment page, List<PortfolioTickerItem> others) {
        // Touch.press on the row's clickContainer is the long press that opens the edit screen,
        // with this row already picked.
        Touch.press(row(page.binding.pageList, 0).clickContainer);
        shadowOf(Looper.getMainLooper()).idle();
        TickerEditFragment edit = (TickerEditFragment) AccountScreens.topScreen(activity);
        for (PortfolioTickerItem other : others) {
            Touch.tapText(edit.recyclerView, other.name);
        }
        Touch.tap(edit.binding.deleteIcon);
        // The positive button of the delete confirmation carries out the delete before the back
        // button is tapped.
        Touch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Touch.tap(edit.binding.backButton);
    }

    private static PortfolioTickerItemBinding row(RecyclerView list, int position) {
        // Idling first gives pending layout a chance to run, so the holder at the given position
        // exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return (PortfolioTickerItemBinding) ((DataBindingViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    /** Picks a row of the popup list shown last (a menu or a drop-down). */
    static void pickFromPopup(int position) throws Exception {
        // The topmost window is searched for a ListView, which covers both a popup menu and a
        // drop-down.
        ListView list = findList(Touch.topWindow());
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null when the
     * tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition ends the search at views that are not
        // ViewGroups.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static PortfolioFragment portfolioTab(TalvidorMainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PortfolioFragment) {
                return (PortfolioFragment) fragment;
            }
        }
        // Fails the test when no fragment of the activity's support manager is a
        // PortfolioFragment.
        throw new AssertionError("no portfolio tab");
    }

    private static List<Double> prices(List<PortfolioTickerItem> tickers) {
        List<Double> prices = new ArrayList<>();
        for (PortfolioTickerItem ticker : tickers) {
            // Double.valueOf parses the displayed text and throws NullPointerException if a ticker
            // has no displayPrice yet.
            prices.add(Double.valueOf(ticker.displayPrice));
        }
        return prices;
    }

    private static List<Double> descending(List<Double> values) {
        List<Double> sorted = new ArrayList<>(values);
        // reverseOrder sorts a copy, so the page's list is never reordered by the check.
        java.util.Collections.sort(sorted, java.util.Collections.<Double>reverseOrder());
        return sorted;
    }

    private static List<Integer> ids(List<PortfolioTickerItem> tickers) {
        List<Integer> ids = new ArrayList<>();
        for (PortfolioTickerItem ticker : tickers) {
            ids.add(ticker.tickerId);
        }
        return ids;
    }
}
