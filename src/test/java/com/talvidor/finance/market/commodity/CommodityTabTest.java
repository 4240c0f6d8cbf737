/*
 * Opens market page 3, the commodity page, and waits for its recycler to show rows. It compares
 * the ticker ids in the page's view model with every future in the data file, which is loaded with
 * MarketData from the file the server serves. It then taps the first row's name and builds the
 * started intent into a FragmentWrapperActivity. It waits for the CategoryDetailList's filtered
 * items and compares them with the futures of the tapped ticker's exchange. Ids are gathered into
 * TreeSets, so the comparisons ignore order and duplicates.
 */
package com.talvidor.finance.market.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.MainLooperWait;
import com.talvidor.finance.Touch;
import com.talvidor.finance.databinding.TickerItemBinding;
import com.talvidor.finance.market.FragmentWrapperActivity;
import com.talvidor.finance.market.MarketTabScreen;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.stubserver.MarketData;
import com.talvidor.stubserver.StubServer;

import android.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

/** The Market tab's commodity page on the stand-in server: its categories, and a category's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class CommodityTabTest {
    /**
     * Read from the same file the server serves, so the expected id sets follow the server's data.
     */
    private static MarketData data;
    private MarketTabScreen screen;

    @BeforeClass
    public static void startServer() throws Exception {
        MarketTabScreen.startServer();
        data = MarketData.load(new File(StubServer.DEFAULT_DATA_FILE));
    }

    @AfterClass
    public static void stopServer() {
        MarketTabScreen.stopServer();
    }

    @After
    public void closeTheScreen() throws Exception {
        // screen is assigned by the test, so this closes the screen that test built.
        screen.close();
    }

    /** The page lists every future; a tapped one opens its category: the futures of its exchange. */
    @Test
    public void categoriesAndACategorysDetail() throws Exception {
        screen = new MarketTabScreen(3);
        CommodityFragment page = null;
        // The loop keeps the last CommodityFragment found among the activity's fragments.
        for (Fragment fragment : screen.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommodityFragment) {
                page = (CommodityFragment) fragment;
            }
        }
        final RecyclerView rows = page.binding.recyclerView;
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() > 0;
            }
        });
        // futures(null) is every future in the file, so the page must list all of them and nothing
        // else.
        assertEquals(futures(null), ids(page.viewModel.tickerData.get().items));
        // The row's view carries the binding it was inflated with, and that gives the ticker item
        // bound to it.
        TickerItemBinding first = DataBindingUtil.getBinding(rows.getChildAt(0));
        TickerItem tapped = first.getViewModel();
        assertNotNull(MarketTabScreen.text(rows.getChildAt(0), tapped.tuple.get().name));
        // The tap starts an activity, which Robolectric records on the shadow instead of
        // launching.
        Touch.tapText(rows.getChildAt(0), tapped.tuple.get().name);

        // The recorded intent is built into a real activity here, so the detail screen gets
        // exactly the extras the tap sent.
        FragmentWrapperActivity wrapper = Robolectric.buildActivity(FragmentWrapperActivity.class,
                shadowOf(screen.activity).getNextStartedActivity()).setup().get();
        CategoryDetailFragment.CategoryDetailList list = null;
        for (Fragment fragment : wrapper.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryDetailFragment.CategoryDetailList) {
                list = (CategoryDetailFragment.CategoryDetailList) fragment;
            }
        }
        final CategoryDetailFragment.CategoryDetailList detail = list;
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The filtered items fill after the server answers, so they are polled before
                // being compared.
                return !detail.filteredItems.isEmpty();
            }
        });
        assertNotNull(MarketTabScreen.text(wrapper.getWindow().getDecorView(), tapped.tuple.get().name));
        // Only futures whose exchangeCode equals the tapped ticker's belong in the detail list.
        assertEquals(futures(tapped.tuple.get().exchangeCode), ids(detail.filteredItems));
    }

    /** The data file's futures, of one exchange or of all. */
    private static Set<Integer> futures(String exchange) {
        Set<Integer> ids = new TreeSet<>();
        for (MarketData.Ticker t : data.tickers) {
            // A null exchange matches every future; a code such as "X" keeps only futures with
            // exchangeCode "X".
            if (t.type == MarketData.TYPE_FUTURES && (exchange == null || exchange.equals(t.exchangeCode))) {
                ids.add(t.tickerId);
            }
        }
        return ids;
    }

    private static Set<Integer> ids(Iterable<TickerItem> items) {
        Set<Integer> ids = new TreeSet<>();
        for (TickerItem item : items) {
            // The id comes from each item's tuple, the same field the data file's tickerId is
            // compared against.
            ids.add(item.tuple.get().tickerId);
        }
        return ids;
    }
}
