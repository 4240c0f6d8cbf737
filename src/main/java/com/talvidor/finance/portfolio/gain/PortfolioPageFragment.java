/*
 * Shows one portfolio's tickers split into groups (all, region, asset kind, held positions) and
 * keeps their quotes current. Quotes come from a repeating timer in poll mode or from MQTT push in
 * push mode. rebuildGroups fills tickersByType, tickerById and typeIds from the portfolio items.
 * rebuildTickers builds visibleTickers for any sort other than the default, and getTickers picks
 * between that list and the selected group. EventBus events, swipe refresh, timer ticks and
 * network replies all come back into refresh, refreshData and requestTickers. Helper classes such
 * as PageTimeoutListener, PortfolioGainListener and the comparators are handed this fragment and
 * call its package-level members.
 */
package com.talvidor.finance.portfolio.gain;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.portfolio.sync.ItemChange;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.sync.SyncMarker;
import com.talvidor.finance.portfolio.sync.SyncOperation;
import com.talvidor.finance.databinding.PortfolioPageBinding;
import com.talvidor.finance.global.GlobalRegionManager;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.mqttpush.remoteprocess.TopicType;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.PortfolioGainBase;
import com.talvidor.finance.networkapi.beans.TickerSimpleRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.adapter.TickerListAdapter;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.color.PriceColorHelper;
import com.talvidor.finance.portfolio.events.MoveEvent;
import com.talvidor.finance.portfolio.events.NameEvent;
import com.talvidor.finance.portfolio.events.PortfolioChangeEvent;
import com.talvidor.finance.portfolio.events.PortfolioSortEvent;
import com.talvidor.finance.portfolio.filter.FilterSortState;
import com.talvidor.finance.portfolio.filter.OptionCycler;
import com.talvidor.finance.portfolio.home.PortfolioItemListener;
import com.talvidor.finance.portfolio.home.PortfolioItemViewModel;
import com.talvidor.finance.portfolio.home.PortfolioObservables;
import com.talvidor.finance.i.TimerCallbackManager;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.common.WatchListChangedEvent;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class PortfolioPageFragment extends BaseFragment implements FragmentVisibilityListener, MqttPushMessageListener, TickerListAdapter.TickerListCallbacks {
    public static final int REFRESH_INTERVAL_SECONDS = 10 * 60;
    /**
     * Upper bound for the random highlight delay: RANDOM.nextInt(300) yields 0 to 299 ms, so
     * tickers updated in one batch do not all flash at the same moment.
     */
    public static final int PUSH_DELAY_MS = 300;
    /**
     * Group id holding every ticker. Because it is negative, sorting typeIds puts it ahead of the
     * kind ids and of any region id above -999.
     */
    static final int TYPE_ALL = -999;
    /**
     * Fixed group ids for asset kinds and held positions; getTypeName maps them to labels, and any
     * other id is treated as a region id.
     */
    private static final int TYPE_FOREIGN_EXCHANGE = 100002;
    private static final int TYPE_FUND = 100001;
    private static final int TYPE_COMMODITY = 10003;
    private static final int TYPE_STOCK = 10004;
    private static final int TYPE_INDEX = 10005;
    private static final int TYPE_PORTFOLIOS = 20000;
    private static final Random RANDOM = new Random();
    /**
     * Gates real-time requests and push registration; set by setUserVisibleHint and
     * setVisibleToUser, and cleared in onDestroyView.
     */
    private boolean userVisible;
    private LocalPortfolio portfolio;
    /**
     * In-flight calls: while one is non-null, no second request of that kind is started. The
     * cancel helpers null them again.
     */
    retrofit2.Call portfolioGainCall;
    retrofit2.Call realTimeCall;
    /**
     * Makes sure only the first visible hint in non-poll mode fires the immediate timer tick.
     */
    private boolean pollStarted;
    private PortfolioObservables portfolioData;
    PortfolioGainViewModel viewModel;
    private boolean showChangeValue = false;
    /**
     * Scratch list that getTypeIds refills and returns on every call, so its content is valid only
     * until the next call.
     */
    private final List<Integer> tempTypeIds = new ArrayList<>();
    PortfolioPageBinding binding;
    /**
     * Group id to tickers; a single item sits in several lists at once, such as all, its region
     * and its kind.
     */
    private final Map<Integer, List<PortfolioTickerItem>> tickersByType = new HashMap<>();
    int selectedType = TYPE_ALL;
    /**
     * Built while showChangeValue is still false; toggleChangeMode later changes its enabled
     * state.
     */
    final OptionCycler sortHelper = new OptionCycler(showChangeValue);
    /**
     * Filtered and sorted copy of the selected group, used by getTickers only when the sort is not
     * the default.
     */
    private final ArrayList<PortfolioTickerItem> visibleTickers = new ArrayList<>();
    /**
     * Ticker index keyed by the int value of tickerId, covering every portfolio item and not only
     * the selected group; applyRealTimeQuote looks quotes up here.
     */
    private final LongSparseArray<PortfolioTickerItem> tickerById = new LongSparseArray<>();
    final PortfolioItemViewModel presenter = new PortfolioItemViewModel(this);
    final List<Integer> typeIds = new ArrayList<>();
    private final PortfolioPageFragment.PortfolioEventSubscriber eventSubscriber = new PortfolioPageFragment.PortfolioEventSubscriber();
    /**
     * When false, registerPushListener does nothing, even while the page is visible.
     */
    private boolean timerEnabled = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * setUserVisibleHint can arrive before onCreate; until this is true it only records
     * visibility.
     */
    private boolean created = false;
    /**
     * True only after poll mode was started through updateTimerState; it makes applyRealTimeQuote
     * animate price moves. setVisibleToUser(true) clears it.
     */
    private boolean pollingTimer = false;

    /**
     * EventBus handlers, registered in onCreateView and unregistered in onDestroyView. Most
     * handlers first check that the event belongs to this page's portfolio.
     */
    public class PortfolioEventSubscriber {

        @Subscribe
        public void onPortfolioLoaded(ItemChange<LocalPortfolio, PortfolioTickerItem> e) {
            if (e.container != portfolio) {
                return;
            }
            SyncOperation.OperationType type = e.type;
            if (type.isInsert()) {
                rebuildGroups();
                refresh();
            } else if (type.isDelete()) {
                rebuildGroups();
                // A delete can remove the last ticker of the selected group, which drops that
                // group id; falling back to TYPE_ALL keeps getSelectedTickers from returning null.
                if (!typeIds.contains(selectedType))
                    setSelectedType(TYPE_ALL);
                rebuildTickers(sortHelper);
                refresh();
            } else if (type.isMove()) {
                rebuildGroups();
                refresh();
            } else if (type.isUpdate()) {
                onWatchListChanged();
                refresh();
            }
        }

        @Subscribe
        public void onDataRefreshed(SyncMarker e) {
            refresh();
        }

        @Subscribe
        public void onSettingChanged(final SettingChangedEvent e) {
            // Keys not listed here are ignored.
            switch (e.key) {
                case "ticker_rise_green":
                    refresh();
                    break;
                case "timer_interval":
                    // Re-enters the timer logic as visible with force, which re-registers push or
                    // restarts polling under the new setting.
                    updateTimerState(true, true);
                    break;
                case "is_change_row":
                    refresh();
                    break;
            }

        }

        @Subscribe
        public void onPortfolioUpdated(MoveEvent e) {
            // Matches by reference, not by portfolio id.
            if (e.list != portfolio) {
                return;
            }
            reloadTickers();
            refresh();
        }

        @Subscribe
        public void onCurrencyChanged(PortfolioSortEvent e) {
            if (e.portfolio != getPortfolio()) {
                return;
            }
            viewModel.currencyId.set(e.currencyId);
        }

        @Subscribe
        public void onPortfolioSelected(NameEvent e) {
            // The portfolio id is compared with equals, so a different LocalPortfolio object with
            // the same id still triggers a reload.
            if (e.portfolioId.equals(getPortfolio().getPortfolioId())) {
                refreshData();
            }
        }

        @Subscribe
        public void onPortfolioModified(PortfolioChangeEvent e) {
            if (e.portfolio.portfolioId.get().equals(getPortfolio().getPortfolioId())) {
                rebuildGroups();
            }
        }
    }

    /**
     * portfolioData is set on the instance rather than passed as arguments; collectSubscribedIds
     * and applyPushedTickers read it.
     */
    public static PortfolioPageFragment newInstance(PortfolioObservables portfolioData) {
        PortfolioPageFragment instance = new PortfolioPageFragment();
        instance.portfolioData = portfolioData;
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rebuildGroups();
        sortHelper.setListener(sortListener);
        presenter.title.set(getString(R.string.current_price));
        presenter.summary.set(getString(R.string.tickers_all));
        presenter.subtitle.set(getString(presenter.category.isShowDiffPrice() ? R.string.updown_price : R.string.updown_ratio));
        created = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment stops timer ticks; showing it resumes them.
        listenToTimer(!hidden);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the sort listener once as a Sort change so the list starts in the helper's current
        // sort state.
        sortListener.onChanged(sortHelper, FilterSortState.ChangeType.Sort);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events only reach the page while
        // its view exists.
        EventBus.getDefault().register(eventSubscriber);
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_portfolio_page, container, false);
        binding.setViewModel(presenter);
        PortfolioItemListener itemListener = new PortfolioItemListener(this);
        binding.setItem(itemListener);
        binding.swipeRefresh.setOnRefreshListener(new PortfolioRefreshListener(this));
        ViewUtils.prepareSwipeRefresh(binding.swipeRefresh);
        // Starts the gain request and runs one timer tick straight away, without waiting for the
        // first interval.
        refreshData();
        timerCallback.onTimeout();
        return binding.getRoot();
    }

    @Override
    public List<PortfolioTickerItem> getTickers() {
        if (sortHelper.isDefault()) {
            return getSelectedTickers();
        } else {
            return visibleTickers;
        }
    }

    /**
     * Detaches every indexed item from this fragment so items do not keep calling back into a
     * destroyed view; refresh attaches them again.
     */
    private void clearTickerIndex() {
        for (int i = 0; i < tickerById.size(); i++) {
            tickerById.valueAt(i).setHost(null);
        }
    }

    @Override
    public boolean isShowDiffPrice() {
        return showChangeValue;
    }

    public PortfolioGainViewModel getViewModel() {
        return viewModel;
    }

    /**
     * For example, an id of 5 matches no constant, so the region name is looked up under "5".
     */
    public static String getTypeName(int which) {
        Resources r = SystemUtils.getContext().getResources();
        switch (which) {
            case TYPE_ALL:
                return r.getString(R.string.tickers_all);
            case TYPE_PORTFOLIOS:
                return r.getString(R.string.tickers_my_portofolios);
            case TYPE_FUND:
                return r.getString(R.string.tickers_fund);
            case TYPE_FOREIGN_EXCHANGE:
                return r.getString(R.string.tickers_foreign_exchange);
            case TYPE_COMMODITY:
                return r.getString(R.string.tickers_commodity);
            case TYPE_STOCK:
                return r.getString(R.string.ticker_type_stock);
            case TYPE_INDEX:
                return r.getString(R.string.ticker_type_index);
        }
        return GlobalRegionManager.getInstance().getGlobalRegionNameById(String.valueOf(which));
    }

    public List<PortfolioTickerItem> getTickersForType(int id) {
        return tickersByType.get(id);
    }

    private final RequestListener<PortfolioGainBase> gainListener = new PortfolioGainListener(this);
    private final RequestListener<List<TickerSimpleRealTimeBase>> realTimeListener = new RealTimeQuotesListener(this);

    /**
     * Keeps at most one gain request in flight and does nothing until a portfolio is set.
     */
    private void requestPortfolioGain() {
        if (portfolioGainCall != null) {
            return;
        }
        if (portfolio == null) {
            return;
        }
        portfolioGainCall = TalvidorNetworkApi.getPortfolioGain(portfolio.portfolioId, gainListener);
    }

    private void cancelPortfolioGain() {
        if (portfolioGainCall != null) {
            portfolioGainCall.cancel();
            portfolioGainCall = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!created) {
            return;
        }
        if (isVisibleToUser) {
            if (!pollStarted && !UserProfile.getCurrentUser().isPollType()) {
                timerCallback.onTimeout();
                pollStarted = true;
            }
        }
        updateTimerState(isVisibleToUser, false);
    }

    public void setTimerActive(boolean active) {
        timerEnabled = active;
        updateTimerState(active, false);
    }

    /**
     * Always unregisters push first, which clears mqttRegistered, so the register check below
     * passes whether or not force is set. Visible in push mode subscribes to ticker topics.
     * Visible in poll mode starts timer ticks and runs one at once. Not visible stops the ticks.
     */
    public void updateTimerState(boolean visible, boolean force) {
        unregisterPushListener();
        if (visible) {
            if (UserProfile.getCurrentUser().isPushType()) {
                registerPushListener(force);
            } else if (UserProfile.getCurrentUser().isPollType()) {
                pollingTimer = true;
                listenToTimer(true);
                timerCallback.onTimeout();
            }
        } else {
            listenToTimer(false);
        }
    }

    @Override
    public void refresh() {
        if (binding == null) {
            return;
        }
        if (binding.pageList == null) {
            return;
        }
        if (binding.pageList.getAdapter() == null) {
            return;
        }
        List<PortfolioTickerItem> list = getTickers();
        if (StringUtils.isNotEmpty(list)) {
            for (PortfolioTickerItem item : list) {
                item.setHost(this);
            }
        }
        binding.pageList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * Can be null when selectedType has no entry in tickersByType.
     */
    public List<PortfolioTickerItem> getSelectedTickers() {
        return tickersByType.get(selectedType);
    }

    public LocalPortfolio getPortfolio() {
        return portfolio;
    }

    public OptionCycler getSortHelper() {
        return sortHelper;
    }

    private void reloadTickers() {
        rebuildTickers(sortHelper);
        rebuildGroups();
    }

    /**
     * Rebuilt from scratch each time. With no portfolio, or no items, it still leaves TYPE_ALL
     * with an empty list, so the all group always exists. For example, a stock in region 2 that
     * has positions lands in -999, 2, 10004 and 20000, and typeIds sorts to that order.
     */
    final void rebuildGroups() {
        tickersByType.clear();
        tickerById.clear();
        typeIds.clear();
        if (portfolio == null) {
            typeIds.add(TYPE_ALL);
            tickersByType.put(TYPE_ALL, new ArrayList<PortfolioTickerItem>());
            return;
        }
        List<PortfolioTickerItem> list = portfolio.getItems();
        for (PortfolioTickerItem item : list) {
            // LongSparseArray takes long keys; the id is narrowed to int first, and
            // applyRealTimeQuote looks it up the same way.
            tickerById.put(item.getTickerId().intValue(), item);
            addToGroups(item);
        }
        Set<Integer> ids = tickersByType.keySet();
        if (ids.size() > 0) {
            typeIds.addAll(ids);
        } else {
            typeIds.add(TYPE_ALL);
            tickersByType.put(TYPE_ALL, new ArrayList<PortfolioTickerItem>());
        }
        Collections.sort(typeIds);
    }

    /**
     * Tickers that have a value for the chosen sort are sorted by that value, and those without
     * one are sorted by symbol and put at the end. For example, with a price sort, A priced at 3,
     * B priced at 1 and C without a price, an ascending order gives B, A, C.
     */
    void rebuildTickers(FilterSortState fs) {
        filterTickers(fs);
        sortTickers(fs);
        List<PortfolioTickerItem> tickersWithoutSortValue = selectTickers(fs);
        Collections.sort(tickersWithoutSortValue, new TickerSymbolComparator(this));
        visibleTickers.addAll(tickersWithoutSortValue);
    }

    void filterTickers(FilterSortState fs) {
        // Clearing first matters because rebuildTickers appends the tickers without a sort value
        // to this same list.
        visibleTickers.clear();
        List<PortfolioTickerItem> filteredList = PriceColorHelper.filterList(getSelectedTickers(), new SortValueFilter(this, fs));
        visibleTickers.addAll(filteredList);
    }

    private List<PortfolioTickerItem> selectTickers(FilterSortState fs) {
        return PriceColorHelper.filterList(getSelectedTickers(), new MissingSortValueFilter(this, fs));
    }

    /**
     * Default and unknown sort codes keep every item; each price, ratio or change sort drops items
     * whose matching display field is null.
     */
    boolean hasSortValue(PortfolioTickerItem item, FilterSortState fs) {
        boolean include = true;
        // sort codes come in pairs: price, change ratio, change
        switch (fs.getSort()) {
            case OptionCycler.OPTION_PRICE_ASC:
            case OptionCycler.OPTION_PRICE_DESC:
                if (item.displayPrice == null) {
                    include = false;
                }
                break;
            case OptionCycler.OPTION_VALUE_ASC:
            case OptionCycler.OPTION_VALUE_DESC:
                if (item.displayChangeRatio == null) {
                    include = false;
                }
                break;
            case OptionCycler.OPTION_GAIN_ASC:
            case OptionCycler.OPTION_GAIN_DESC:
                if (item.displayChange == null) {
                    include = false;
                }
                break;
        }
        return include;
    }

    /**
     * Same id is a no-op. Otherwise it updates the group label, rebuilds the visible list and
     * forces push or poll to restart, so the subscription follows the new group's tickers.
     */
    public void setSelectedType(int groupId) {
        if (selectedType == groupId) {
            return;
        }
        selectedType = groupId;
        presenter.summary.set(getTypeName(selectedType));
        rebuildTickers(sortHelper);
        refresh();
        updateTimerState(true, true);
    }

    @Override
    protected TimerCallbackManager.TimeoutListener createTimerCallback() {
        return timerCallback;
    }

    final TimerCallbackManager.TimeoutListener timerCallback = new PageTimeoutListener(this);
    /**
     * With nothing to quote, only the swipe refresh spinner is stopped.
     */
    private void requestTickers() {
        List<PortfolioTickerItem> spots = getTickers();
        if (spots != null && spots.size() > 0) {
            requestRealTimeQuotes(spots);
            return;
        }
        hideRefreshing();
    }
    private void requestRealTimeQuotes(List<PortfolioTickerItem> spots) {
        // Skipped while hidden or while an earlier quote call is still pending.
        if (userVisible && realTimeCall == null) {
            realTimeCall = TalvidorNetworkApi.getRealTimeTickers(joinTickerIds(spots), realTimeListener);
        }
    }

    /**
     * Quotes for unknown ids are ignored. In poll mode the trend animation must run before the
     * display fields are overwritten, because it compares the old values with the new quote. The
     * remark shows the paused text when the quote status is an empty string, otherwise the change
     * or the ratio, depending on the current mode.
     */
    void applyRealTimeQuote(TickerSimpleRealTimeBase base) {
        if (base == null || base.tickerId == null) {
            return;
        }
        PortfolioTickerItem item = tickerById.get(base.tickerId.intValue());
        if (item == null) {
            return;
        }
        if (pollingTimer) {
            applyQuoteChange(item, base);
        }
        item.displayPrice = base.close;
        item.displayChange = base.change;
        item.displayChangeRatio = base.changeRatio;
        item.pending = false;
        item.status = base.status;
        item.statusDesc=base.statusDesc;
        item.pPrice=base.pPrice;
        item.pChange=base.pChange;
        item.pChRatio=base.pChRatio;
        item.remark.set("".equals(base.status)?AppSession.getAppContext().getString(R.string.stock_paused):showChangeValue ? base.change : base.changeRatio);
        item.getBindings();
    }

    private void applyQuoteChange(PortfolioTickerItem item, TickerSimpleRealTimeBase base) {
        int trend = 0;
        // Price is compared first. Only when it is unchanged does the change or the ratio decide,
        // depending on the mode, and empty or null strings are passed as "".
        trend = PriceColorHelper.comparePrices(StringUtils.isNotEmpty(item.displayPrice)?item.displayPrice:"", StringUtils.isNotEmpty(base.close)?base.close:"", trend);
        if (trend == 0 && showChangeValue) {
            trend = PriceColorHelper.comparePrices(StringUtils.isNotEmpty(item.displayChange)?item.displayChange:"", StringUtils.isNotEmpty(base.change)?base.change:"", trend);
        }
        if (trend == 0 && !showChangeValue) {
            trend = PriceColorHelper.comparePrices(StringUtils.isNotEmpty(item.displayChangeRatio)?item.displayChangeRatio:"", StringUtils.isNotEmpty(base.changeRatio)?base.changeRatio:"", trend);
        }
        // A move shows a trend icon at the start, a neutral icon at the end, and a highlight
        // delayed by 0 to 299 ms.
        if (trend != 0) {
            item.setHost(this);
            item.setStartDrawable(PriceColorHelper.getTrendDrawable(getActivity(), trend));
            item.setEndDrawable(PriceColorHelper.getTrendDrawable(getActivity(), 0));
            item.restartHighlight(RANDOM.nextInt(PUSH_DELAY_MS));
        }
    }

    /**
     * For example, ids 101 and 205 give "101,205"; an empty list gives "".
     */
    private String joinTickerIds(List<PortfolioTickerItem> spots) {
        String result;
        if (spots.size() == 0) {
            result = "";
        } else {
            StringBuilder b = new StringBuilder();
            b.append(String.valueOf(spots.get(0).tickerId));
            for (int i = 1; i < spots.size(); i++) {
                b.append(",").append(String.valueOf(spots.get(i).tickerId));
            }
            result = b.toString();
        }
        return result;
    }

    public void onWatchListChanged() {
        requestTickers();
        EventBus.getDefault().post(new WatchListChangedEvent());
    }

    /**
     * Needs binding to be set, so it is only valid between onCreateView and the end of
     * onDestroyView.
     */
    final void hideRefreshing() {
        ViewUtils.resetSwipeRefresh(binding.swipeRefresh);
    }

    /**
     * Each pair of codes shares one comparator; the comparator reads fs to pick the direction.
     * Other codes leave the order from filtering unchanged.
     */
    private void sortTickers(FilterSortState fs) {
        Comparator<PortfolioTickerItem> comparator = null;
        switch (fs.getSort()) {
            case OptionCycler.OPTION_PRICE_ASC:
            case OptionCycler.OPTION_PRICE_DESC:
                comparator = new TickerPriceComparator(this, fs);
                break;
            case OptionCycler.OPTION_VALUE_ASC:
            case OptionCycler.OPTION_VALUE_DESC:
                comparator = new TickerChangeRatioComparator(this, fs);
                break;
            case OptionCycler.OPTION_GAIN_ASC:
            case OptionCycler.OPTION_GAIN_DESC:
                comparator = new TickerChangeComparator(this, fs);
                break;
        }
        if (comparator != null) {
            Collections.sort(visibleTickers, comparator);
        }
    }

    /**
     * Null sorts before any number. Values are compared as doubles, so "9" comes before "10",
     * while a plain string compare would put it after. A non-numeric string throws
     * NumberFormatException.
     */
    static int compareValues(final String d1, final String d2) {
        if (d1 == null) {
            return d2 == null ? 0 : -1;
        }
        if (d2 == null) {
            return 1;
        }
        return Double.valueOf(d1).compareTo(Double.valueOf(d2));
    }

    /**
     * Case-sensitive lexicographic order of symbols; a null symbol on item1 throws.
     */
    static int compareSymbols(PortfolioTickerItem item1, PortfolioTickerItem item2) {
        return item1.symbol.compareTo(item2.symbol);
    }

    @Override
    public void onDestroy() {
        // The listener is detached so sortHelper stops calling back into this fragment after it is
        // destroyed.
        tickersByType.clear();
        tempTypeIds.clear();
        tickerById.clear();
        sortHelper.setListener(null);
        unregisterPushListener();
        super.onDestroy();
    }

    public void setPortfolio(LocalPortfolio portfolio) {
        this.portfolio = portfolio;
    }

    public void setVisibleToUser(boolean b) {
        // Repeating the current value is a no-op. Becoming visible leaves poll animation off and
        // reloads gain data; becoming hidden stops all work.
        if (userVisible == b) {
            return;
        }
        userVisible = b;
        if (userVisible) {
            pollingTimer=false;
            refreshData();
        } else {
            stopRequests();
        }
    }

    private void stopRequests() {
        releaseTickers();
        cancelRealTimeRequest();
        cancelPortfolioGain();
        // Also drops queued ListUpdateTask posts, so pushed updates that were already queued are
        // never applied.
        handler.removeCallbacksAndMessages(null);
    }

    private void addToGroups(PortfolioTickerItem item) {
        List<Integer> types = getTypeIds(item);
        for (Integer type : types) {
            List<PortfolioTickerItem> group = tickersByType.get(type);
            if (group == null) {
                group = new ArrayList<>();
                tickersByType.put(type, group);
            }
            group.add(item);
        }
    }

    // every ticker is in the "all" group, plus its region, its kind and the positions group
    private List<Integer> getTypeIds(PortfolioTickerItem item) {
        // Clears and reuses the shared scratch list, so callers must use the result before the
        // next call. A region id of null or 0 adds no region group, and at most one kind group is
        // added.
        tempTypeIds.clear();
        tempTypeIds.add(TYPE_ALL);
        if (item.regionId != null && item.regionId != 0) {
            tempTypeIds.add(item.regionId);
        }
        if (item.isFund()) {
            tempTypeIds.add(TYPE_FUND);
        } else if (item.isCurrency()) {
            tempTypeIds.add(TYPE_FOREIGN_EXCHANGE);
        } else if (item.isFutures()) {
            tempTypeIds.add(TYPE_COMMODITY);
        } else if (item.isStock()) {
            tempTypeIds.add(TYPE_STOCK);
        } else if (item.isIndex()) {
            tempTypeIds.add(TYPE_INDEX);
        }
        if (item.isHasPositions()) {
            tempTypeIds.add(TYPE_PORTFOLIOS);
        }

        return tempTypeIds;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(eventSubscriber);
        stopRequests();
        ViewUtils.resetSwipeRefresh(binding.swipeRefresh);
        realTimeCall = null;
        binding.pageList.setAdapter(null);
        userVisible = false;
        clearTickerIndex();
        super.onDestroyView();
    }

    private void releaseTickers() {
        for (PortfolioTickerItem item : getTickers()) {
            item.cancelHighlight();
        }
    }

    private void cancelRealTimeRequest() {
        if (realTimeCall != null) {
            realTimeCall.cancel();
            realTimeCall = null;
        }
    }

    /**
     * Only the remark and sort mode change here; the visible order is not rebuilt until the next
     * rebuildTickers call.
     */
    public void toggleChangeMode() {
        showChangeValue = !showChangeValue;
        presenter.subtitle.set(getString(showChangeValue ? R.string.updown_price : R.string.updown_ratio));
        sortHelper.setEnabled(showChangeValue);
        refresh();
    }

    /**
     * Cancelling first makes the new request replace any pending one, because requestPortfolioGain
     * returns early while a call exists.
     */
    public void refreshData() {
        cancelPortfolioGain();
        requestPortfolioGain();
    }

    @Override
    public void onResumeFragment() {

    }

    @Override
    public void onPauseFragment() {
        unregisterPushListener();
    }

    private final FilterSortState.OnChangeListener sortListener = new SortChangeListener(this);

    Set<Integer> subscribedIds = new HashSet<>();
    private boolean mqttRegistered = false;

    /**
     * Subscribes only in push mode, with at least one id, while visible and with the timer
     * enabled. An existing registration is kept unless force is set.
     */
    private void registerPushListener(boolean force) {
        if (UserProfile.getCurrentUser().isPushType()) {
            collectSubscribedIds();
            if (subscribedIds.size() > 0 && userVisible && timerEnabled && (force||!mqttRegistered)) {
                mqttRegistered = true;
                MqttPushApi.getInstance().registerTickerMessageListener(TopicType.TICKER, new ArrayList<>(subscribedIds), this);
            }
        }
    }

    public void unregisterPushListener() {
        // Only acts when this fragment registered, so repeated calls from onPause, onPauseFragment
        // and updateTimerState are harmless.
        if (mqttRegistered) {
            mqttRegistered = false;
            MqttPushApi.getInstance().removeAllListener();
        }
    }

    /**
     * Page tickers and the header tickers from portfolioData are merged; the set drops ids that
     * appear in both.
     */
    private void collectSubscribedIds() {
        subscribedIds.clear();
        for (PortfolioTickerItem item : getTickers()) {
            subscribedIds.add(item.tickerId);
        }

        if (portfolioData != null && portfolioData.tickers != null) {
            List<TickerTuple> tuples = portfolioData.tickers.get();
            if (StringUtils.isNotEmpty(tuples)) {
                for (TickerTuple tupl : tuples) {
                    if (tupl != null) {
                        subscribedIds.add(tupl.tickerId);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerPushListener(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterPushListener();
    }

    @Override
    public void onMessageReceived(String topic, Object message) {
        // The message is cast without a check and must be an ArrayList of TickerTuple.
        onTickersPushed(topic, (ArrayList<TickerTuple>) message);
    }

    public void onTickersPushed(String topic, ArrayList<TickerTuple> tuples) {
        // Applying the tuples is posted to the main looper, and stopRequests can drop them before
        // they run.
        handler.post(new ListUpdateTask(this, topic, tuples));
    }

    void applyPushedTickers(String topic, ArrayList<TickerTuple> tuples) {
        // For the ticker topic the page row is updated when the trend is non-zero. For the market
        // index topic the header entries are synced first. Any other topic is ignored.
        if (topic.equals(TopicType.TICKER.getType())) {
            for (TickerTuple tuple : tuples) {
                PortfolioTickerItem ticker = getTickerById(tuple.tickerId);
                int trend = PriceColorHelper.compareTrend(ticker, tuple, showChangeValue);
                if (trend != 0) {
                    String pre = ticker.displayPrice;
                    ticker.displayPrice = tuple.price.get();
                    ticker.displayChange = tuple.change.get();
                    ticker.displayChangeRatio = tuple.changeRatio.get();
                    ticker.remark.set(ticker.isPause() ? AppSession.getAppContext().getString(R.string.stock_paused) : showChangeValue ? ticker.displayChange : ticker.displayChangeRatio);
                    ticker.setHost(this);
                    ticker.setStartDrawable(PriceColorHelper.getTrendDrawable(getActivity(), trend));
                    ticker.setEndDrawable(PriceColorHelper.getTrendDrawable(getActivity(), 0));
                    ticker.restartHighlight(RANDOM.nextInt(PUSH_DELAY_MS));
                    ticker.getBindings();
                }
                // Tuples whose type is 1 also update the matching entry in portfolioData, but only
                // when its price string differs from the pushed one.
                if (1==tuple.type){
                    List<TickerTuple> ts = portfolioData.tickers.get();
                    if (StringUtils.isNotEmpty(ts)) {
                        for (TickerTuple tup : ts) {
                            if (tup != null&&tup.tickerId.intValue()==tuple.tickerId.intValue()) {
                                if(tup.price!=null&&!tup.price.get().equals(tuple.price.get())) {
                                    tup.price.set(tuple.price.get());
                                    tup.change.set(tuple.change.get());
                                    tup.changeRatio.set(tuple.changeRatio.get());
                                }
                            }
                        }
                    }
                }
            }
        }else  if (topic.equals(TopicType.TICKER_MARKET_INDEX.getType())) {
            for (TickerTuple tuple : tuples) {
                if (1==tuple.type){
                    List<TickerTuple> ts = portfolioData.tickers.get();
                    if (StringUtils.isNotEmpty(ts)) {
                        for (TickerTuple tup : ts) {
                            if (tup != null&&tup.tickerId.intValue()==tuple.tickerId.intValue()) {
                                if(tup.price!=null&&!tup.price.get().equals(tuple.price.get())) {
                                    tup.price.set(tuple.price.get());
                                    tup.change.set(tuple.change.get());
                                    tup.changeRatio.set(tuple.changeRatio.get());
                                }
                            }
                        }
                    }
                }
                // Same row update as the ticker topic, but a zero trend skips straight to the next
                // tuple.
                PortfolioTickerItem ticker = getTickerById(tuple.tickerId);
                int trend = PriceColorHelper.compareTrend(ticker, tuple, showChangeValue);
                if (trend == 0) {
                    continue;
                }
                String pre = ticker.displayPrice;
                ticker.displayPrice = tuple.price.get();
                ticker.displayChange = tuple.change.get();
                ticker.displayChangeRatio = tuple.changeRatio.get();
                ticker.remark.set(ticker.isPause() ? AppSession.getAppContext().getString(R.string.stock_paused) : showChangeValue ? ticker.displayChange : ticker.displayChangeRatio);
                ticker.setHost(this);
                ticker.setStartDrawable(PriceColorHelper.getTrendDrawable(getActivity(), trend));
                ticker.setEndDrawable(PriceColorHelper.getTrendDrawable(getActivity(), 0));
                ticker.restartHighlight(RANDOM.nextInt(PUSH_DELAY_MS));
                ticker.getBindings();

            }
        }
    }

    /**
     * A linear search over getTickers, so only tickers in the current group or visible list are
     * found, unlike the full tickerById index.
     */
    public PortfolioTickerItem getTickerById(Integer tickerId) {
        List<PortfolioTickerItem> tickers = getTickers();
        if (tickers == null || tickers.size() <= 0) {
            return null;
        }
        for (PortfolioTickerItem ticker : tickers) {
            if (ticker.tickerId.compareTo(tickerId) == 0) {
                return ticker;
            }
        }
        return null;
    }

    public List<Integer> getTypeIdList() {
        return typeIds;
    }

    public boolean isSelectedType(int typeId) {
        return selectedType == typeId;
    }
}
