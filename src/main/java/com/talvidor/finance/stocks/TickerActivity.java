/*
 * Portrait detail screen for one ticker. launch() serialises a TickerTuple into the intent, and
 * onCreate parses it back. onCreate then builds content tabs by instrument type and wires a
 * collapsing header, pull-to-refresh and a tab pager. The header panel and chart Refreshables
 * share one list, which onResume rebuilds and resumes and onPause pauses. Package-private fields
 * are shared with small listener classes: AppBarOffsetListener reads refreshAllowed and
 * collapseThreshold, and SwipeRefreshListener cancels refreshTimeoutTask and resumes the list.
 * Touch and header-panel events arrive through TickerEventSubscriber on EventBus.
 */
package com.talvidor.finance.stocks;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.chart.base.ChartFactory;
import com.talvidor.finance.gesture.BaseGestureListener;
import com.talvidor.finance.chart.minute.MinuteChartLegend;
import com.talvidor.finance.databinding.FragmentTickerDetailBinding;
import com.talvidor.finance.main.MainFragmentController;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.brief.BriefFragment;
import com.talvidor.finance.stocks.bulletin.BulletinFragment;
import com.talvidor.finance.stocks.financials.StockFinanceFragment;
import com.talvidor.finance.stocks.fundperform.PerformFragment;
import com.talvidor.finance.stocks.fundranking.FundRankingFragment;
import com.talvidor.finance.stocks.news.TickerNewsFragment;
import com.talvidor.finance.stocks.note.NoteInfoFragment;
import com.talvidor.finance.stocks.pressreleases.PressReleasesFragment;
import com.talvidor.finance.stocks.summary.StockSummaryFragment;
import com.talvidor.finance.stocks.views.StockHeader;
import com.talvidor.finance.stocks.views.StockHeaderPanel;
import com.talvidor.finance.utils.ChangeFormatter;
import com.talvidor.finance.utils.ItemWithFlag;
import com.talvidor.finance.utils.StockActionBar;
import com.talvidor.finance.utils.TickerChartTab;
import com.talvidor.finance.widget.FragmentViewWrapper;
import com.talvidor.finance.widget.Refreshable;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TickerActivity extends AppCompatActivity {

    /**
     * Parsed in onCreate before buildTabs and bindViews, which both read it.
     */
    TickerTuple tickerTuple;
    public static final String EXTRA_TICKER_TUPLE = "ticker_tuple";

    private static final String TAG = "TickerActivity";

    FragmentTickerDetailBinding binding;
    View rootView;

    /**
     * Package-private so AppBarOffsetListener can enable it only while the bar is expanded and
     * refreshAllowed is true.
     */
    SwipeRefreshLayout swipeRefresh;

    private StockHeader stockHeader;
    private StockHeaderPanel stockHeaderPanel;
    private StockActionBar actionBar;
    /**
     * Set to null in onDestroy.
     */
    ViewHolder viewHolder;

    private TabLayout tabLayout;

    TickerPagerAdapter pagerAdapter;

    /**
     * The header panel is added once in bindViews. Chart entries are replaced on each resume, and
     * null entries are skipped in both loops.
     */
    private final List<Refreshable> refreshables = new LinkedList<>();

    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives events for the whole
     * life of the activity.
     */
    private final TickerEventSubscriber eventSubscriber = new TickerEventSubscriber();

    /**
     * Bound to the main looper. Its only use here is posting and cancelling refreshTimeoutTask.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Filled once by buildTabs. TickerPagerAdapter reads its size, fragments and titles.
     */
    private ArrayList<MarketTab> tabs = new ArrayList<>();
    /**
     * While this is 0, AppBarOffsetListener treats every offset, including 0, as collapsed and
     * posts a hidden-header event.
     */
    int collapseThreshold = 0;
    /**
     * Cleared while a touch gesture is active, so an app bar offset change cannot turn
     * pull-to-refresh back on during the gesture.
     */
    boolean refreshAllowed = true;

    /**
     * Registered on EventBus only between onResume and onPause, so it handles requests only while
     * this screen is in front.
     */
    private MainFragmentController fragmentHelper = new MainFragmentController(getSupportFragmentManager());

    /**
     * Posted 6000 ms after bindViews. It is cancelled when the header panel reports, when the user
     * pulls to refresh, and in onDestroy.
     */
    Runnable refreshTimeoutTask = new RefreshStopper(TickerActivity.this);

    /**
     * Given to stockHeader in bindViews as its click listener.
     */
    private final BaseGestureListener.TapListener headerClickListener = new LandscapeLauncher(TickerActivity.this);

    /**
     * Attached to the pager by ViewHolder's constructor.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PagerChangeListener(TickerActivity.this);

    /**
     * Uses AppSession's current activity both as the intent's context and to start it.
     */
    public static void launch(TickerTuple ticker) {
        Intent intent = new Intent(AppSession.getCurrentActivity(), TickerActivity.class);
        // destroy other instances
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The JSON sent here is read back in onCreate with GsonUtils.fromLocalJson.
        String args = GsonUtils.toJson(ticker);
        intent.putExtra(EXTRA_TICKER_TUPLE, args);

        AppSession.getCurrentActivity().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure here is printed and the screen is closed, so later callbacks such as
        // onResume do not run with null fields.
        try {
            super.onCreate(savedInstanceState);

            Logger.error(TAG, "onCreate******");

            ResourceManager.getInstance()
                            .onActivityCreate(this);
            // Makes this screen the current activity, so a launch() made from here starts from it.
            AppSession.setCurrentActivity(this);
            SystemUtils.setActivity(this);

            // Throws if the extras are missing, and the catch below then closes the screen.
            tickerTuple = GsonUtils.fromLocalJson(getIntent().getExtras().getString(EXTRA_TICKER_TUPLE),TickerTuple.class);

            // Must run before setupViewPager, because the adapter's page count comes from tabs.
            buildTabs();

            org.greenrobot.eventbus.EventBus.getDefault()
                    .register(eventSubscriber);

            // Inflates and sets the content view in one step. Every later view lookup goes through
            // rootView.
            binding = DataBindingUtil.setContentView(this, R.layout.fragment_ticker_detail);
            rootView = binding.getRoot();

            actionBar = (StockActionBar) rootView.findViewById(R.id.stock_action_bar);
            actionBar.findViewById(R.id.back)
                     .setOnClickListener(new TickerBackListener(TickerActivity.this));
            actionBar.setTickerInfo(tickerTuple);

            // bindViews creates swipeRefresh and the header views, which setupViewPager and later
            // callbacks use.
            bindViews(rootView);
            setupViewPager();
            registerPriceLayoutListener();
        } catch (Exception ex) {
            ex.printStackTrace();
            super.finish();
        }
    }

    @Override
    public void onResume() {
        SystemUtils.setActivity(this);

        // Paired with the unregister in onPause.
        org.greenrobot.eventbus.EventBus.getDefault()
                .register(fragmentHelper);
        super.onResume();
        // The five-day chart comes from one of two view ids, chosen by
        // ChangeFormatter.isChinaRegion().
        MinuteChartLegend dayChart = (MinuteChartLegend) ((TickerChartTab) rootView.findViewById(
                    R.id.tab_daily_time_chart)).getChart();
        MinuteChartLegend multiChart = (MinuteChartLegend) ((TickerChartTab) rootView.findViewById(
                    ChangeFormatter.isChinaRegion() ? R.id.tab_five_day_time_chart : R.id.tab_five_day_time_chart_foreign)).getChart();

        // Chart entries from an earlier resume are dropped first, so each cycle adds them once.
        refreshables.retainAll(Collections.singletonList(stockHeaderPanel));
        refreshables.addAll(dayChart.getRefreshables());
        refreshables.addAll(multiChart.getRefreshables());
        // Resumes the header panel and both charts' entries, which onPause pauses again.
        resumeRefreshables();
    }

    @Override
    public void onPause() {
        super.onPause();
        org.greenrobot.eventbus.EventBus.getDefault()
                .unregister(fragmentHelper);
        pauseRefreshables();
    }

    @Override
    public void finish() {
        // onCreate's catch calls super.finish(), so this override and its calls on the header
        // views do not run when setup failed.
        super.finish();

        stockHeader.stopRefreshing();
        stockHeaderPanel.stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending RefreshStopper from running after the activity is gone.
        handler.removeCallbacks(refreshTimeoutTask);
        if (swipeRefresh != null) {
            ViewUtils.resetSwipeRefresh(swipeRefresh);
        }
        viewHolder = null;

        // The null checks cover a destroy that follows an onCreate which failed before bindViews.
        if (stockHeader != null) {
            stockHeader.stopRefreshing();
        }

        if (stockHeaderPanel != null) {
            stockHeaderPanel.stopTimer();
        }

        ChartFactory.clearAll();
        org.greenrobot.eventbus.EventBus.getDefault()
                .unregister(eventSubscriber);
    }

    /**
     * All nine fragments are created on every call, but only the selected ones are added. Funds
     * get brief, performance, bulletin, ranking and notes, whether or not isFundETF() holds.
     * Currencies, indices and futures get none, and any other ticker gets news, summary, finance,
     * press releases and notes.
     */
    private void buildTabs() {
        TickerNewsFragment tabNews = TickerNewsFragment.newInstance(tickerTuple);
        StockSummaryFragment tabSummary = StockSummaryFragment.newInstance(tickerTuple);
        StockFinanceFragment tabFinance = StockFinanceFragment.newInstance(tickerTuple);
        PressReleasesFragment tabPressRelease = PressReleasesFragment.newInstance(tickerTuple);
        NoteInfoFragment tabNoteInfo = NoteInfoFragment.newInstance(tickerTuple);
        BriefFragment tabBrief = BriefFragment.newInstance(tickerTuple);
        BulletinFragment tabBulletin = BulletinFragment.newInstance(tickerTuple);
        FundRankingFragment tabFundRanking=FundRankingFragment.newInstance(tickerTuple);
        PerformFragment tabPerform=PerformFragment.newInstance(tickerTuple);

        // isFund() is checked first, so a fund that also reports isIndex() still gets the fund
        // tabs.
        if (tickerTuple.isFund()) {
            if(tickerTuple.isFundETF()){
                tabs.add(tabBrief);
                tabs.add(tabPerform);
                tabs.add(tabBulletin);
                tabs.add(tabFundRanking);
                tabs.add(tabNoteInfo);
            }else {
                tabs.add(tabBrief);
                tabs.add(tabPerform);
                tabs.add(tabBulletin);
                tabs.add(tabFundRanking);
                tabs.add(tabNoteInfo);
            }
        }else if(tickerTuple.isCurrency() || tickerTuple.isIndex() || tickerTuple.isFutures()){
            // no tabs for currencies, indices and futures
        }else {
            tabs.add(tabNews);
            tabs.add(tabSummary);
            tabs.add(tabFinance);
            tabs.add(tabPressRelease);
            tabs.add(tabNoteInfo);
        }
    }

    private void bindViews(View rootView) {
        ((AppBarLayout) rootView.findViewById(R.id.app_bar)).addOnOffsetChangedListener(new AppBarOffsetListener(TickerActivity.this));

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        ViewUtils.prepareSwipeRefresh(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(TickerActivity.this));

        stockHeader = (StockHeader) rootView.findViewById(R.id.stock_header);
        stockHeaderPanel = (StockHeaderPanel) rootView.findViewById(R.id.stock_header_panel);
        // The only Refreshable added here. onResume's retainAll keeps it and drops everything
        // else.
        refreshables.add(stockHeaderPanel);

        // ticker info
        final TickerTuple tickerTuple = this.tickerTuple;
        final StockHeaderPanel panel = stockHeaderPanel;

        panel.setTickerInfo(tickerTuple);
        stockHeader.setTickerInfo(tickerTuple);
        stockHeader.restartCurrentTab();
        stockHeader.setClickListener(headerClickListener);

        // turn off refreshing
        swipeRefresh.setRefreshing(false);
        // This is the fallback that stops the refresh if no header panel event arrives within 6
        // seconds.
        handler.postDelayed(refreshTimeoutTask, 6000);
    }

    private void setupViewPager() {
        viewHolder = new ViewHolder(rootView);
        pagerAdapter = new TickerPagerAdapter(getSupportFragmentManager());

        viewHolder.stockPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) rootView.findViewById(R.id.stock_tabs);
        tabLayout.setupWithViewPager(viewHolder.stockPager);
        // Passing the pager's page changes to the tab strip keeps the selected tab in step with
        // swipes.
        viewHolder.stockPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabSelectListener(TickerActivity.this));

        //动态设置TabMode
        if (tabs.size() < 5) { // tabs的数量少于5，TabMode设置为FIXED自适应宽度。
            // buildTabs yields 0 or 5 tabs. Five tabs gives SCROLLABLE, and zero gives FIXED
            // before the bar is hidden below. The one-tab case would give SCROLLABLE and two to
            // four FIXED.
            if(tabs.size()==1){
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }else{
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // With no tabs, the tab bar and pager are hidden and empty_view is shown instead.
        if(tabs.size()==0){
            tabLayout.setVisibility(View.GONE);
            viewHolder.stockPager.setVisibility(View.GONE);
            this.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-private so SwipeRefreshListener can restart every entry when the user pulls.
     */
    final void resumeRefreshables() {
        // restart refresh
        for (Refreshable refreshable : refreshables) {
            if (refreshable != null)
                refreshable.resume();
        }
    }

    private void pauseRefreshables() {
        for (Refreshable refreshable : refreshables) {
            if (refreshable != null)
                refreshable.pause();
        }
    }

    private void onRefreshEnabledChanged(BaseGestureListener.TouchStateEvent e) {
        // Example: when a gesture starts (active true), refreshAllowed becomes false and
        // pull-to-refresh is disabled. When it ends, both are turned back on.
        refreshAllowed = !e.active;
        swipeRefresh.setEnabled(!e.active);
    }

    private void onHeaderEvent(ItemWithFlag data) {
        // Only an event from the header panel stops the spinner and cancels the timeout. Any other
        // ItemWithFlag item is ignored.
        if (data.item instanceof StockHeaderPanel) {
            handler.removeCallbacks(refreshTimeoutTask);
            swipeRefresh.setRefreshing(false);
        }
    }

    final int getCurrentTabRequestType() {
        TickerChartTab current = stockHeader.getCurrentTab();
        // Returns -1 when the header has no current tab.
        return (current == null) ? -1 : current.getRequestType();
    }

    private void registerPriceLayoutListener() {
        final View targetView = rootView.findViewById(R.id.price_layout);

        // A global layout listener fires on every layout pass of the view tree until it is
        // removed.
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(
                new HeightMeasureListener(TickerActivity.this, targetView)
        );
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        // Only RESULT_OK is handled. The extra, filled by StockLandActivity.finish(), sets the
        // header back to portrait on that tab, with 0 when the extra is missing.
        switch (resCode) {
            case RESULT_OK:
                int target = data.getIntExtra(StockLandActivity.EXTRA_SELECTED_TAB, 0);
                stockHeader.setPortraitOrientation();
                stockHeader.setCurrentTab(target);
                break;
        }

        super.onActivityResult(reqCode, resCode, data);
    }

    /**
     * Wraps the root view. Its constructor attaches pageChangeListener to the pager before
     * setupViewPager sets the adapter.
     */
    class ViewHolder extends FragmentViewWrapper {
        public ViewPager stockPager;

        public ViewHolder(View itemView) {
            super(itemView);
            stockPager = (ViewPager) itemView.findViewById(R.id.pager_stock);
            stockPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    class TickerPagerAdapter extends FragmentPagerAdapter {

        public TickerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment held by the tab. Each one was created once in buildTabs.
            return tabs.get(position).getFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    /**
     * Both handlers use EventBus's default thread mode, so they run on the thread that posted the
     * event.
     */
    public class TickerEventSubscriber {

        @org.greenrobot.eventbus.Subscribe
        public void onRefreshStateEvent(BaseGestureListener.TouchStateEvent e) {
            onRefreshEnabledChanged(e);
        }

        @org.greenrobot.eventbus.Subscribe
        public void onHeaderPanelEvent(ItemWithFlag data) {
            onHeaderEvent(data);
        }

    }
}
