/*
 * Opens a ticker's detail screen from the main screen against a StubServer started once for the
 * class. It selects the screen's tabs one at a time and checks each page's texts against figures
 * computed here from the data file at StubServer.DEFAULT_DATA_FILE. open builds the launch intent
 * and moves both activities through their lifecycles, tab selects a tab and ends the pager's
 * slide, and shows, texts and drawn read what a page or a chart puts on screen. The server is
 * shared by every test, while the data is loaded again for each test instance.
 */
package com.talvidor.finance.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.market.MarketTabScreen;
import com.talvidor.finance.information.newslist.NewsDetailFragment;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.brief.BriefFragment;
import com.talvidor.finance.stocks.fundperform.PerformFragment;
import com.talvidor.finance.stocks.importantevents.ImportantEventsFragment;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.stubserver.MarketData;
import com.talvidor.stubserver.StubServer;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The pages of a stock's and a fund's detail screen, each opened by its tab, show what the stand-in server computes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h1600dp")
public class TickerPagesTest {
    /**
     * Static, so one server serves every test of the class; it is started before the first test
     * and stopped after the last.
     */
    private static StubServer server;
    private final MarketData data;

    public TickerPagesTest() throws Exception {
        // JUnit builds a new instance for each test, so every test reads the data file afresh and
        // none sees another's changes to the loaded object.
        data = MarketData.load(new File(StubServer.DEFAULT_DATA_FILE));
    }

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
    public void aStocksNewsBriefFinancialsAndPressReleases() throws Exception {
        MarketData.Ticker stock = data.ticker(913004);
        TickerActivity activity = open(stock);
        shows(tab(activity, 0), data.news.get(0).title);
        // The ticker's dividend field is multiplied by the last close to get an amount per share:
        // 0.02 with a close of 150 means the page must show "3.00 per share".
        double dividend = stock.dividend * data.last(stock).close;
        shows(tab(activity, 1), String.format(Locale.US, "%.2f per share", dividend), "Maya Lindqvist", "Chief Executive Officer",
                "2100 Lumen Way, Santa Clara, CA 95054\r\n+1 408 555 0142", stock.sector);
        // the newest quarter's figures, its net income the year's earnings shared by revenue, and the price to earnings
        double year = 0;
        MarketData.Report newest = null;
        // Sums the revenue of every report of this ticker and keeps the last one met, so the
        // newest is whichever comes last in the list's order; the sum covers all reports matched
        // by tickerId.
        for (MarketData.Report report : data.reports) {
            if (report.tickerId == stock.tickerId) {
                year += report.revenue;
                newest = report;
            }
        }
        View financials = tab(activity, 2);
        // Net income is the year's earnings in millions (eps times shares over 1e6), shared out by
        // the quarter's part of the summed revenue: eps 2 and 500,000,000 shares give 1000, and a
        // quarter with 30 of 120 in revenue gets 250.00. The price to earnings is the last close
        // over eps.
        shows(financials, String.format(Locale.US, "%,.2f", newest.revenue), String.format(Locale.US, "%,.2f", newest.operatingIncome),
                String.format(Locale.US, "%.2f", data.last(stock).close / stock.eps),
                String.format(Locale.US, "%.2f", stock.eps * stock.shares / 1e6 * newest.revenue / year));
        // Each of the three charts must draw all four quarter labels as text, which drawn
        // collects.
        List<String> quarters = Arrays.asList("2025Q4", "2026Q1", "2026Q2", "2026Q3");
        for (int id : new int[]{R.id.income_report_chart, R.id.debt_report_chart, R.id.cash_flow_report_chart}) {
            assertTrue(drawn(financials.findViewById(id)).containsAll(quarters));
        }
        shows(tab(activity, 3), "Novalight Systems earnings", data.news.get(0).title);
    }

    @Test
    public void eachQuartersRevenueAndNetIncomeBarsAreDrawnWideAndSideBySide() throws Exception {
        // The chart needs a size before it can be drawn to a bitmap, and the last quarter's label
        // being drawn shows that its data has arrived; the wait needs both.
        final View chart = tab(open(data.ticker(913004)), 2).findViewById(R.id.income_report_chart);
        AccountScreens.waitFor(() -> chart.getWidth() > 0 && drawn(chart).contains("2026Q3"));
        final List<float[]> bars = new ArrayList<>();
        // Draws the chart onto a canvas whose drawLine records each vertical line as its x and
        // stroke width and draws nothing, so only the bars remain, in the order the chart draws
        // them.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                if (x0 == x1) {
                    bars.add(new float[]{x0, paint.getStrokeWidth()});
                }
            }
        });
        // the four revenue bars, then the four net income bars
        for (int i = 0; i < 4; i++) {
            // Bar i must have a positive width, and its partner four entries later must sit at
            // least one stroke width to its right, so the two centred strokes can't overlap: at x
            // 40 with width 12 the partner must be at 52 or beyond.
            assertTrue(bars.get(i)[1] > 0 && bars.get(i + 4)[0] - bars.get(i)[0] >= bars.get(i)[1]);
        }
    }

    @Test
    public void thePressReleasesMoreOpensTheEventsAndAnEventOpensItsDetail() throws Exception {
        TickerActivity activity = open(data.ticker(913004));
        View page = tab(activity, 3);
        shows(page, "Novalight Systems earnings");
        MarketTabScreen.scrollTo(page.findViewById(R.id.more_event));
        Touch.tapText(page.findViewById(R.id.more_event), activity.getString(R.string.more));
        // shown finds the events list among the activity's fragments and throws if the tap added
        // none.
        View events = shown(activity, ImportantEventsFragment.class).getView();
        shows(events, "2026", "12-18", "Earnings release", "Novalight Systems earnings");
        MarketTabScreen.scrollTo(events.findViewById(R.id.event_item));
        Touch.tapText(events, "Novalight Systems earnings");
        // Tapping the event must have added the news detail screen to the same activity.
        assertTrue(shown(activity, NewsDetailFragment.class).isAdded());
    }

    @Test
    public void theEventsListThatTheSystemRecreatesShowsTheEventsAgain() throws Exception {
        // Keeps the controller rather than the activity, because recreate replaces the activity
        // and screen.get() then returns the new one.
        ActivityController<TickerActivity> screen = open(AccountScreens.startMainScreen(), data.ticker(913004));
        View page = tab(screen.get(), 3);
        shows(page, "Novalight Systems earnings");
        MarketTabScreen.scrollTo(page.findViewById(R.id.more_event));
        Touch.tapText(page.findViewById(R.id.more_event), screen.get().getString(R.string.more));
        shown(screen.get(), ImportantEventsFragment.class);
        // Recreates the activity as a configuration change would; the events list found afterwards
        // is the instance the fragment manager restored, and it has to load its events again.
        screen.recreate();
        shows(shown(screen.get(), ImportantEventsFragment.class).getView(), "Earnings release", "Novalight Systems earnings");
    }

    /**
     * Returns the first fragment of the type among those the activity's support fragment manager
     * holds directly, so fragments in a child manager aren't searched. If none matches, the
     * AssertionError lists the fragments that were there.
     */
    static <T extends Fragment> T shown(TickerActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not in " + activity.getSupportFragmentManager().getFragments());
    }

    @Test
    public void aFundsBriefPerformanceHoldingsAndRanking() throws Exception {
        MarketData.Ticker fund = data.ticker(915002);
        TickerActivity activity = open(fund);
        shows(tab(activity, 0), fund.name, "Summit Asset Management");
        // The change is measured from the previous close: from 10.00 to 10.25 gives "+2.50%", and
        // the + flag signs gains as well as losses.
        double pre = data.previous(fund).close;
        shows(tab(activity, 1), "1 day", String.format(Locale.US, "%+.2f%%", 100 * (data.last(fund).close - pre) / pre), "1 month");
        shows(tab(activity, 2), "95.00%", "5.00%", "Apple");
        shows(tab(activity, 3), fund.rating + " stars", data.tradeDate);
    }

    @Test
    public void aFundsScreenThatTheSystemRecreatesShowsItsBriefAndPerformanceAgain() throws Exception {
        MarketData.Ticker fund = data.ticker(915002);
        ActivityController<TickerActivity> screen = open(AccountScreens.startMainScreen(), fund);
        screen.recreate();
        // the pages the system restored, the first shown and the next one kept beside it
        shows(shown(screen.get(), BriefFragment.class).getView(), fund.name, "Summit Asset Management");
        shows(shown(screen.get(), PerformFragment.class).getView(), "1 day", "1 month");
    }

    /** The ticker's screen as a list opens it from the main screen. */
    static TickerActivity open(MarketData.Ticker t) {
        // Only the new activity is returned; the main screen's controller goes unused.
        return open(AccountScreens.startMainScreen(), t).get();
    }

    /** Opens the ticker's screen from the screen shown, which then goes to the background. */
    static ActivityController<TickerActivity> open(ActivityController<? extends Activity> from, MarketData.Ticker t) {
        // Copies the ticker's identifying fields into the tuple that launch takes.
        TickerTuple tuple = new TickerTuple();
        tuple.tickerId = t.tickerId;
        tuple.symbol = t.symbol;
        tuple.name = t.name;
        tuple.type = t.type;
        tuple.exchangeCode = t.exchangeCode;
        tuple.regionId = t.regionId;
        tuple.currencyId = t.currencyId;
        TickerActivity.launch(tuple);
        // The intent is read back from the from activity's shadow, so it is found only if launch
        // started the screen from that activity.
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        // Pauses the old screen before the new one is set up and stops it afterwards, the order
        // Android follows when one activity covers another.
        from.pause();
        ActivityController<TickerActivity> ticker = Robolectric.buildActivity(TickerActivity.class, intent).setup().visible();
        from.stop();
        return ticker;
    }

    /** Taps the tab and returns the page it shows. */
    static View tab(TickerActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.stock_tabs)).getTabAt(index).select();
        // Runs what the tab's selection posted to the main looper before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_stock);
        // the pager slides to the page on drawn frames, which Robolectric doesn't draw: end the slide
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll is what a drawn frame would call; once the clock has moved a second on, it
        // carries the pager to the end of its slide.
        pager.computeScroll();
        pager.computeScroll();
        // Returns the view of the fragment the adapter gives for the index; Fragment.getView is
        // null until that fragment's view is created.
        return ((TickerActivity.TickerPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Waits until every given text is among the page's visible texts, in any order and alongside
     * others.
     */
    static void shows(final View page, final String... texts) throws Exception {
        try {
            AccountScreens.waitFor(() -> texts(page, new ArrayList<String>()).containsAll(Arrays.asList(texts)));
        } catch (AssertionError e) {
            // After a timeout, this equality fails with the expected texts beside every text
            // actually shown, which says more than the timeout. It passes only if the page shows
            // exactly those texts in that order.
            assertEquals(Arrays.asList(texts), texts(page, new ArrayList<String>()));
        }
    }

    static List<String> texts(View view, List<String> out) {
        // A view counts only while it is VISIBLE, and an INVISIBLE or GONE group hides its whole
        // subtree, because the loop below stops at once for it.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth first in child order, so texts come out in the tree's order.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        // Returns the list it was given, so callers can pass a new list inline.
        return out;
    }

    /** The texts the chart draws. */
    static List<String> drawn(View chart) {
        final List<String> out = new ArrayList<>();
        // Bitmap.createBitmap throws for a zero width or height, so the chart must already be laid
        // out. Only this String drawText is recorded; text drawn through the other drawText
        // overloads isn't caught.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
            }
        });
        return out;
    }
}
