/*
 * Shows the stock market page: index charts with time-range tabs, sector boards, hot ticker lists,
 * an expandable index card and an economic calendar. refreshData starts four network requests,
 * each tracked in a Call field. Each listener fills the view model, nulls its field and signals
 * refreshHandler, and stopListening ends the swipe refresh once all four are null. Push listeners
 * keep the lists current, and an EventBus subscriber reacts to changes in the user's indices.
 * Chart controllers are made lazily per chart type in a static registry and attached to one shared
 * ChartView.
 */
package com.talvidor.finance.market.stock;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.talvidor.finance.R;
import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.chart.base.PercentChart;
import com.talvidor.finance.chart.minute.MinuteChart;
import com.talvidor.finance.chart.minute.MultiDayMinuteChart;
import com.talvidor.finance.chart.time.DayChart;
import com.talvidor.finance.chart.time.MonthChart;
import com.talvidor.finance.chart.time.QuarterChart;
import com.talvidor.finance.chart.time.WeekChart;
import com.talvidor.finance.chart2.ChartView;
import com.talvidor.finance.databinding.FragmentMarketStockBinding;
import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.information.common.menu.InformationMenu;
import com.talvidor.finance.information.common.menu.MenuItemModel;
import com.talvidor.finance.main.TabPage;
import com.talvidor.finance.market.IndicesUpdatedEvent;
import com.talvidor.finance.market.MqttPushBaseFragment;
import com.talvidor.finance.market.common.grid.GridTickerItem;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerTagClickListener;
import com.talvidor.finance.market.stock.sectorcard.SectorHeaderClickListener;
import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.mqttpush.remoteprocess.TopicType;
import com.talvidor.finance.networkapi.beans.MarketSector;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.TickerChartTab;
import com.talvidor.finance.utils.custom.CategoryTree;
import com.talvidor.finance.utils.custom.CustomizeCategoryFragment;
import com.talvidor.finance.utils.category.CategoryModel;
import com.talvidor.finance.utils.category.SelectionItem;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StockMarketFragment extends MqttPushBaseFragment implements TabPage, MqttPushMessageListener {
    /**
     * Registered with EventBus in onCreate and unregistered in onDestroy.
     */
    private final StockEventSubscriber eventSubscriber = new StockEventSubscriber();
    FragmentMarketStockBinding binding;
    PopupWindow popupWindow;
    /**
     * Holds every list and observable the layout binds to, and the listener classes write into it
     * through this field.
     */
    StockViewModel dataHolder = new StockViewModel();
    private StockClickHandler viewHelper;
    private ChartView chartContainer; // chart view shared by the chart tabs
    List<TickerTuple> tickers; // tickers that show on the charts
    TickerChartTab selectedTab; // selected tab in the charts list
    TickerChartTab[] tabs; // tab instances of the trading day tab, 5 days tab, 3 months,...
    /**
     * Index into tabs. TabClickListener updates it, and IndicesRequestListener selects
     * tabs[selectedTabIndex] again when new indices arrive.
     */
    int selectedTabIndex = 0; // current selected tab index
    /**
     * Set by ScrollListener, and the push listeners drop their updates while it is true.
     */
    boolean isScrolling = false; // whether be scrolling or not
    private final View.OnClickListener tabClickListener = new TabClickListener(this);
    // api request instances
    Call categoriesRequest = null; // request the hot categories
    /**
     * Each of the four request fields is null while no request of its kind is running. refreshData
     * starts a request only when its field is null, and the request's listener nulls the field on
     * success or failure.
     */
    Call boardsRequest = null;  // request header board list
    Call indicesRequest = null;  // request the market indices for the chart
    Call calendarRequest = null;  // request the economic calendar
    // stops the swipe refresh once every request has finished
    final Handler refreshHandler = new RefreshHandler(this);
    /**
     * Both push listeners are registered with MqttPushApi in onListenerRegistered.
     */
    private MqttPushMessageListener<ArrayList<MarketSector>> sectorListener = new SectorMessageListener(this); // header board sector listener
    private MqttPushMessageListener<ArrayList<TickerTuple>> quoteListener = new QuoteMessageListener(this); // market ranking list listener

    /**
     * onTickerDataReady is called here so the inherited topicType is set as soon as the fragment
     * is built.
     */
    public static StockMarketFragment newInstance() {
        StockMarketFragment fragment = new StockMarketFragment();
        fragment.onTickerDataReady();
        return fragment;
    }

    /**
     * Marks only the given tab as selected and colours every tab from theme attributes according
     * to its selected state, then rebuilds the chart for that tab.
     */
    void selectTab(TickerChartTab tab) {
        selectedTab = tab;
        for (TickerChartTab itemTab : tabs) {
            itemTab.setSelected(itemTab == tab);
            itemTab.setBackgroundColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(itemTab.isSelected() ? R.attr.c501 : R.attr.c101)));
            itemTab.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(itemTab.isSelected() ? R.attr.c301 : R.attr.c302)));
        }
        updateChart();
    }

    /**
     * Returns early when no tab is selected or when chartContainer is null, which holds before the
     * view exists and after it is destroyed. A controller that is not yet attached gets the
     * current tickers, is attached and is refreshed with false. A controller that is already
     * attached is refreshed, with true, only when its state reports failure. In every case the
     * shared ChartView then shows the controller.
     */
    private void updateChart() {
        if (selectedTab == null || chartContainer == null) {
            return;
        }
        PercentChart controller = ChartControllerRegistry.getChartController(selectedTab.getRequestType());
        if (!controller.isAttached()) {
            controller.setTickers(tickers);
            controller.attach(chartContainer);
            controller.refresh(false);
        } else if (controller.getState().isFailed()) {
            controller.refresh(true);
        }

        chartContainer.setModel(controller, false);
    }

    /**
     * Called through refreshHandler after each request ends. The spinner stops only after the last
     * of the four requests has finished, and never before onCreateView has set binding.
     */
    protected void stopListening() {
        if (binding != null && categoriesRequest == null && boardsRequest == null
                && indicesRequest == null && calendarRequest == null) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * updateChart only hands tickers to a controller that is not attached. For that reason every
     * attached controller is detached before the list is replaced and the chart is rebuilt.
     */
    void setTickers(List<TickerTuple> tickers) {
        refreshVisibleCharts();
        this.tickers = tickers;
        updateChart();
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.stock);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Builds three menu entries with ids 0, 1 and 2, which MenuItemListener matches to customize
     * markets, customize global indices and help.
     */
    @Override
    public void showOptionMenu(View parent) {
        ArrayList<MenuItemModel> menuModelsList = new ArrayList<>();
        MenuItemModel customItem = new MenuItemModel();
        customItem.mMenuItemId = 0;
        customItem.mMenuItemName = AppSession.getAppContext().getString(R.string.customize_favorite_markets);
        customItem.mIsShowCheckBox = false;
        menuModelsList.add(customItem);
        MenuItemModel customGlobalIndex = new MenuItemModel();
        customGlobalIndex.mMenuItemId = 1;
        customGlobalIndex.mMenuItemName = AppSession.getAppContext().getString(R.string.customize_global_indices);
        customGlobalIndex.mIsShowCheckBox = false;
        menuModelsList.add(customGlobalIndex);
        MenuItemModel help = new MenuItemModel();
        help.mMenuItemId = 2;
        help.mMenuItemName = AppSession.getAppContext().getString(R.string.help_and_feedback);
        help.mIsShowCheckBox = false;
        menuModelsList.add(help);
        popupWindow = InformationMenu.createHomeMiniCardPopupWindow(menuModelsList,
                new MenuItemListener(this));
        if (false == popupWindow.isShowing()) {
            // The content is measured with unspecified specs to get its natural width before the
            // popup is shown.
            View contentView = popupWindow.getContentView();
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int popMenuWidth = contentView.getMeasuredWidth();
            // The x offset right-aligns the menu with the anchor less a margin; for example, an
            // anchor width of 1080, a menu width of 400 and a margin of 16 give 664. The y offset
            // moves the menu up by the anchor's height and then back down by a second margin.
            popupWindow.showAsDropDown(parent, parent.getWidth() - popMenuWidth -
                            getResources().getDimensionPixelSize(R.dimen.news_detail_pop_up_menu_offset),
                    -parent.getHeight() +
                            getResources().getDimensionPixelSize(R.dimen.portfolio_pop_up_menu_offset));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber spans the fragment's
        // whole life rather than only its view's.
        org.greenrobot.eventbus.EventBus.getDefault().register(eventSubscriber);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_market_stock, container, false);
        ViewUtils.prepareSwipeRefresh(binding.swipeRefresh);
        // initChartTabs needs binding to exist, and StockClickHandler must exist before
        // TickerTagClickListener is bound with it.
        initChartTabs();
        viewHelper = new StockClickHandler(binding);
        binding.setTickerVm(dataHolder);
        binding.setStockVm(viewHelper);
        binding.executePendingBindings();
        // The swipe and scroll listeners drive the refresh flow and set the isScrolling flag that
        // the push listeners read.
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this)
        );
        binding.stockScrollView.setOnScrollChangeListener(new ScrollListener(this));
        binding.setMarketVm(new TickerTagClickListener(null, viewHelper));
        // The quote list and sector card are bound to the objects the observables hold now, and
        // the listeners later update the objects those same get() calls return.
        binding.setQuoteVm(dataHolder.tickerObservable.get());
        binding.setSectorCard(dataHolder.sectorObservable.get());
        binding.setSectorCardVm(new SectorHeaderClickListener());
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    private void initChartTabs() {
        // A new ChartView is made for each view and added to the binding's chart container,
        // filling it.
        chartContainer = new ChartView(getContext());
        binding.chartContainer.addView(chartContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // init chart tabs, minute chart, multi-day chart, 3 months, 6 months, 1 year, 5 years
        binding.dailyChart.setChartType(9);
        // These chart type numbers are the keys that ChartControllerRegistry.createChartController
        // switches on, so a change here needs the same change there.
        binding.fiveDayChart.setChartType(10);
        binding.threeMonthChart.setChartType(16);
        binding.sixMonthChart.setChartType(17);
        binding.oneYearChart.setChartType(18);
        binding.fiveYearChart.setChartType(19);
        // selectedTabIndex indexes tabs in this order.
        tabs = new TickerChartTab[]{binding.dailyChart, binding.fiveDayChart, binding.threeMonthChart, binding.sixMonthChart, binding.oneYearChart, binding.fiveYearChart};
        for (TickerChartTab tab : tabs) {
            tab.setOnClickListener(tabClickListener);
        }
    }

    @Override
    protected void refreshData() {
        // request the hot categories
        if (categoriesRequest == null) {
            // Only a request whose field is null is started, so a pull while a request is running
            // does not send a second one.
            categoriesRequest = SecuritiesAppApi.getMarketStockHotcategories(new HotCategoriesListener(this));
        }
        if (boardsRequest == null) {
            boardsRequest = SecuritiesAppApi.getMarketStockHotboards(new HotBoardsListener(this));
        }
        // request the economic calendar
        if (calendarRequest == null) {
            calendarRequest = SecuritiesAppApi.getMarketStockEconomicCalendar(new EconomicCalendarListener(this));
        }
        if (indicesRequest == null) {
            indicesRequest = SecuritiesAppApi.getMarketStockIndices(new IndicesRequestListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        // Controllers are detached from the old ChartView and the static registry is emptied, so
        // new controllers are made for the next view. chartContainer is nulled so updateChart does
        // nothing until the view is rebuilt.
        refreshVisibleCharts();
        ChartControllerRegistry.clearControllers();
        chartContainer = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(eventSubscriber);
        cancelRequests();
        super.onDestroy();
    }

    /**
     * Cancels and nulls each running request, and skips fields that are already null.
     */
    private void cancelRequests() {
        if (categoriesRequest != null) {
            categoriesRequest.cancel();
            categoriesRequest = null;
        }
        if (boardsRequest != null) {
            boardsRequest.cancel();
            boardsRequest = null;
        }
        if (indicesRequest != null) {
            indicesRequest.cancel();
            indicesRequest = null;
        }
        if (calendarRequest != null) {
            calendarRequest.cancel();
            calendarRequest = null;
        }
    }

    @Override
    protected void onTickersChanged(ArrayList<TickerTuple> tickers) {
        // push the updated quotes into the index cards
        dataHolder.tickerRecords.updateQuotes(tickers);
        // The same pushed tuples update both the grid records and the expandable card's items.
        dataHolder.tickerObservable.get().items.updateQuotes(tickers);
    }

    @Override
    protected void onListenerRegistered() {
        // One quote listener serves all four ranking topics and picks the target list from the
        // topic string.
        MqttPushApi.getInstance().registerMarketSectorGroupMessageListener(sectorListener);
        MqttPushApi.getInstance().registerMarketGroupMessageListener(TopicType.MARKET_POSITIVE, quoteListener);
        MqttPushApi.getInstance().registerMarketGroupMessageListener(TopicType.MARKET_DECLIE, quoteListener);
        MqttPushApi.getInstance().registerMarketGroupMessageListener(TopicType.MARKET_TURNOVER_RATE, quoteListener);
        MqttPushApi.getInstance().registerMarketGroupMessageListener(TopicType.MARKET_VOLUME, quoteListener);
    }

    @Override
    protected void onTickerDataReady() {
        topicType = TopicType.TICKER_MARKET_INDEX;
    }

    @Override
    public void onFragmentUserVisible(boolean isVisibleToUser) {
        setFragmentActive(isVisibleToUser);
    }

    // detaches every chart controller that is attached to the chart view
    private void refreshVisibleCharts() {
        // The registry is static, so this covers the controllers of every tab, not only the
        // selected one.
        for (PercentChart controller : ChartControllerRegistry.controllers.values()) {
            if (controller.isAttached()) {
                controller.detach(chartContainer);
            }
        }
    }

    /**
     * Builds a single category with an empty title and adds every ticker from the grid records,
     * then from the expandable card, keyed by ticker id as a string. MenuItemListener passes the
     * result to the global indices picker.
     */
    public CategoryTree buildCategoryTree() {
        CategoryTree categoryTree = new CategoryTree();
        int watchListId = categoryTree.addCategory("");
        for (TickerItem item : dataHolder.tickerRecords) {
            categoryTree.addItem(watchListId, item.tuple.get().name, String.valueOf(item.tuple.get().tickerId), true);
        }
        for (TickerItem item : dataHolder.tickerObservable.get().items) {
            categoryTree.addItem(watchListId, item.tuple.get().name, String.valueOf(item.tuple.get().tickerId), true);
        }
        return categoryTree;
    }

    /**
     * Maps chart type numbers to chart controllers. Its maps are static, so all fragment instances
     * share them until clearControllers runs in onDestroyView.
     */
    private static class ChartControllerRegistry {
        private static Map<Integer, PercentChart> controllers = new HashMap<>();
        private static Map<Integer, List<TickerRealTimeBase>> tickerCache = new HashMap<>();

        /**
         * Creates and stores a controller the first time a type is asked for and afterwards
         * returns the stored one. Each type therefore has one controller until the registry is
         * cleared.
         */
        public static PercentChart getChartController(int type) {
            PercentChart controller = controllers.get(type);
            if (controller == null) {
                putChartController(type, createChartController(type));
            }
            return controllers.get(type);
        }

        public static void putChartController(int type, PercentChart controller) {
            controllers.put(type, controller);
        }

        public static void clearControllers() {
            controllers.clear();
            tickerCache.clear();
        }

        /**
         * Types 9, 10 and 16 to 19 match the chart tabs, and any other type yields null.
         */
        public static PercentChart createChartController(int type) {
            PercentChart controller = null;
            switch (type) {
                case 9:
                    controller = new MinuteChart();
                    break;
                case 10:
                    controller = new MultiDayMinuteChart();
                    break;
                case 16:
                    controller = new QuarterChart();
                    break;
                case 17:
                    controller = new MonthChart();
                    break;
                case 18:
                    controller = new WeekChart();
                    break;
                case 19:
                    controller = new DayChart();
                    break;
                default:
                    break;
            }
            return controller;
        }
    }

    /**
     * Receives EventBus events for the fragment. A change of indices restarts the requests, and a
     * change of the global indices category rebuilds the header and the card.
     */
    public class StockEventSubscriber {
        @org.greenrobot.eventbus.Subscribe
        public void onMarketEvent(IndicesUpdatedEvent event) {
            refreshData();
        }

        @org.greenrobot.eventbus.Subscribe
        public void onTickerEvent(CategoryModel model) {
            // Events for any other category are ignored.
            if (model.title != CustomizeCategoryFragment.GLOBAL_INDICES_CATEGORY) {
                return;
            }
            // update the header index
            List<TickerTuple> allRelatedTuples = new ArrayList<>();
            // Each selected id is looked up first in this page's records and card, then in
            // GlobalIndexManager, and ids found in neither are dropped. The lookup must run before
            // the card is cleared below, because findTickerTuple reads the card.
            for (SelectionItem item : model.items) {
                TickerTuple tuple = findTickerTuple(item.tickerId);
                if (tuple != null) {
                    allRelatedTuples.add(tuple);
                } else {
                    // fall back to the global index manager
                    tuple = GlobalIndexManager.getInstance().getTickerTuple(item.tickerId);
                    if (tuple != null) {
                        allRelatedTuples.add(tuple);
                    }
                }
            }
            int size = 0;
            //refresh global Indices expand card info.
            dataHolder.tickerObservable.get().items.clear();
            ArrayList<TickerTuple> list = new ArrayList<>();
            // Same split as IndicesRequestListener: the first three tuples become the header and
            // chart tickers, and the rest become card items. For example, 4 selected indices give
            // 3 and 1.
            for (TickerTuple tuple : allRelatedTuples) {
                if (size < 3) {
                    list.add(tuple);
                    size++;
                } else {
                    ArrayList<TickerItem> others = new ArrayList<>();
                    for (TickerTuple item : allRelatedTuples.subList(3, allRelatedTuples.size())) {
                        TickerItem tickerItem = TickerItem.fromTuple(item);
                        tickerItem.index = R.attr.c101;
                        others.add(tickerItem);
                    }
                    dataHolder.tickerObservable.get().updateItems(others);
                    break;
                }
            }
            // Unlike the indices response, this neither clears indicesRequest nor reselects the
            // tab, and setTickers rebuilds the chart for the current tab directly.
            dataHolder.updateTickers(list);
            setTickers(list);
        }

        /**
         * Matches by comparing each tuple's tickerId, as a string, with the given id. Records are
         * searched before card items, and the first match wins.
         */
        private TickerTuple findTickerTuple(String tickerId) {
            Iterator<GridTickerItem> recordIterator = dataHolder.tickerRecords.iterator();
            while (recordIterator.hasNext()) {
                GridTickerItem item = recordIterator.next();
                if (tickerId.equals(String.valueOf(item.tuple.get().tickerId))) {
                    return item.tuple.get();
                }
            }
            for (TickerItem item : dataHolder.tickerObservable.get().items) {
                if (tickerId.equals(String.valueOf(item.tuple.get().tickerId))) {
                    return item.tuple.get();
                }
            }
            return null;
        }
    }
}
