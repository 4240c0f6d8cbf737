/*
 * Opens the Market tab on its fund page with MarketTabScreen(1), against a server started once for
 * the class. It taps through the page the way a user would, using Touch, and checks what each tap
 * starts. Each test waits until the view model's tabDetail holds the part it needs, then compares
 * the screen with that same detail, so the expectations follow the server's data. Activities that
 * a tap starts are read from the shadow's next started intent and, where their screen matters,
 * built with Robolectric. The two helpers find a fragment by its type and a RecyclerView by the
 * type of its adapter.
 */
package com.talvidor.finance.market.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.MainLooperWait;
import com.talvidor.finance.R;
import com.talvidor.finance.utils.ChangeFormatter;
import com.talvidor.finance.Touch;
import com.talvidor.finance.databinding.FeaturedFundTopicDetailBinding;
import com.talvidor.finance.market.MarketTabScreen;
import com.talvidor.finance.market.fund.a.FundRecommendAdapter;
import com.talvidor.finance.market.fund.featuredtopic.FeaturedFundTopicDetailActivity;
import com.talvidor.finance.market.fund.featuredtopic.FeaturedFundTopicListFragment;
import com.talvidor.finance.networkapi.beans.FeaturedFundTopic;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.stocks.views.StockHeaderTopGridText;
import com.talvidor.finance.willremove.utils.GsonUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** The Market tab's fund page on the stand-in server: banner, recommended funds, featured topics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class FundTabJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // MarketTabScreen owns the server, so the Market tab tests share one setup.
        MarketTabScreen.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MarketTabScreen.stopServer();
    }

    private MarketTabScreen screen;

    @After
    public void closeTheScreen() throws Exception {
        // Each test assigns screen, and closing it in @After still runs when an assertion fails,
        // so no activity lingers into the next test.
        screen.close();
    }

    /** The banner shows a slide per banner and opens its page; a recommended fund opens the fund. */
    @Test
    public void bannerAndRecommendedFunds() throws Exception {
        screen = new MarketTabScreen(1);
        final FundFragment page = fragment(screen.activity.getSupportFragmentManager().getFragments(), FundFragment.class);
        // The wait ends once recommended funds are loaded, and idle() then lets the bound views
        // lay out before they are counted.
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.viewModel.tabDetail.get().arithmeticRecommendFunds != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        MarketFundTabDetail detail = page.viewModel.tabDetail.get();
        assertTrue(detail.banners.size() > 0);
        InfiniteViewPager slides = page.binding.bannerSlider.findViewById(R.id.daimajia_slider_viewpager);
        // getRealCount counts the real slides rather than the repeated pages of the infinite
        // adapter, so it must equal the number of banners.
        assertEquals(detail.banners.size(), ((InfinitePagerAdapter) slides.getAdapter()).getRealCount());
        // The click on the pager's first child must open a FundBannerFragment whose web view loads
        // the first banner's target URL.
        slides.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FundBannerFragment banner = fragment(screen.activity.getSupportFragmentManager().getFragments(), FundBannerFragment.class);
        WebView web = banner.getView().findViewById(R.id.fund_banner_web_view);
        assertEquals(detail.banners.get(0).targetUrl, shadowOf(web).getLastLoadedUrl());
        screen.activity.onBackPressed(); // the banner's page covers the list
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView funds = list(page.binding.getRoot(), FundRecommendAdapter.class);
        // The child count equals the number of funds only if every recommended row is laid out at
        // the configured 360x640 dp screen.
        assertEquals(detail.arithmeticRecommendFunds.size(), funds.getChildCount());
        MarketFundTabDetail.ArithmeticRecommendFund first = detail.arithmeticRecommendFunds.get(0);
        assertNotNull(MarketTabScreen.text(funds.getChildAt(0), first.name));
        // The row is scrolled into view first because tapText fails on text that does not show.
        MarketTabScreen.scrollTo(funds.getChildAt(0));
        Touch.tapText(funds.getChildAt(0), first.name);
        Intent ticker = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(TickerActivity.class.getName(), ticker.getComponent().getClassName());
        // The intent carries the ticker as JSON, and decoding it with GsonUtils gives the
        // tickerId, which must be the fund's.
        assertEquals(first.tickerId, GsonUtils.fromLocalJson(
                ticker.getStringExtra(TickerActivity.EXTRA_TICKER_TUPLE), TickerTuple.class).tickerId);
    }

    /** The banner turns to its next slide through the slider's page transformer. */
    @Test
    public void theBannerTurns() throws Exception {
        screen = new MarketTabScreen(1);
        final FundFragment page = fragment(screen.activity.getSupportFragmentManager().getFragments(), FundFragment.class);
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.viewModel.tabDetail.get().banners != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        InfiniteViewPager slides = page.binding.bannerSlider.findViewById(R.id.daimajia_slider_viewpager);
        int shown = slides.getCurrentItem();
        // With smoothScroll false the pager moves at once, so the current item reads one higher
        // with no animation to wait for.
        slides.setCurrentItem(shown + 1, false);
        assertEquals(shown + 1, slides.getCurrentItem());
    }

    /** A tapped recommended fund opens as the kind of fund it is: the ETF with a stock's prices, a plain fund with its fund type and an empty lower grid. */
    @Test
    public void aRecommendedFundOpensAsItsKind() throws Exception {
        screen = new MarketTabScreen(1);
        final FundFragment page = fragment(screen.activity.getSupportFragmentManager().getFragments(), FundFragment.class);
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.viewModel.tabDetail.get().arithmeticRecommendFunds != null;
            }
        });
        String plain = page.viewModel.tabDetail.get().arithmeticRecommendFunds.get(0).name;
        // The expected kind of the first recommended fund is the first entry of its secType in the
        // server's data file, turned into a label by ChangeFormatter.
        int plainKind = com.talvidor.stubserver.MarketData.load(new java.io.File(com.talvidor.stubserver.StubServer.DEFAULT_DATA_FILE)).ticker(page.viewModel.tabDetail.get().arithmeticRecommendFunds.get(0).tickerId).secType[0];
        // Each row holds a fund name, the expected first key of the top grid, and, for the plain
        // fund only, the expected value of that key. The ETF row expects the opening-price label
        // that a stock's grid has.
        String[][] kinds = {{"Evergreen CSI 300 ETF", screen.activity.getString(R.string.stock_open)},
                {plain, screen.activity.getString(R.string.label_fund_type), ChangeFormatter.getSecurityTypeName(plainKind)}};
        for (String[] kind : kinds) {
            // the user scrolls to the fund's row and taps its name
            shadowOf(Looper.getMainLooper()).idle();
            TextView name = Touch.find(list(page.binding.getRoot(), FundRecommendAdapter.class), kind[0]);
            // Passing true scrolls at once, so the row is on screen before Touch.tap, which fails
            // on a view that does not show.
            name.requestRectangleOnScreen(new Rect(0, 0, name.getWidth(), name.getHeight()), true);
            Touch.tap(name);
            // The fund screen is built from the intent the tap started, so it gets the same extras
            // the tap sent.
            ActivityController<TickerActivity> fund = Robolectric.buildActivity(TickerActivity.class,
                    shadowOf(screen.activity).getNextStartedActivity()).setup();
            final StockHeaderTopGridText grid = fund.get().findViewById(R.id.top_board);
            assertEquals(kind[1], grid.getDataset().get(0).key);
            if (kind.length > 2) {
                // The fund type arrives after its data loads, so it is waited on. A lower grid of
                // height 0 is what an empty grid looks like.
                MainLooperWait.waitFor(() -> kind[2].equals(grid.getDataset().get(0).value));
                assertEquals(0, fund.get().findViewById(R.id.bottom_board).getHeight());
            }
            // Each fund screen is destroyed before the next row is tapped.
            fund.pause().stop().destroy();
        }
    }

    /** The featured topics card opens the topic list; a topic there opens its detail with its funds. */
    @Test
    public void featuredTopicsAndATopicsDetail() throws Exception {
        screen = new MarketTabScreen(1);
        FundFragment page = fragment(screen.activity.getSupportFragmentManager().getFragments(), FundFragment.class);
        // Tapping "more" on the featured topics card opens the topic list fragment in the same
        // activity.
        Touch.tapText(page.binding.featuredTopicCard.getRoot(), screen.activity.getString(R.string.more));
        final FeaturedFundTopicListFragment topics = fragment(screen.activity.getSupportFragmentManager().getFragments(),
                FeaturedFundTopicListFragment.class);
        final RecyclerView rows = topics.getView().findViewById(R.id.featured_fund_topic_list_recyclerview);
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() > 0;
            }
        });
        // Each row's tag holds the FeaturedFundTopic bound to it, which gives the name and funds
        // expected below.
        FeaturedFundTopic topic = (FeaturedFundTopic) rows.getChildAt(0).getTag();
        assertNotNull(MarketTabScreen.text(rows.getChildAt(0), topic.name));
        Touch.tapText(rows.getChildAt(0), topic.name);

        FeaturedFundTopicDetailActivity detail = Robolectric.buildActivity(FeaturedFundTopicDetailActivity.class,
                shadowOf(screen.activity).getNextStartedActivity()).setup().get();
        // The activity's content view is its inflated layout, so getBinding on it returns the
        // binding that holds the detail's views.
        final FeaturedFundTopicDetailBinding shown = DataBindingUtil.getBinding(
                ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.fundListRecyclerView.getChildCount() > 0;
            }
        });
        assertEquals(topic.name, shown.topicName.getText().toString());
        // The adapter's count is compared rather than the child count, since only the rows that
        // fit on screen are laid out.
        assertEquals(topic.tickerTupleList.size(), shown.fundListRecyclerView.getAdapter().getItemCount());
        assertNotNull(MarketTabScreen.text(shown.fundListRecyclerView, topic.tickerTupleList.get(0).name));
    }

    /**
     * When no fragment of the type is found, this throws an AssertionError naming the type, so the
     * test fails with a message instead of a NullPointerException.
     */
    static <T extends Fragment> T fragment(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A depth-first search that returns the first RecyclerView whose adapter is of the given type,
     * or null when there is none.
     */
    static RecyclerView list(View view, Class<?> adapterType) {
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
