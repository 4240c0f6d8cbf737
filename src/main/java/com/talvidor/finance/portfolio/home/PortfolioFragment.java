/*
 * Runs the portfolio home screen, which has two pagers. portfolioListPager shows one page per
 * portfolio through holdingsAdapter. watchListPager shows summary cards built from the fragments
 * list. Both read one PortfolioObservables viewModel, shared with the cards and click listeners.
 * onCreateView registers an EventBus subscriber, builds the portfolio pager and loads the first
 * portfolio. loadPortfolio then rebuilds the index tickers, the summary and the card list and
 * installs a new card adapter. Settings, portfolio-list, login, logout and holdings events arrive
 * through EventSubscriber and re-run these steps; onDestroyView unregisters it and detaches both
 * adapters.
 */
package com.talvidor.finance.portfolio.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.portfolio.sync.ItemChange;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;
import com.talvidor.finance.portfolio.sync.SyncOperation;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.databinding.PortfolioFragmentBinding;
import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.main.TabPage;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.PortfolioBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.adapter.PortfolioPagerAdapter;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.binding.WatchListTickerListViewModel;
import com.talvidor.finance.portfolio.events.IndexEvent;
import com.talvidor.finance.portfolio.events.ItemEvent;
import com.talvidor.finance.portfolio.events.MoveEvent;
import com.talvidor.finance.portfolio.events.NameEvent;
import com.talvidor.finance.portfolio.events.PortfolioEvent;
import com.talvidor.finance.portfolio.events.ValueEvent;
import com.talvidor.finance.portfolio.gain.PortfolioPageFragment;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.common.WatchListChangedEvent;
import com.talvidor.finance.usercenter.login.UserLogoutEvent;
import com.talvidor.finance.usercenter.login.UserProfileHolder;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.widget.BackKeyHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortfolioFragment extends BaseFragment implements TabPage,
        PortfolioPagerAdapter.FragmentHolder, BackKeyHandler {
    /**
     * A separate subscriber object, so registration and unregistration follow the view lifecycle
     * rather than the fragment's.
     */
    private final EventSubscriber eventSubscriber = new EventSubscriber();
    PortfolioFragmentBinding binding;
    PortfolioObservables viewModel = new PortfolioObservables();
    /**
     * Owned here and handed to each new card adapter; refreshCards clears and refills it in place.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * This is the card adapter of this package. The unqualified PortfolioPagerAdapter in this file
     * resolves to the imported adapter-package class, which holdingsAdapter uses.
     */
    com.talvidor.finance.portfolio.home.PortfolioPagerAdapter pagerAdapter;
    private com.talvidor.finance.portfolio.adapter.PortfolioPagerAdapter holdingsAdapter;
    private PortfolioClickListener2 menuHelper;

    /**
     * PortfolioPageListener reads the package-visible pagerAdapter, viewModel and binding fields
     * of this fragment.
     */
    private final ViewPager.OnPageChangeListener pageListener = new PortfolioPageListener(this);

    /**
     * Filled by buildIndexTickerQuery, keyed by the decimal ticker id.
     */
    Map<String, TickerTuple> tickerMap = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before binding exists; onDestroyView unregisters it before the adapters are
        // detached.
        EventBus.getDefault().register(eventSubscriber);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_portfolio, container, false);
        binding.setViewModel(viewModel);
        menuHelper = new PortfolioClickListener2(binding, this, viewModel);
        binding.setPortfolio(menuHelper);
        setupPager();
        // Attached after setupPager, so the initial jump in refreshCurrent does not reach
        // PortfolioPageListener.
        binding.portfolioListPager.addOnPageChangeListener(pageListener);
        // initialize viewModel
        PortfolioGainViewModel model = new PortfolioGainViewModel();
        // The first load always uses portfolio 0 with an empty gain model; later loads pass the
        // current page's model.
        loadPortfolio(model, getUserContext().getPortfolioList().getPortfolio(0));
        // The left button is enabled only while drawer_mode_open is 0; onSettingChanged applies
        // the same rule.
        ViewUtils.setImageEnabled(binding.leftButton, UserProfile.getCurrentUser().getIntValue("drawer_mode_open") == 0);
        binding.indicator.setViewPager(binding.watchListPager);
        return binding.getRoot();
    }

    /**
     * The order matters. refreshCards reads the tickers set by loadWatchListIndexes and the
     * portfolio model set by updateViewModel. A new adapter is installed each time, so the card
     * pager picks up the rebuilt list.
     */
    public void loadPortfolio(PortfolioGainViewModel model, LocalPortfolio portfolioList) {
        loadWatchListIndexes();
        updateViewModel(model, portfolioList);
        refreshCards();
        pagerAdapter = new com.talvidor.finance.portfolio.home.PortfolioPagerAdapter(getChildFragmentManager(), fragments);
        binding.watchListPager.setAdapter(pagerAdapter);
    }

    /**
     * Ids that GlobalIndexManager cannot resolve are dropped. Three watch-list ids with one
     * unknown give a two-ticker list.
     */
    public void loadWatchListIndexes() {
        List<TickerTuple> tupes = new ArrayList<>();
        WatchListTickerListViewModel model = ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser().getWatchListIndexList();
        for (int i = 0; i < model.getTickerCount(); i++) {
            TickerTuple tupe = GlobalIndexManager.getInstance().getTickerTuple(String.valueOf(model.getTickerIdAt(i)));
            if (null != tupe)
                tupes.add(tupe);
        }
        viewModel.tickers.set(tupes);
    }

    /**
     * Overwrites both observables; the summary is the LocalPortfolio and the portfolio is its gain
     * model.
     */
    public void updateViewModel(PortfolioGainViewModel model, LocalPortfolio holder) {
        viewModel.summary.set(holder);
        viewModel.portfolio.set(model);
    }

    /**
     * The index card is added when its setting is on and at least one ticker resolved. The gain
     * card is added when its setting is on, the user is not anonymous, a gain model exists, and
     * marketValue is numeric and non-zero; "0.00" is numeric but parses to 0, so no gain card. The
     * index card always comes first.
     */
    public void refreshCards() {
        fragments.clear();
        if (shouldShowCards()) {
            if (UserProfile.getCurrentUser().getBooleanValue("is_show_market_index")
                    && viewModel.tickers.get().size() >0) {
                fragments.add(IndexCardFragment.newInstance(viewModel, menuHelper));
            }
            MainApplication app = ((MainApplication) SystemUtils.getContext());
            if (UserProfile.getCurrentUser().getBooleanValue("is_show_open_interest")
                    && !app.getUserContext().getCurrentUser().isAnonymousUser()
                    && null != viewModel.portfolio.get()
                    && StringUtils.isNumeric(viewModel.portfolio.get().marketValue.get())
                    && Double.parseDouble(viewModel.portfolio.get().marketValue.get()) != 0) {
                fragments.add(GainCardFragment.newInstance(viewModel, menuHelper));
            }
        }
        // The card area shows only with at least one card. It is editable only with both cards,
        // since at most two are ever added.
        viewModel.isVisible.set(shouldShowCards() && fragments.size()>0);
        viewModel.isEditable.set(fragments.size() > 1);
    }

    public UserPortfolioList getPortfolios() {
        return getUserContext().getPortfolioList();
    }

    /**
     * Notifying first lets the count reflect a deletion. The index then wraps: with 2 pages, 2
     * becomes 0, and a negative index becomes 0. The modulo divides by the count, so the adapter
     * must not be empty.
     */
    private void selectPage(int position) {
        notifyPagerChanged();
        ViewPager pager = binding.portfolioListPager;
        PagerAdapter adapter = pager.getAdapter();
        position = position < 0 ? 0 : (position % adapter.getCount());
        pager.setCurrentItem(position);
        onPortfolioSelected(position);
    }

    /**
     * Stores the index in the portfolio list first, so getSelectedPortfolio then returns the
     * portfolio whose name becomes the title.
     */
    void onPortfolioSelected(int index) {
        getPortfolios().setSelectedIndex(index);
        String title = getPortfolios().getSelectedPortfolio().getName();
        setTitleText(title);
    }

    private void notifyPagerChanged() {
        binding.portfolioListPager.getAdapter().notifyDataSetChanged();
    }

    public static PortfolioFragment newInstance() {
        return new PortfolioFragment();
    }

    /**
     * Returns null until onCreateView has created the binding, or when the portfolio pager has no
     * adapter.
     */
    @Override
    public PortfolioPageFragment getCurrentFragment() {
        if (null == binding) {
            return null;
        }
        ViewPager pager = binding.portfolioListPager;
        // This is the adapter-package class that setupPager installs, so the cast matches.
        PortfolioPagerAdapter adapter = (PortfolioPagerAdapter) pager.getAdapter();

        return adapter != null ? (PortfolioPageFragment) adapter.getFragmentAt(pager.getCurrentItem()) : null;
    }

    private void setTitleText(String text) {
        binding.titleText.setText(text);
    }

    /**
     * Refresh current selected item
     *
     * @param smooth whether to use smooth scrolling
     */
    private void refreshCurrent(boolean smooth) {
        selectPortfolio(getPortfolios().getSelectedPortfolio(), smooth);
    }

    /**
     * Select a portfolio item and update pager position
     *
     * @param portfolio Portfolio item to select
     * @param smooth    Whether to use smooth scrolling
     */
    private void selectPortfolio(PortfolioBase portfolio, boolean smooth) {
        // The title changes only for a non-null portfolio; the pager moves to whatever index
        // indexOfPortfolio returns.
        int position = getPortfolios().indexOfPortfolio((LocalPortfolio) portfolio);
        binding.portfolioListPager.setCurrentItem(position, smooth);
        if (null != portfolio) {
            setTitleText(portfolio.getName());
        }
    }

    final LocalPortfolio getCurrentPortfolio() {
        PortfolioPageFragment page = getCurrentFragment();
        return page == null ? null : page.getPortfolio();
    }

    /**
     * Among the pages the adapter has cached, only the page now shown is marked visible. Nothing
     * changes without an adapter or a current page.
     */
    final void updatePages() {
        if (holdingsAdapter != null) {
            PortfolioPageFragment activePage = getCurrentFragment();
            if (null != activePage) {
                SparseArray<PortfolioPageFragment> cached = holdingsAdapter.getFragments();
                for (int i = 0; i < cached.size(); i++) {
                    PortfolioPageFragment page = cached.valueAt(i);
                    page.setVisibleToUser(page == activePage);
                }
            }
        }
    }

    /**
     * Builds a new adapter over the current user's portfolio list, so login and logout also call
     * it. The pager then jumps to the selected portfolio without animation.
     */
    private void setupPager() {
        holdingsAdapter = new PortfolioPagerAdapter(getChildFragmentManager(), getPortfolios(), viewModel);
        binding.portfolioListPager.setAdapter(holdingsAdapter);
        refreshCurrent(false);
    }

    /**
     * Either setting turns the card area on; refreshCards still checks each card's own conditions.
     */
    public boolean shouldShowCards() {
        return UserProfile.getCurrentUser().getBooleanValue("is_show_open_interest")
                || UserProfile.getCurrentUser().getBooleanValue("is_show_market_index");
    }

    @Override
    public void onDestroyView() {
        // Detaching both adapters lets the pagers drop their pages with the view. The binding
        // itself is kept, which is why getCurrentFragment stays non-null afterwards.
        EventBus.getDefault().unregister(eventSubscriber);
        binding.portfolioListPager.setAdapter(null);
        binding.watchListPager.setAdapter(null);
        super.onDestroyView();
    }

    public class EventSubscriber {

        @Subscribe
        public void onSettingChanged(SettingChangedEvent evt) {
            // Other keys are ignored. Both card settings reload from the current page, so a
            // current page must exist.
            switch (evt.key) {
                case "drawer_mode_open":
                    boolean status = UserProfile.getCurrentUser().getIntValue(evt.key) == 0;
                    ViewUtils.setImageEnabled(binding.leftButton, status);
                    break;
                case "is_show_open_interest":
                    loadPortfolio(getCurrentFragment().getViewModel(), getCurrentPortfolio());
                    break;
                case "is_show_market_index":
                    loadPortfolio(getCurrentFragment().getViewModel(), getCurrentPortfolio());
                    break;
            }
        }

        @Subscribe
        public void onPortfolioEvent(ItemChange<UserPortfolioList, LocalPortfolio> evt) {
            // Compared by identity with the current user's list; changes to any other list are
            // ignored.
            if (evt.container == getPortfolios()) {
                SyncOperation.OperationType type = evt.type;
                if (type.isDelete()) {
                    // Stays at the same index, which now holds the following portfolio. Deleting
                    // index 2 of 3 leaves 2 pages, and 2 % 2 selects page 0.
                    selectPage(evt.index);
                } else if (type.isInsert()) {
                    // Selects the new portfolio and scrolls to it. It then reloads with a new gain
                    // model that carries the portfolio's currency.
                    int position = evt.container.getActivePortfolios().indexOf(evt.item);
                    onPortfolioSelected(position);
                    notifyPagerChanged();
                    refreshCurrent(true);
                    PortfolioGainViewModel model = new PortfolioGainViewModel();
                    LocalPortfolio portfolioList = getPortfolios().getSelectedPortfolio();
                    model.currencyId.set(portfolioList.currencyId);
                    loadPortfolio(model, portfolioList);
                } else if (type.isUpdate()) {
                    // Only the title changes, and only when the updated portfolio is the one on
                    // the current page.
                    if (getCurrentFragment().getPortfolio() == evt.item) {
                        setTitleText(evt.item.getName());
                    }
                } else if (type.isMove()) {
                    notifyPagerChanged();
                }
            }
        }

        @Subscribe
        public void onPortfolioUpdated(MoveEvent evt) {
            if (evt.list == getPortfolios()) {
                notifyPagerChanged();
            }
        }

        /**
         * Login and logout both rebuild the pager for the new user's list and reload portfolio 0
         * with an empty model.
         */
        @Subscribe
        public void onUserLogin(UserProfileHolder evt) {
            setupPager();
            PortfolioGainViewModel model = new PortfolioGainViewModel();
            loadPortfolio(model, getUserContext().getPortfolioList().getPortfolio(0));
        }

        @Subscribe
        public void onUserLogout(UserLogoutEvent event) {
            setupPager();
            PortfolioGainViewModel model = new PortfolioGainViewModel();
            loadPortfolio(model, getUserContext().getPortfolioList().getPortfolio(0));
        }

        @Subscribe
        public void onPageRequested(IndexEvent e) {
            // The index goes to the pager as given, without wrapping.
            binding.portfolioListPager.setCurrentItem(e.index);
        }

        @Subscribe
        public void onPortfolioRenamed(NameEvent event) {
            LocalPortfolio selectedPortfolio = getCurrentPortfolio();
            // The event's portfolio id is compared to the current portfolio id.
            if (selectedPortfolio != null && selectedPortfolio.getPortfolioId().equals(event.portfolioId)) {
                // Reloads only when the renamed portfolio is the one shown; a null current
                // portfolio skips it.
                loadPortfolio(getCurrentFragment().getViewModel(), getCurrentPortfolio());
            }
        }

        @Subscribe
        public void onWatchListChanged(WatchListChangedEvent evt) {
            refresh(evt.onlyRefreshView);
        }

        @Subscribe
        public void onHoldingsChanged(ItemEvent evt) {
            // Requires a current portfolio. The split holdings model replaces the shared one. A
            // full reload happens only when no gain card exists yet, so the card can appear once
            // holdings show a non-zero market value.
            if (evt.item.portfolioId.get().equals(getCurrentPortfolio().portfolioId)) {
                evt.item.splitTickersByHolding();
                viewModel.portfolio.set(evt.item);
                if (hasNoGainCard()) {
                    loadPortfolio(evt.item, getCurrentPortfolio());
                }
            }
        }

        @Subscribe
        public void onPortfolioRefresh(ValueEvent e) {
            if (e.value == getPortfolios()) {
                notifyPagerChanged();
            }
        }

        @Subscribe
        public void onPortfolioPicked(PortfolioEvent e) {
            if (e.portfolio != null) {
                selectPortfolio(e.portfolio, true);
            }
        }

        @Subscribe
        public void onRefreshRequested(FlagHolder e) {
            // A true value forces a sync; false syncs only when the last one is stale.
            refreshIfStale(e.value);
        }

    }


    /**
     * With viewOnly true, cards are rebuilt from the current page's model and no request is made.
     * Otherwise real-time quotes are requested for the watch-list indexes, and an empty id list
     * skips the request.
     */
    public void refresh(boolean viewOnly) {
        if (viewOnly) {
            if (getCurrentFragment() != null) {
                loadPortfolio(getCurrentFragment().getViewModel(), getCurrentPortfolio());
            }
        } else {
            String tickerIds = buildIndexTickerQuery();
            if (null != tickerIds && !"".equals(tickerIds)) {
                TalvidorNetworkApi.getRealTimeTickers(tickerIds,new PortfolioQuoteListener(this));
            }
        }

    }


    /**
     * Builds a comma-separated id list: tickers 101, 102 and 103 give "101,102,103". tickerMap is
     * rebuilt only when the list is non-empty, so an empty list leaves the old entries in place.
     */
    private String buildIndexTickerQuery() {
        MainApplication app = ((MainApplication) SystemUtils.getContext());
        WatchListTickerListViewModel watchListIndexList = app.getUserContext().getCurrentUser().getWatchListIndexList();
        StringBuilder sb = new StringBuilder();
        if (watchListIndexList != null && watchListIndexList.getTickers() != null && watchListIndexList.getTickers().size() > 0) {
            tickerMap.clear();
            for (int i = 0; i < watchListIndexList.getTickerCount(); i++) {
                TickerTuple tupe = watchListIndexList.getTickers().get(i);
                if (tupe != null) {
                    String tickerId = String.valueOf(tupe.tickerId);
                    sb.append(tupe.tickerId.intValue());
                    sb.append(i == watchListIndexList.getTickerCount() - 1 ? "" : ",");
                    tickerMap.put(tickerId, tupe);
                }
            }
        }
        return sb.toString();
    }

    public void refreshIfStale(boolean force) {
        // 3 * 60 * 1000 is 180000 ms, so without force a sync runs only when the last one finished
        // more than three minutes ago.
        if (force || System.currentTimeMillis() - PortfolioSyncManager.lastSyncTime > 3 * 60 * 1000) {
            PortfolioSyncManager.getInstance().syncPortfolios(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen checks staleness, so data older than three minutes is
        // re-synced.
        refreshIfStale(false);
    }

    @Override
    public boolean handleBackKey() {
        // Returning false leaves back-key handling to the caller.
        return false;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showOptionMenu(View v) {
        //noop
    }

    /**
     * Also true when the card list is empty.
     */
    private boolean hasNoGainCard() {
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof GainCardFragment) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starts or stops the current page's timer with this tab's visibility; nothing happens before
     * a page exists.
     */
    @Override
    public void onFragmentUserVisible(boolean isVisible) {
        if (getCurrentFragment() != null) {
            getCurrentFragment().setTimerActive(isVisible);
        }
    }
}
