package com.talvidor.finance.portfolio.gain;

import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talvidor.finance.Touch;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.databinding.PortfolioGainTrendChartBinding;
import com.talvidor.finance.databinding.PortfolioHoldingBinding;
import com.talvidor.finance.databinding.PortfolioTickerHoldingItemBinding;
import com.talvidor.finance.portfolio.chart.PortfolioGainItem;
import com.talvidor.finance.portfolio.chart.StockTrendChart;
import com.talvidor.finance.portfolio.chart.view.PortfolioGainChartTab;
import com.talvidor.finance.portfolio.chart.view.PortfolioGainChartView;
import com.talvidor.finance.portfolio.chart.view.PortfolioGainFloatingCard;
import com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel;
import com.talvidor.finance.portfolio.binding.TradingItemViewModel;
import com.talvidor.finance.portfolio.holding.HoldingFragment;
import com.talvidor.finance.portfolio.home.GainCardFragment;
import com.talvidor.finance.portfolio.home.PortfolioFragment;
import com.talvidor.finance.portfolio.sync.WatchlistServerSyncTest;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.users.UserContext;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * Simulated holdings: a logged-in user's buy and sell trades give holdings with cost, value and gain, and the gain chart.
 * Text is measured natively, as on a device, so that rows take the height they show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class TradesAndGainsTest {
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
    public void tradesGiveHoldingsWithCostValueAndGain() throws Exception {
        final TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        // for an anonymous user the tab menu's simulated holdings asks for a login first
        View more = WatchlistPageTest.portfolioTab(activity).getView().findViewById(R.id.more_button);
        openHoldings(activity, more);
        Touch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AccountScreens.logIn(server, AccountScreens.topScreen(activity), "13600136000");
        // the device's list goes to the new account
        WatchlistServerSyncTest.waitForSync(users);

        // now the menu opens the simulated holdings; their button opens the trade editor
        openHoldings(activity, more);
        final HoldingFragment holdings = (HoldingFragment) AccountScreens.topScreen(activity);
        AddOrEditTradingFragment buy = addTrade(activity, holdings);
        quoted(buy, null);
        // no price: the editor says so and sends nothing
        buy.binding.amountInput.setText("");
        submit(buy);
        assertEquals(activity.getString(R.string.input_price_hint), ShadowToast.getTextOfLatestToast());
        assertSame(buy, AccountScreens.topScreen(activity));
        fill(buy, "80", "100", "5", 1);
        submit(buy);
        PortfolioTickerGainViewModel held = holding(holdings, MERCHANTS, 8005);
        assertEquals(100, Double.parseDouble(held.holdings.get()), 0);
        double value = 100 * Double.parseDouble(held.lastPrice.get());
        assertEquals(value, Double.parseDouble(held.marketValue.get()), 0.01);
        assertEquals(value - 8005, Double.parseDouble(held.totalGain.get()), 0.01);

        // a second ticker (China Vanke), picked in the editor's ticker list
        AddOrEditTradingFragment second = addTrade(activity, holdings);
        quoted(second, null);
        String first = second.viewModel.close.get();
        Touch.tap(second.binding.tickerSelection);
        pick(second.binding.tickerSelection.getAdapter().getItem(1).toString());
        // its last price shows as the price
        quoted(second, first);
        fill(second, "20", "100", "5", 2);
        submit(second);
        PortfolioTickerGainViewModel vanke = holding(holdings, VANKE, 2005);
        // the page as it opens shows the gain chart's range tabs and the first holding's name, on one line
        RecyclerView list = holdingList(holdings);
        onScreen(activity, activity.getString(R.string.tab_three_month));
        TextView name = onScreen(activity, ((PortfolioHoldingBinding) DataBindingUtil.getBinding(holdings.getView())).getViewModel().getHoldingItems().get(0).name.get());
        assertEquals(1, name.getLineCount());
        assertTrue(list.findContainingItemView(name).getHeight() < list.getHeight() / 4);

        // a sale of more than is held is refused with the server's reason; 40 of the 100 are sold
        final AddOrEditTradingFragment sell = addTrade(activity, holdings);
        quoted(sell, null);
        Touch.tap(sell.getView().findViewById(R.id.sell_tab));
        fill(sell, "90", "500", "5", 8);
        submit(sell);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getString(R.string.error_code_portfolio_holdings_too_less_to_sell).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertSame(sell, AccountScreens.topScreen(activity));
        sell.binding.priceInput.setText("40");
        submit(sell);
        // the cost left is 60 of the shares at their average cost of 80.05; the sale gained 40 x 9.95 - 5
        held = holding(holdings, MERCHANTS, 4803);
        assertEquals(60, Double.parseDouble(held.holdings.get()), 0);
        assertEquals(60 * Double.parseDouble(held.lastPrice.get()) - 4803 + 393, Double.parseDouble(held.totalGain.get()), 0.01);

        // the holding's trade list edits the buy to a price of 70: the cost left follows
        Touch.tap(holdingRow(list, MERCHANTS).nameText);
        final TickerHoldingFragment trades = (TickerHoldingFragment) AccountScreens.topScreen(activity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return trades.tradingsRequest == null && trades.holdingsData.tradingItemsObservable.get().size() == 2;
            }
        });
        List<TradingItemViewModel> records = trades.holdingsData.tradingItemsObservable.get();
        int bought = records.get(0).type.get() == 1 ? 0 : 1;
        Touch.tap(row(trades.binding.tickerHoldingList, 3 + bought).findViewById(R.id.item_container));
        AddOrEditTradingFragment edit = (AddOrEditTradingFragment) AccountScreens.topScreen(activity);
        assertEquals("80.0", edit.binding.amountInput.getText().toString());
        edit.binding.amountInput.setText("70");
        submit(edit);
        held = holding(holdings, MERCHANTS, 4203);
        // back from the trade list to the holdings
        activity.onBackPressed();
        assertSame(holdings, AccountScreens.topScreen(activity));

        // the gain chart: three months of the server's days by default, ending on the two holdings' gain;
        // five years (the server's six weeks of days) is labelled by year
        final PortfolioGainTrendChartBinding chart = DataBindingUtil.getBinding(row(list, 1));
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return points(chart.tabRecentThreeMonth).size() > 20;
            }
        });
        TreeMap<Long, PortfolioGainItem> threeMonths = points(chart.tabRecentThreeMonth);
        assertTrue(threeMonths.firstKey() > threeMonths.lastKey() - 100L * 24 * 3600 * 1000);
        double gain = Double.parseDouble(held.totalGain.get()) + Double.parseDouble(vanke.totalGain.get());
        assertEquals(gain, Double.parseDouble(threeMonths.lastEntry().getValue().gain), 0.02);
        // the value labels read in money: the lowest and the highest enclose that gain
        String[] labels = valueLabels(chart.tabRecentThreeMonth);
        assertTrue(Arrays.toString(labels), Double.parseDouble(labels[0]) <= gain && gain <= Double.parseDouble(labels[labels.length - 1]));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Touch.tap(chart.tabRecentFiveYear);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return points(chart.tabRecentFiveYear).size() == points(chart.tabRecentThreeMonth).size();
            }
        });
        assertEquals("2026", points(chart.tabRecentFiveYear).lastEntry().getValue().getDateLabel());
        holdOnChart(list, chart);

        // back on the Portfolio tab, the gain card shows and opens the holdings
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        final PortfolioFragment tab = WatchlistPageTest.portfolioTab(activity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return gainCard(tab) != null;
            }
        });
        Touch.tap(gainCard(tab).getView().findViewById(R.id.gain_summary_container));
        assertTrue(AccountScreens.topScreen(activity) instanceof HoldingFragment);
    }

    @Test
    public void holdingsComeBackAfterTheScreenIsRebuilt() throws Exception {
        ActivityController<TalvidorMainActivity> controller = AccountScreens.startMainScreen();
        TalvidorMainActivity activity = controller.get();
        View more = WatchlistPageTest.portfolioTab(activity).getView().findViewById(R.id.more_button);
        openHoldings(activity, more);
        Touch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AccountScreens.logIn(server, AccountScreens.topScreen(activity), "13600136001");
        WatchlistServerSyncTest.waitForSync(((MainApplication) RuntimeEnvironment.getApplication()).getUserContext());
        openHoldings(activity, more);
        HoldingFragment opened = (HoldingFragment) AccountScreens.topScreen(activity);
        // a buy, and its holding's trade list opened over the holdings page
        AddOrEditTradingFragment buy = addTrade(activity, opened);
        quoted(buy, null);
        fill(buy, "80", "100", "5", 1);
        submit(buy);
        holding(opened, MERCHANTS, 8005);
        Touch.tap(holdingRow(holdingList(opened), MERCHANTS).nameText);
        assertTrue(AccountScreens.topScreen(activity) instanceof TickerHoldingFragment);

        // turning the device rebuilds the screen, and the system rebuilds the trade list and the holdings page
        // without their factories: the trade list, with no holding to show, gives way to the holdings page
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        HoldingFragment holdings = (HoldingFragment) AccountScreens.topScreen(controller.get());
        assertTrue(holdingList(holdings).getAdapter().getItemCount() >= 4);
    }

    private static final int MERCHANTS = 22483;
    private static final int VANKE = 16715;

    /** The tab's more button, then its simulated holdings. */
    private static void openHoldings(TalvidorMainActivity activity, View more) throws Exception {
        Touch.tap(more);
        pick(activity.getString(R.string.portfolio_menu_simulated_holdings));
    }

    /** Taps a row of the popup list shown last, once it is laid out; the row takes the click after showing pressed. */
    private static void pick(String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Touch.tapText(Touch.topWindow(), text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 100));
    }

    /**
     * Until the editor shows the last price (another than {@code before}) of its ticker as the price; the editor asks
     * for it again once its portfolio list has laid out, and that answer comes a moment later.
     */
    private static void quoted(final AddOrEditTradingFragment trade, final String before) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String close = trade.viewModel.close.get();
                return close != null && !close.isEmpty() && !close.equals(before) && close.equals(trade.binding.amountInput.getText().toString());
            }
        });
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The editor's confirm button. */
    private static void submit(AddOrEditTradingFragment trade) {
        Touch.tap(trade.getView().findViewById(R.id.submit_button));
    }

    /** The holdings page's add button opens the trade editor. */
    private static AddOrEditTradingFragment addTrade(TalvidorMainActivity activity, HoldingFragment holdings) {
        Touch.tap(holdings.getView().findViewById(R.id.fab_add_trading_button));
        return (AddOrEditTradingFragment) AccountScreens.topScreen(activity);
    }


    /** The holdings page's holding of the ticker, once it has the given cost. */
    private static PortfolioTickerGainViewModel holding(final HoldingFragment holdings, final int tickerId, final double cost) throws Exception {
        final PortfolioTickerGainViewModel[] held = new PortfolioTickerGainViewModel[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (PortfolioTickerGainViewModel item : ((PortfolioHoldingBinding) DataBindingUtil.getBinding(holdings.getView())).getViewModel().getHoldingItems()) {
                    if (item.tickerId.get() == tickerId && Double.parseDouble(item.totalCost.get()) == cost) {
                        held[0] = item;
                        return true;
                    }
                }
                return false;
            }
        });
        return held[0];
    }

    private static GainCardFragment gainCard(PortfolioFragment tab) {
        for (Fragment card : tab.getChildFragmentManager().getFragments()) {
            if (card instanceof GainCardFragment && card.getView() != null) {
                return (GainCardFragment) card;
            }
        }
        return null;
    }

    /** The text view reading {@code text}, wholly on the screen as the page shows it. */
    private static TextView onScreen(TalvidorMainActivity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = Touch.find(activity.getWindow().getDecorView(), text);
        Rect seen = new Rect();
        assertTrue("not on the screen: " + text, shown != null && shown.getGlobalVisibleRect(seen) && seen.height() == shown.getHeight());
        return shown;
    }

    private static RecyclerView holdingList(HoldingFragment holdings) {
        return ((PortfolioHoldingBinding) DataBindingUtil.getBinding(holdings.getView())).holdingList;
    }

    /** The holdings list's row of the ticker, scrolled to. */
    private static PortfolioTickerHoldingItemBinding holdingRow(RecyclerView list, int tickerId) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            ViewDataBinding row = DataBindingUtil.getBinding(row(list, position));
            if (row instanceof PortfolioTickerHoldingItemBinding
                    && ((PortfolioTickerHoldingItemBinding) row).getHolding().tickerId.get() == tickerId) {
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
            }
        }
        throw new AssertionError("no holding of " + tickerId);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger held on the chart shows the floating card of the point under it, and a move up while held
     * drags on the chart instead of scrolling the list; lifting it hides the card.
     */
    private static void holdOnChart(RecyclerView list, PortfolioGainTrendChartBinding chart) throws Exception {
        PortfolioGainChartView view = (PortfolioGainChartView) ((ViewGroup) chart.getRoot().findViewById(R.id.smContentView)).getChildAt(0);
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PortfolioGainFloatingCard card = (PortfolioGainFloatingCard) view.getChildAt(0);
        assertTrue(card != null && card.isShown() && card.getGlobalVisibleRect(new Rect()) && card.getWidth() > 0);
        String gain = ((TextView) card.findViewById(R.id.gain)).getText().toString();
        boolean found = false;
        for (PortfolioGainItem point : points(chart.tabRecentFiveYear).values()) {
            found |= point.gain.equals(gain);
        }
        assertTrue("no point with gain " + gain, found);
        int scrolled = list.computeVerticalScrollOffset();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_MOVE, shown.exactCenterX(), shown.exactCenterY() - 150, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(scrolled, list.computeVerticalScrollOffset());
        assertTrue(card.isShown());
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 1200, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY() - 150, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<Long, PortfolioGainItem> points(PortfolioGainChartTab tab) throws Exception {
        Field items = StockTrendChart.class.getDeclaredField("itemsByTime");
        items.setAccessible(true);
        return (TreeMap<Long, PortfolioGainItem>) items.get(tab.getGainChart());
    }

    /** The chart's value labels, from the lowest to the highest. */
    private static String[] valueLabels(PortfolioGainChartTab tab) throws Exception {
        Field labels = StockTrendChart.class.getDeclaredField("tickLabels");
        labels.setAccessible(true);
        return (String[]) labels.get(tab.getGainChart());
    }

    /** Types a trade in and picks its day of December 2026 on the date wheels. */
    private static void fill(AddOrEditTradingFragment trade, String price, String amount, String commission, int day) {
        trade.binding.amountInput.setText(price);
        trade.binding.priceInput.setText(amount);
        trade.binding.quantityInput.setText(commission);
        Touch.tap(trade.getView().findViewById(R.id.date_edit));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.scrollerNumberPicker_year)).setValue(2026);
        ((NumberPicker) picker.findViewById(R.id.scrollerNumberPicker_month)).setValue(12);
        ((NumberPicker) picker.findViewById(R.id.scrollerNumberPicker_day)).setValue(day);
        Touch.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
