/*
 * Opens the stock page through MarketTabScreen against a server started once for the class, and
 * walks four user paths. These are a list card to a ticker and to its list filtered by region, the
 * sectors card to all sectors and one sector's detail, the menu's favourite markets, and a
 * logged-in user's global indices. Each test taps real views with Touch, then polls the main
 * looper with MainLooperWait until bound data or fragment fields show the result. RegionManager is
 * a process-wide singleton, so teardown clears its interested regions and one test reloads its
 * supported regions by reflection. fragment() finds the fragments under test in the activity or
 * one level of child fragments.
 */
package com.talvidor.finance.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.MainLooperWait;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.MarketAllSectorsBinding;
import com.talvidor.finance.databinding.MarketListTickerCardBinding;
import com.talvidor.finance.databinding.SectorDetailFragmentBinding;
import com.talvidor.finance.databinding.SettingCustomizeCategorySelectionBinding;
import com.talvidor.finance.market.FragmentWrapperActivity;
import com.talvidor.finance.market.MarketTabScreen;
import com.talvidor.finance.global.GlobalRegionManager;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.market.common.MarketRegions;
import com.talvidor.finance.market.common.grid.GridTickerItem;
import com.talvidor.finance.settings.b.CategoryGroup;
import com.talvidor.finance.settings.b.CategorySelectionFragment;
import com.talvidor.finance.utils.customize.CustomizeItem;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerListState;
import com.talvidor.finance.market.stock.sectorcard.allsectors.AllSectorsFragment;
import com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailActivity;
import com.talvidor.finance.networkapi.beans.MarketSector;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.willremove.utils.GsonUtils;

import com.talvidor.stubserver.MarketData;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/** The Market tab's stock page on the stand-in server: its list cards, their lists by region, and the sectors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class StockTabJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MarketTabScreen.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MarketTabScreen.stopServer();
    }

    private MarketTabScreen screen;

    @After
    public void closeTheScreen() throws Exception {
        screen.close();
        // the markets of interest live in a process-wide manager: later tests start from none
        Field interests = RegionManager.class.getDeclaredField("mInterestedRegions");
        interests.setAccessible(true);
        ((List<?>) interests.get(RegionManager.getInstance())).clear();
    }

    /** A ticker tapped in a list card opens that ticker; the card opens its list, whose region spinner keeps that region's tickers. */
    @Test
    public void listCardOpensTheTickerAndItsListByRegion() throws Exception {
        // Set before the screen is built, so the page starts with every region followed.
        followEveryMarket();
        screen = new MarketTabScreen(0);
        final StockMarketFragment page = fragment(screen, StockMarketFragment.class);
        // Waits for both the losers list's first card and a non-empty global region, so the card's
        // data is bound before it is read.
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.binding.topLosersList.getChildCount() > 0
                        && !GlobalRegionManager.getInstance().getGlobalRegion().isEmpty();
            }
        });
        // The binding of the first child gives the card's TickerListState; its first item is the
        // ticker tapped next.
        MarketListTickerCardBinding card = DataBindingUtil.getBinding(page.binding.topLosersList.getChildAt(0));
        TickerListState state = card.getData();
        TickerItem first = state.items.get(0);
        MarketTabScreen.scrollTo(card.getRoot());
        // Tapping the first row by the ticker's name must start TickerActivity, and the tuple
        // carried in the intent as JSON must have the same tickerId as that item.
        Touch.tapText(card.recyclerView.getChildAt(0), first.tuple.get().name);
        Intent ticker = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(TickerActivity.class.getName(), ticker.getComponent().getClassName());
        assertEquals(first.tuple.get().tickerId, GsonUtils.fromLocalJson(
                ticker.getStringExtra(TickerActivity.EXTRA_TICKER_TUPLE), TickerTuple.class).tickerId);

        // Tapping the card's title opens its list; Robolectric only records the started intent, so
        // the activity is built from it here.
        Touch.tapText(card.getRoot(), card.titleView.getText().toString());
        FragmentWrapperActivity wrapper = Robolectric.buildActivity(FragmentWrapperActivity.class,
                shadowOf(screen.activity).getNextStartedActivity()).setup().get();
        final ListCardDetailFragment.ListCardDetailList list = fragment(wrapper, ListCardDetailFragment.ListCardDetailList.class);
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.filteredItems.size() > 1;
            }
        });
        // The item count across all followed regions, kept to check that the region choice narrows
        // it.
        int all = list.filteredItems.size();
        // Index 0 of the id list and of the name list are taken as the same region, so the order
        // of the two lists must agree.
        String regionId = MarketRegions.getRegionIds().get(0);
        String region = MarketRegions.getRegionNames().get(0);
        // The first header item opens the region popup, where the choice is tapped by its display
        // name.
        Touch.tap(list.binding.getRoot().findViewById(R.id.list_title_first_item_name));
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view_id);
        Touch.tapText(choices, region);
        // The label changes at once; the list's refetch is awaited next through descRefreshing.
        assertEquals(region, list.regionLabel.get());
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !list.descRefreshing;
            }
        });
        assertFalse(list.filteredItems.isEmpty());
        // Non-empty and strictly fewer than before: with 30 tickers across all regions, the chosen
        // region must give between 1 and 29.
        assertTrue(list.filteredItems.size() < all);
        for (TickerItem item : list.filteredItems) {
            // regionId is a number and the id list holds strings, so the id is turned into a
            // string to compare.
            assertEquals(regionId, String.valueOf(item.tuple.get().regionId));
        }
    }

    /** The hot sectors card's arrow opens all sectors; a sector there opens its detail with its stocks. */
    @Test
    public void allSectorsAndASectorsDetail() throws Exception {
        followEveryMarket();
        screen = new MarketTabScreen(0);
        StockMarketFragment page = fragment(screen, StockMarketFragment.class);
        // Scrolled so that the card's more text is on screen before it is tapped.
        MarketTabScreen.scrollTo(page.binding.marketSectorCardBinding.getRoot());
        Touch.tapText(page.binding.marketSectorCardBinding.getRoot(), screen.activity.getString(R.string.more));
        // The fragment is looked up on every poll; its view may still be null, and the sector list
        // must have laid out at least one row.
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                AllSectorsFragment all = fragment(screen, AllSectorsFragment.class);
                return all.getView() != null && DataBindingUtil.<MarketAllSectorsBinding>getBinding(all.getView())
                        .marketSectorList.getChildCount() > 0;
            }
        });
        MarketAllSectorsBinding all = DataBindingUtil.getBinding(fragment(screen, AllSectorsFragment.class).getView());
        View row = all.marketSectorList.getChildAt(0);
        // Each row carries its MarketSector as the view tag, which gives the name to tap and the
        // counts to check.
        MarketSector sector = (MarketSector) row.getTag();
        MarketTabScreen.scrollTo(row);
        Touch.tapText(row, sector.name);

        // Built from the intent that the tap recorded, since Robolectric doesn't start activities
        // on its own.
        final SectorDetailActivity detail = Robolectric.buildActivity(SectorDetailActivity.class,
                shadowOf(screen.activity).getNextStartedActivity()).setup().get();
        // The detail's layout is the first child of the content frame, and its data binding is
        // read from there.
        final SectorDetailFragmentBinding shown = DataBindingUtil.getBinding(
                ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !shown.swipeRefreshLayout.isRefreshing();
            }
        });
        assertNotNull(MarketTabScreen.text(shown.getRoot(), sector.name));
        // One row per stock, so the row count is the sum of the up, flat and down counts (4 + 1 +
        // 3 gives 8 rows); this holds only when every row is laid out.
        assertEquals(sector.upNumber + sector.flatNum + sector.downNumber, shown.sectorRecyclerView.getChildCount());
        // The sector's own ticker must appear, by name, among the rows.
        assertNotNull(MarketTabScreen.text(shown.sectorRecyclerView, sector.tickerTuple.name));
    }

    /** Markets of interest chosen from the page's menu (Hong Kong alone) turn the index cards to that market's. */
    @Test
    public void favouriteMarketsChangeTheIndexCards() throws Exception {
        screen = new MarketTabScreen(0);
        final StockMarketFragment page = fragment(screen, StockMarketFragment.class);
        // the process-wide manager asked for the supported markets once, maybe of an earlier test's server
        Method reload = RegionManager.class.getDeclaredMethod("updateDataAfterSettingChanged");
        reload.setAccessible(true);
        // Makes the manager fetch the supported markets again, now from this class's server,
        // before the menu needs them.
        reload.invoke(RegionManager.getInstance());
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Index cards must be shown and the supported markets loaded, or the selection
                // screen would have no markets to list.
                return !regionsOfIndexCards(page).isEmpty() && supportedMarketsKnown();
            }
        });
        Touch.tap(screen.activity.findViewById(R.id.overflow_menu_id));
        // The overflow menu is a popup window; its content view is searched for the entry by text.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Touch.tapText(menu, screen.activity.getString(R.string.customize_favorite_markets));
        // a list row takes its tap after the pressed state's short delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CategorySelectionFragment markets = fragment(screen, CategorySelectionFragment.class);
        SettingCustomizeCategorySelectionBinding shown = DataBindingUtil.getBinding(markets.getView());
        // Hong Kong first, then every other market taken off (the last one can't be)
        clickText(shown.recyclerView, "Hong Kong");
        // Unticks every still-checked market except Hong Kong; the clicks change checked state but
        // not the item lists being iterated.
        for (CategoryGroup group : shown.getSelection().categories) {
            for (CustomizeItem market : group.items) {
                if (market.checked.get() && !"Hong Kong".equals(market.name)) {
                    clickText(shown.recyclerView, market.name);
                }
            }
        }
        // Back applies the selection; the wait then lasts until the cards' only region id is 2.
        Touch.tap(markets.getView().findViewById(R.id.back_id));
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return regionsOfIndexCards(page).equals(Collections.singleton(2));
            }
        });
    }

    /** A logged-in user's global indices, customised from the page's menu (SZSE deleted, OK, back), are the index cards. */
    @Test
    public void customisedGlobalIndicesAreTheIndexCards() throws Exception {
        screen = new MarketTabScreen(0);
        final StockMarketFragment page = fragment(screen, StockMarketFragment.class);
        // Logs in on this class's server; the wait below relies on that user's indices including
        // SZSE.
        AccountScreens.logIn(MarketTabScreen.server, screen.activity, "13600136077");
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return namesOfIndexCards(page).contains(SZSE);
            }
        });
        Touch.tap(screen.activity.findViewById(R.id.overflow_menu_id));
        // The menu entry is looked for in the top window, where the overflow popup is.
        Touch.tapText(Touch.topWindow(), screen.activity.getString(R.string.customize_global_indices));
        // The picker is the screen now on top.
        View picker = AccountScreens.topScreen(screen.activity).getView();
        Touch.tapText(picker, SZSE);
        // SZSE was selected by its name; removing it asks for confirmation in an AlertDialog,
        // which is accepted with its positive button.
        Touch.tap(picker.findViewById(R.id.remove_selected_items_id));
        Touch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Touch.tap(picker.findViewById(R.id.back_id));
        // After back, the picker's view must no longer be shown.
        assertFalse(picker.isShown());
        MainLooperWait.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Also required to be non-empty, so an empty set while the cards reload doesn't
                // pass.
                return !namesOfIndexCards(page).isEmpty() && !namesOfIndexCards(page).contains(SZSE);
            }
        });
    }

    private static final String SZSE = "SZSE Component Index";

    /**
     * A set, so a name on two cards counts once and only membership is checked.
     */
    private static Set<String> namesOfIndexCards(StockMarketFragment page) {
        Set<String> names = new HashSet<>();
        for (GridTickerItem card : page.dataHolder.tickerRecords) {
            names.add(card.tuple.get().name);
        }
        return names;
    }

    /**
     * Empty and not yet loaded both count as unknown; a NullPointerException here is taken as
     * false, so the wait keeps polling.
     */
    private static boolean supportedMarketsKnown() {
        try {
            return !RegionManager.getInstance().getSupportedRegions().isEmpty();
        } catch (NullPointerException none) {
            return false;
        }
    }

    /**
     * Collects the region id of each index card; the favourite markets test compares the result
     * with a set of one.
     */
    private static Set<Integer> regionsOfIndexCards(StockMarketFragment page) {
        Set<Integer> regions = new HashSet<>();
        for (GridTickerItem card : page.dataHolder.tickerRecords) {
            regions.add(card.tuple.get().regionId);
        }
        return regions;
    }

    /** Taps the shown text, as a finger does. */
    private static void clickText(View root, String text) {
        Touch.tapText(root, text);
    }

    /** The user follows every market the stand-in server has. */
    private static void followEveryMarket() throws Exception {
        // Region ids from the same data file the server loads, handed to AppSession as the tab
        // ids.
        ArrayList<Integer> regions = new ArrayList<>();
        for (MarketData.Region region : MarketData.load(new File(StubServer.DEFAULT_DATA_FILE)).regions) {
            regions.add(region.id);
        }
        AppSession.setTabIds(regions);
    }

    static <T extends Fragment> T fragment(MarketTabScreen screen, Class<T> type) {
        // Delegates to the activity overload with the screen's activity.
        return fragment(screen.activity, type);
    }

    /**
     * Searches the activity's fragments in order and, for each, its direct children; the first
     * match wins, deeper nesting is never searched, and if nothing matches the AssertionError
     * names the missing type.
     */
    static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
