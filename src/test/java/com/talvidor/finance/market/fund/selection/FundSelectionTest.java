/*
 * Drives the fund selection screen through a MarketTabScreen and checks each filter change against
 * a set computed straight from the data file that the server also serves. The server is started
 * once for the class and the data is loaded beside it, so expected() and the screen read the same
 * funds. Each step changes one control, then await() runs the main looper until the fragment is
 * idle and returns the loaded ticker ids as a sorted set. expected() builds the same kind of set,
 * so assertEquals compares contents and ignores the order in which the funds arrived.
 */
package com.talvidor.finance.market.fund.selection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.MainLooperWait;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.market.MarketTabScreen;
import com.talvidor.finance.networkapi.beans.MarketFund;
import com.talvidor.stubserver.MarketData;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

/** The fund page's "more" opens the fund selection, whose filters pick the stand-in server's funds, a page at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class FundSelectionTest {
    /**
     * Loaded once in startServer and only read afterwards, by expected().
     */
    private static MarketData data;

    @BeforeClass
    public static void startServer() throws Exception {
        MarketTabScreen.startServer();
        data = MarketData.load(new File(StubServer.DEFAULT_DATA_FILE));
    }

    @AfterClass
    public static void stopServer() {
        MarketTabScreen.stopServer();
    }

    private MarketTabScreen screen;

    @After
    public void closeTheScreen() throws Exception {
        // Runs after every test, so the next test builds its own screen.
        screen.close();
    }

    @Test
    public void filtersByTypeRegionRatingAndPriceWithLoadMore() throws Exception {
        screen = new MarketTabScreen(1);
        View entry = screen.activity.findViewById(R.id.select_fund);
        // The entry is scrolled into view first so the tap on its title text lands on it.
        MarketTabScreen.scrollTo(entry);
        Touch.tapText(entry, screen.activity.getString(R.string.fund_selection_title));
        FundSelectionFragment selection = null;
        // Scans the support fragment manager and keeps the last FundSelectionFragment in list
        // order.
        for (Fragment fragment : screen.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FundSelectionFragment) {
                selection = (FundSelectionFragment) fragment;
            }
        }
        // A final copy so the anonymous callables can read it.
        final FundSelectionFragment shown = selection;
        // the first query goes out once the filters' choices have come back
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Without this wait, await() could find no request and no spinner before the first
                // query had started, and it would return an empty set.
                return shown.request != null || !shown.params.funds.isEmpty();
            }
        });
        // at first: the rating agency's five-star funds
        assertEquals(expected(null, null, 5, 100), await(shown));

        // one star and up: every fund, twenty first and the rest when the list's bottom is reached
        shown.binding.ratingBar.setRating(1);
        // Only the first page is loaded here, and the test expects 20 funds in it; the rest arrive
        // only after the scroll below.
        await(shown);
        assertEquals(20, shown.params.funds.size());
        // Scrolling to the full height of the scroll view's child reaches the bottom, which loads
        // the next page, so await() then returns every one-star fund.
        shown.binding.scrollView.scrollTo(0, shown.binding.scrollView.getChildAt(0).getHeight());
        assertEquals(expected(null, null, 1, 100), await(shown));

        // The picks accumulate, so every later expected() call repeats the earlier choices.
        pick(shown.binding.fundTypeInput, "bond");
        assertEquals(expected("bond", null, 1, 100), await(shown));
        pick(shown.binding.regionInput, "Hong Kong");
        // expected() matches tickers by regionId, and the test expects id 2 after this pick.
        assertEquals(expected("bond", 2, 1, 100), await(shown));
        pick(shown.binding.ratingAgencyInput, "Talvidor Fund Rating");
        // expected() takes no agency argument, so switching the agency must leave the same set of
        // funds.
        assertEquals(expected("bond", 2, 1, 100), await(shown));

        // the price range's top thumb dragged to the middle: net values up to 50
        View bar = shown.binding.rangeSeekBar;
        // An inset of 18 dp on each side is taken as the ends of the thumbs' track; with density 2
        // and a 600 px bar, left is 36, right is 564 and the midpoint is 300.
        float density = bar.getResources().getDisplayMetrics().density;
        float left = 18 * density, right = bar.getWidth() - 18 * density;
        // Down on the top thumb at the right end, a move to the midpoint and an up there make one
        // drag; the price cap then falls from 100 to the 50 that the assertion expects.
        touch(bar, MotionEvent.ACTION_DOWN, right);
        touch(bar, MotionEvent.ACTION_MOVE, (left + right) / 2F);
        touch(bar, MotionEvent.ACTION_UP, (left + right) / 2F);
        assertEquals(expected("bond", 2, 1, 50), await(shown));
        // Every loaded fund must have its own row in the result list.
        assertEquals(shown.params.funds.size(), shown.binding.resultList.getChildCount());
    }

    /** Ticker ids of the data file's funds that pass the filters. */
    private static Set<Integer> expected(String type, Integer region, int stars, double maxPrice) {
        // Sorted, so a failing assertEquals prints both sets in id order.
        Set<Integer> ids = new TreeSet<>();
        for (MarketData.Ticker t : data.tickers) {
            // The price tested is the fifth space-separated field of the ticker's last bar;
            // parseDouble throws if that field is not a number.
            String[] last = t.bars.get(t.bars.size() - 1).split(" ");
            // region == t.regionId unboxes the Integer, which works only because the null test
            // comes first.
            if (t.type == MarketData.TYPE_FUND && (type == null || type.equals(t.fundType))
                    && (region == null || region == t.regionId) && t.rating >= stars
                    && Double.parseDouble(last[4]) <= maxPrice) {
                ids.add(t.tickerId);
            }
        }
        return ids;
    }

    /**
     * Waits until no request is in flight and the swipe refresh is off, then collects the ids of
     * the funds held; a duplicate id collapses into one entry.
     */
    private static Set<Integer> await(final FundSelectionFragment selection) throws Exception {
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return selection.request == null && !selection.binding.swipeRefreshLayout.isRefreshing();
            }
        });
        Set<Integer> ids = new TreeSet<>();
        for (MarketFund fund : selection.params.funds) {
            ids.add(fund.tickerId);
        }
        return ids;
    }

    private static void pick(View field, String entry) {
        // The click opens the field's popup; the choices are read from Robolectric's latest popup
        // window, so this read must follow the click directly.
        field.performClick();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view_id);
        Touch.tapText(choices, entry);
    }

    private static void touch(View view, int action, float x) {
        // Down time and event time are both now; y is the view's vertical middle and the meta
        // state is 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2F, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool after dispatch, so it must not be used
        // afterwards.
        event.recycle();
    }
}
