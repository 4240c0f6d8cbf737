package com.talvidor.finance.portfolio.gain;

import static com.talvidor.finance.usercenter.AccountScreens.click;
import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.databinding.PortfolioGainTrendChartBinding;
import com.talvidor.finance.databinding.PortfolioHoldingBinding;
import com.talvidor.finance.portfolio.chart.PortfolioGainItem;
import com.talvidor.finance.portfolio.chart.StockTrendChart;
import com.talvidor.finance.portfolio.chart.view.PortfolioGainChartTab;
import com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel;
import com.talvidor.finance.portfolio.binding.TradingItemViewModel;
import com.talvidor.finance.portfolio.holding.HoldingFragment;
import com.talvidor.finance.portfolio.home.GainCardFragment;
import com.talvidor.finance.portfolio.home.PortfolioFragment;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.sync.WatchlistServerSyncTest;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.login.LoginFragment;
import com.talvidor.finance.users.UserContext;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/** Simulated holdings: a logged-in user's buy and sell trades give holdings with cost, value and gain, and the gain chart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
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
        Field instance = PortfolioSyncManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void tradesGiveHoldingsWithCostValueAndGain() throws Exception {
        final TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        // for an anonymous user the trade editor and the tab menu's simulated holdings ask for a login first
        assertNull(AddOrEditTradingFragment.createWithPositions(new ArrayList<PortfolioTickerItem>(), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountScreens.topScreen(activity) instanceof LoginFragment);
        activity.onBackPressed();
        View more = WatchlistPageTest.portfolioTab(activity).getView().findViewById(R.id.more_button);
        click(more);
        WatchlistPageTest.pickFromPopup(2);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AccountScreens.logIn(server, AccountScreens.topScreen(activity), "13600136000");
        // the device's list goes to the new account
        WatchlistServerSyncTest.waitForSync(users);

        // now the menu opens the simulated holdings; their button opens the trade editor
        click(more);
        WatchlistPageTest.pickFromPopup(2);
        final HoldingFragment holdings = (HoldingFragment) AccountScreens.topScreen(activity);
        click(holdings.getView().findViewById(R.id.fab_add_trading_button));
        AddOrEditTradingFragment buy = (AddOrEditTradingFragment) AccountScreens.topScreen(activity);
        // no price: the editor says so and sends nothing
        buy.binding.amountInput.setText("");
        click(buy.getView().findViewById(R.id.submit_button));
        assertEquals(activity.getString(R.string.input_price_hint), ShadowToast.getTextOfLatestToast());
        assertSame(buy, AccountScreens.topScreen(activity));
        fill(buy, "80", "100", "5", 2026, Calendar.DECEMBER, 1);
        click(buy.getView().findViewById(R.id.submit_button));
        PortfolioTickerGainViewModel held = holding(holdings, 8005);
        assertEquals(100, Double.parseDouble(held.holdings.get()), 0);
        double value = 100 * Double.parseDouble(held.lastPrice.get());
        assertEquals(value, Double.parseDouble(held.marketValue.get()), 0.01);
        assertEquals(value - 8005, Double.parseDouble(held.totalGain.get()), 0.01);

        // a sale of more than is held is refused with the server's reason; 40 of the 100 are sold
        click(holdings.getView().findViewById(R.id.fab_add_trading_button));
        final AddOrEditTradingFragment sell = (AddOrEditTradingFragment) AccountScreens.topScreen(activity);
        click(sell.getView().findViewById(R.id.sell_tab));
        fill(sell, "90", "500", "5", 2026, Calendar.DECEMBER, 8);
        click(sell.getView().findViewById(R.id.submit_button));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getString(R.string.error_code_portfolio_holdings_too_less_to_sell).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertSame(sell, AccountScreens.topScreen(activity));
        sell.binding.priceInput.setText("40");
        click(sell.getView().findViewById(R.id.submit_button));
        // the cost left is 60 of the shares at their average cost of 80.05; the sale gained 40 x 9.95 - 5
        held = holding(holdings, 4803);
        assertEquals(60, Double.parseDouble(held.holdings.get()), 0);
        assertEquals(60 * Double.parseDouble(held.lastPrice.get()) - 4803 + 393, Double.parseDouble(held.totalGain.get()), 0.01);

        // the holding's trade list edits the buy to a price of 70: the cost left follows
        click(row(holdingList(holdings), 3).findViewById(R.id.smContentView));
        final TickerHoldingFragment trades = (TickerHoldingFragment) AccountScreens.topScreen(activity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return trades.tradingsRequest == null && trades.holdingsData.tradingItemsObservable.get().size() == 2;
            }
        });
        List<TradingItemViewModel> records = trades.holdingsData.tradingItemsObservable.get();
        int bought = records.get(0).type.get() == 1 ? 0 : 1;
        click(row(trades.binding.tickerHoldingList, 3 + bought).findViewById(R.id.item_container));
        AddOrEditTradingFragment edit = (AddOrEditTradingFragment) AccountScreens.topScreen(activity);
        assertEquals("80.0", edit.binding.amountInput.getText().toString());
        edit.binding.amountInput.setText("70");
        click(edit.getView().findViewById(R.id.submit_button));
        held = holding(holdings, 4203);

        // the gain chart: three months of the server's days by default, ending on the holding's gain;
        // five years (the server's six weeks of days) is labelled by year
        RecyclerView list = holdingList(holdings);
        final PortfolioGainTrendChartBinding chart = DataBindingUtil.getBinding(row(list, 1));
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return points(chart.tabRecentThreeMonth).size() > 20;
            }
        });
        TreeMap<Long, PortfolioGainItem> threeMonths = points(chart.tabRecentThreeMonth);
        assertTrue(threeMonths.firstKey() > threeMonths.lastKey() - 100L * 24 * 3600 * 1000);
        assertEquals(Double.parseDouble(held.totalGainRatio.get()), Double.parseDouble(threeMonths.lastEntry().getValue().gain), 0.0001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(chart.tabRecentFiveYear);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return points(chart.tabRecentFiveYear).size() == points(chart.tabRecentThreeMonth).size();
            }
        });
        assertEquals("2026", points(chart.tabRecentFiveYear).lastEntry().getValue().getDateLabel());

        // back on the Portfolio tab, the gain card shows and opens the holdings
        final PortfolioFragment tab = WatchlistPageTest.portfolioTab(activity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return gainCard(tab) != null;
            }
        });
        click(gainCard(tab).getView().findViewById(R.id.gain_summary_container));
        assertTrue(AccountScreens.topScreen(activity) instanceof HoldingFragment);
    }

    /** The holdings page's first holding, once it has the given cost. */
    private static PortfolioTickerGainViewModel holding(final HoldingFragment holdings, final double cost) throws Exception {
        final PortfolioTickerGainViewModel[] held = new PortfolioTickerGainViewModel[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<PortfolioTickerGainViewModel> items = ((PortfolioHoldingBinding) DataBindingUtil.getBinding(holdings.getView())).getViewModel().getHoldingItems();
                held[0] = items.isEmpty() ? null : items.get(0);
                return held[0] != null && Double.parseDouble(held[0].totalCost.get()) == cost;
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

    private static RecyclerView holdingList(HoldingFragment holdings) {
        return ((PortfolioHoldingBinding) DataBindingUtil.getBinding(holdings.getView())).holdingList;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<Long, PortfolioGainItem> points(PortfolioGainChartTab tab) throws Exception {
        Field items = StockTrendChart.class.getDeclaredField("itemsByTime");
        items.setAccessible(true);
        return (TreeMap<Long, PortfolioGainItem>) items.get(tab.getGainChart());
    }

    /** Types a trade in and picks its date as the date picker does. */
    private static void fill(AddOrEditTradingFragment trade, String price, String amount, String commission, int year, int month, int day) {
        trade.binding.amountInput.setText(price);
        trade.binding.priceInput.setText(amount);
        trade.binding.quantityInput.setText(commission);
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        new DatePickListener(trade).onDateSelected(date);
    }
}
