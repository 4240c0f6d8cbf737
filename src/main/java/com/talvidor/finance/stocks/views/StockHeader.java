/*
 * Hosts the chart area of a ticker page: a strip of chart tabs, one shared ChartView that draws
 * the selected tab's chart, a StockFivebookDetail, a TickerSnsCard, and first-load progress and
 * error views. setTickerInfo must run before the view is attached: it picks one of three tab
 * strips from the ticker kind and region, gives every tab's chart the ticker and selects the first
 * tab. Attaching then wires tab clicks, registers for EventBus chart-state and setting events,
 * requests page info and starts the periodic refresher unless refresh is manual. Detaching
 * reverses these steps. selectTab is the central step, updating tab colors, attaching the chart
 * and handing it to the ChartView.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.base.ChartDimens;
import com.talvidor.finance.chart.base.ChartFactory;
import com.talvidor.finance.gesture.BaseGestureListener;
import com.talvidor.finance.chart.minute.TickerMinuteChart;
import com.talvidor.finance.chart.minute.MinuteChartLegend;
import com.talvidor.finance.chart2.ChartView;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.ChangeFormatter;
import com.talvidor.finance.utils.RepeatingTask;
import com.talvidor.finance.utils.TickerChartTab;
import com.talvidor.finance.widget.Refreshable;
import com.talvidor.finance.widget.RefreshableProvider;
import com.talvidor.finance.willremove.RequestConstants;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedList;
import java.util.List;

public class StockHeader extends LinearLayout implements RefreshableProvider {
    private ChartView chartView;

    private TickerSnsCard snsCard;
    private StockFivebookDetail fiveBookDetail;
    /**
     * Set by setupTabs during setTickerInfo. onAttachedToWindow, setClickListener, detachAllCharts
     * and getRefreshables all iterate or index it, so setTickerInfo has to run first.
     */
    private TickerChartTab[] tabs;
    /**
     * Null until the first selectTab; the chart-state handler and refreshChart check for that.
     */
    private TickerChartTab currentTab;
    private View chartContainer;
    private View firstLoadErrorView;
    private View firstLoadProgressView;
    private final EventReceiver eventReceiver = new EventReceiver();
    private TickerTuple tickerTuple;
    /**
     * While non-null, requestTickerPageInfo sends nothing; cancelPageInfoRequest cancels the call
     * and sets it back to null.
     */
    Call pageInfoRequest;

    public StockHeader(Context context) {
        super(context);
    }

    public StockHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Tab clicks are wired here because the tabs array exists only after setTickerInfo has
        // run.
        for (TickerChartTab tab : tabs) {
            tab.setOnClickListener(tabClickListener);
        }
        // isInEditMode is true in the layout editor preview, so bus registration is skipped there;
        // detaching applies the same check before unregistering.
        if (!isInEditMode()) {
            EventBus.getDefault().register(eventReceiver);
        }
        requestTickerPageInfo();
        // Automatic refresh starts only when the user has not chosen manual refresh, and it uses
        // the user's configured interval.
        if (!UserProfile.getCurrentUser().isManualType()) {
            refresher.start(UserProfile.getCurrentUser().getRefreshInterval());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            if (!isInEditMode()) {
                EventBus.getDefault().unregister(eventReceiver);
            }
            detachAllCharts();
            refresher.stop();
            cancelPageInfoRequest();
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the target is already current unless forceUpdate is set. For the daily
     * time chart type, the five-book detail is shown and refreshed only for stocks and for ETF
     * funds where isSHAOrSHE holds, and is otherwise left as updateViewsForTicker set it. Any
     * other chart type hides it.
     */
    final void selectTab(TickerChartTab targetTab, boolean forceUpdate) {
        if (currentTab != targetTab || forceUpdate) {
            currentTab = targetTab;
            if(RequestConstants.isDailyTimeChart(targetTab.getRequestType())) {
                if (tickerTuple.isStock() || tickerTuple.isFund()&&tickerTuple.isFundETF()&&tickerTuple.isSHAOrSHE()) {
                    fiveBookDetail.setVisibility(VISIBLE);
                    fiveBookDetail.refresh();
                }
            }else {
                fiveBookDetail.setVisibility(View.GONE);
            }
            // Exactly one tab ends up selected. Its colors come from the theme attributes c501 and
            // c301, and the other tabs use c101 and c302.
            for (TickerChartTab tab : tabs) {
                tab.setSelected(tab == targetTab);
                tab.setBackgroundColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(tab.isSelected() ? R.attr.c501 : R.attr.c101)));
                tab.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(tab.isSelected() ? R.attr.c301 : R.attr.c302)));
            }

            // A chart that has no ticker yet is given the current one before it is attached and
            // shown.
            BaseChart chart = targetTab.getChart();
            if (chart.getTickers().size() == 0) {
                chart.setTicker(tickerTuple);
            }
            attachChart(chart);
            // The one ChartView serves every tab, and setModel switches it to this tab's chart.
            // The chart, error and progress views then follow that chart's current state.
            chartView.setModel(chart, forceUpdate);
            setViewsVisibilityForFirstLoadStatus(chart.getState());
        }
    }

    /**
     * A negative requestType selects the first tab. Otherwise the first tab with a matching
     * request type is selected, and nothing changes if none matches. Both paths force an update.
     */
    public void setCurrentTab(int requestType) {
        if(requestType>=0) {
            for (TickerChartTab chartTab :
                    tabs) {
                if (chartTab.getRequestType() == requestType) {
                    selectTab(chartTab, true);
                    break;
                }
            }
        }else {
            selectTab(tabs[0],true);
        }
    }

    public void setPortraitOrientation() {
        // Returns without effect when tabs have not been set up yet.
        if (tabs == null)
            return;
        for (TickerChartTab tab :
                tabs) {
            BaseChart chart = tab.getChart();
            if (chart != null) {
                // 竖屏
                chart.setOrientation(BaseChart.Orientation.portrait);
            }
        }
    }

    /**
     * Each view is shown only for its own state: the chart on success, the error view on failure
     * and the progress view while started.
     */
    private void setViewsVisibilityForFirstLoadStatus(BaseChart.ChartState state) {
        chartContainer.setVisibility(state.isSucceeded() ? View.VISIBLE : View.GONE);
        firstLoadErrorView.setVisibility(state.isFailed() ? View.VISIBLE : View.GONE);
        firstLoadProgressView.setVisibility(state.isStarted() ? View.VISIBLE : View.GONE);
    }

    /**
     * Kept in a field so that the same instance registered on attach is the one unregistered on
     * detach.
     */
    public class EventReceiver {

        @Subscribe
        public void onChartStatusChanged(BaseChart.StateChange stateChange) {
            // State changes are ignored until some tab has been selected. The current chart's
            // state is applied, whichever chart changed.
            if (currentTab != null) {
                setViewsVisibilityForFirstLoadStatus(currentTab.getChart().getState());
            }

        }

        @Subscribe
        public void onSettingChanged(SettingChangedEvent event) {
            // Only the refresh-interval setting is handled. start is called again with the user's
            // current interval unless refresh is manual.
            if ("timer_interval".equals(event.key) && !UserProfile.getCurrentUser().isManualType()) {
                refresher.start(UserProfile.getCurrentUser().getRefreshInterval());
            }
        }
    }

    /**
     * Sets the current tab's chart active if there is a current tab and it has a chart.
     */
    final void refreshChart() {
        if (currentTab != null) {
            if (currentTab.getChart() != null)
                currentTab.getChart().setActive(true);
        }
    }

    /**
     * A chart attached for the first time is left inactive. A chart that is already attached and
     * whose state is failed is set active again, so reselecting its tab reactivates it.
     */
    private void attachChart(BaseChart chart) {
        if (chart != null) {
            if (!chart.isAttached()) {
                chart.attach(this);
                chart.setActive(false);
            } else if (chart.getState().isFailed()) {
                chart.setActive(true);
            }
        }
    }

    private void detachChart(BaseChart chart) {
        if (chart != null && chart.isAttached()) {
            chart.detach(this);
        }
    }

    public TickerChartTab getCurrentTab() {
        return currentTab;
    }

    /**
     * Forces reselection of the current tab, then shows the progress view whatever the chart's
     * state, overriding the views selectTab just set. currentTab must be non-null.
     */
    public void restartCurrentTab() {
        selectTab(currentTab, true);
        setViewsVisibilityForFirstLoadStatus(BaseChart.ChartState.STARTED);
    }

    /**
     * Field initializers run during construction, so this listener exists before
     * onAttachedToWindow hands it to the tabs.
     */
    private View.OnClickListener tabClickListener = new ChartTabClickListener(this);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        chartContainer = findViewById(R.id.stock_chart_container);
        firstLoadErrorView = findViewById(R.id.stock_first_load_error);
        firstLoadErrorView.setOnClickListener(errorClickListener);
        firstLoadProgressView = findViewById(R.id.stock_first_load_progress);

        snsCard = findViewById(R.id.ticker_sns_card);

        fiveBookDetail = findViewById(R.id.five_detail_layout);

        // The ChartView is built in code, padded on every side by the chart dot radius, and made
        // to fill the chart_container frame; selectTab gives it each tab's chart.
        FrameLayout chartLayout = findViewById(R.id.chart_container);
        ChartView tLivePanel = new ChartView(getContext());
        tLivePanel.setPadding(ChartDimens.STOCK_DOT_RADIUS, ChartDimens.STOCK_DOT_RADIUS, ChartDimens.STOCK_DOT_RADIUS, ChartDimens.STOCK_DOT_RADIUS);
        chartLayout.addView(tLivePanel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        chartView = tLivePanel;
    }

    /**
     * Reaches only the charts of the current strip, so setTickerInfo must have run first.
     */
    public void setClickListener(BaseGestureListener.TapListener tapListener) {
        for (TickerChartTab tab : tabs) {
            tab.getChart().setListener(tapListener);
        }
    }

    /**
     * The order matters. setupTabs builds tabs before the five-book detail, the ticker-specific
     * views and every chart get the ticker, and the first tab is selected only after that, since
     * selectTab reads tickerTuple.
     */
    public void setTickerInfo(TickerTuple tickerInfo) {
        tickerTuple = tickerInfo;
        if (currentTab != null && currentTab.getChart() != null) {
            BaseChart currentChart = currentTab.getChart();
            if (currentChart instanceof TickerMinuteChart) {
            }
        }
        setupTabs();
        fiveBookDetail.setTicker(tickerTuple, BaseChart.Orientation.portrait);
        updateViewsForTicker(tickerTuple);
        for (TickerChartTab tab : tabs) {
            tab.getChart().setTicker(tickerInfo);
            tab.getChart().setOrientation(BaseChart.Orientation.portrait);

        }
        // With forceUpdate false, this does nothing when tabs[0] is already current, for example
        // on a second call for a ticker whose strip starts with the same tab.
        selectTab(tabs[0], false);
        snsCard.setTicker(tickerInfo);
    }

    /**
     * The buy/sell layout is hidden for isSHAOrSHE tickers, indexes and non-ETF funds and shown
     * otherwise; a non-SHA/SHE ETF fund shows it. The currency layout is shown only for currency
     * tickers.
     */
    private void updateViewsForTicker(TickerTuple tickerInfo) {
        fiveBookDetail.setVisibility(tickerInfo.isStock() ||
                (tickerInfo.isFund() && tickerInfo.isFundETF() && tickerInfo.isSHAOrSHE())
                ? VISIBLE : View.GONE);
        if (tickerInfo.isStock()) {

        }
        final View buySellLayout = findViewById(R.id.buy_sell_layout);
        if (tickerInfo.isSHAOrSHE()) {
            buySellLayout.setVisibility(View.GONE);
        } else {
            if (tickerInfo.isIndex() || (tickerInfo.isFund() && !tickerInfo.isFundETF())) {
                buySellLayout.setVisibility(View.GONE);
            } else {
                buySellLayout.setVisibility(VISIBLE);

            }
        }
        View currencyLayout = findViewById(R.id.currency_layout);
        if (tickerInfo.isCurrency()) {
            currencyLayout.setVisibility(VISIBLE);
        } else {
            currencyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Non-ETF funds always get the nonetf strip of six tabs. Other tickers get the five-tab China
     * strip in the China region and the eight-tab foreign strip elsewhere. The chosen strip is
     * made visible and the other two GONE, each tab gets its chart type, and the order of tabs
     * decides the default tab (tabs[0]) and where refreshables come from (tabs[0] and tabs[1]).
     */
    private void setupTabs() {
        View china = findViewById(R.id.charttab_china);
        View foreign = findViewById(R.id.charttab_foreign);
        View nonEtf = findViewById(R.id.charttab_nonetf);

        boolean isChinaTab = ChangeFormatter.isChinaRegion();
        if (tickerTuple.isFund() && !tickerTuple.isFundETF()) {
            china.setVisibility(View.GONE);
            foreign.setVisibility(View.GONE);
            nonEtf.setVisibility(View.VISIBLE);

            TickerChartTab oneMonthChartTab = (TickerChartTab) findViewById(R.id.tab_one_month_time_chart_nonetf);
            oneMonthChartTab.setChartType(22);

            TickerChartTab threeMonthChartTab = (TickerChartTab) findViewById(R.id.tab_three_month_time_chart_nonetf);
            threeMonthChartTab.setChartType(23);

            TickerChartTab halfYearChartTab = (TickerChartTab) findViewById(R.id.tab_half_year_time_chart_nonetf);
            halfYearChartTab.setChartType(24);

            TickerChartTab thisYearChartTab = (TickerChartTab) findViewById(R.id.tab_this_year_time_chart_nonetf);
            thisYearChartTab.setChartType(25);

            TickerChartTab oneYearChartTab = (TickerChartTab) findViewById(R.id.tab_one_year_time_chart_nonetf);
            oneYearChartTab.setChartType(26);

            TickerChartTab maxChartTab = (TickerChartTab) findViewById(R.id.tab_max_time_chart_nonetf);
            maxChartTab.setChartType(27);

            tabs = new TickerChartTab[]{oneMonthChartTab, threeMonthChartTab, halfYearChartTab, thisYearChartTab,
                    oneYearChartTab, maxChartTab};
        } else if (isChinaTab) {
            china.setVisibility(View.VISIBLE);
            foreign.setVisibility(View.GONE);
            nonEtf.setVisibility(View.GONE);

            TickerChartTab dailyChartTab = (TickerChartTab) findViewById(R.id.tab_daily_time_chart);
            dailyChartTab.setChartType(9);

            ChartFactory.createChart(RequestConstants.REQUEST_RT_TYPE);

            TickerChartTab fiveDayTab = (TickerChartTab) findViewById(R.id.tab_five_day_time_chart);
            fiveDayTab.setChartType(10);

            TickerChartTab dailyTab = (TickerChartTab) findViewById(R.id.tab_daily_k_chart);
            dailyTab.setChartType(3);

            TickerChartTab weeklyTab = (TickerChartTab) findViewById(R.id.tab_weekly_k_chart);
            weeklyTab.setChartType(4);

            TickerChartTab monthlyTab = (TickerChartTab) findViewById(R.id.tab_monthly_k_chart);
            monthlyTab.setChartType(5);

            tabs = new TickerChartTab[]{dailyChartTab, fiveDayTab, dailyTab, weeklyTab, monthlyTab};
        } else {
            china.setVisibility(View.GONE);
            foreign.setVisibility(View.VISIBLE);
            nonEtf.setVisibility(View.GONE);

            TickerChartTab dailyChartTab = (TickerChartTab) findViewById(R.id.tab_daily_time_chart_foreign);
            dailyChartTab.setChartType(9);

            ChartFactory.createChart(RequestConstants.REQUEST_RT_TYPE);

            TickerChartTab fiveDayTab = (TickerChartTab) findViewById(R.id.tab_five_day_time_chart_foreign);
            fiveDayTab.setChartType(10);

            TickerChartTab oneMonthChartTab = (TickerChartTab) findViewById(R.id.tab_one_month_time_chart);
            oneMonthChartTab.setChartType(20);

            TickerChartTab threeMonthChartTab = (TickerChartTab) findViewById(R.id.tab_three_month_time_chart);
            threeMonthChartTab.setChartType(16);

            TickerChartTab halfYearChartTab = (TickerChartTab) findViewById(R.id.tab_half_year_time_chart);
            halfYearChartTab.setChartType(17);

            TickerChartTab oneYearChartTab = (TickerChartTab) findViewById(R.id.tab_one_year_time_chart);
            oneYearChartTab.setChartType(18);

            TickerChartTab fiveYearChartTab = (TickerChartTab) findViewById(R.id.tab_five_year_time_chart);
            fiveYearChartTab.setChartType(19);

            TickerChartTab maxChartTab = (TickerChartTab) findViewById(R.id.tab_max_time_chart);
            maxChartTab.setChartType(21);

            tabs = new TickerChartTab[]{dailyChartTab, fiveDayTab, oneMonthChartTab, threeMonthChartTab,
                    halfYearChartTab, oneYearChartTab, fiveYearChartTab, maxChartTab};
        }
    }

    @Override
    public List<Refreshable> getRefreshables() {
        // Assumes the first two tabs hold MinuteChartLegend charts. That holds for the daily and
        // five-day tabs in both the China and foreign strips; for the non-ETF fund strip no
        // refreshables are returned.
        List<Refreshable> refreshables = new LinkedList<>();
        if (!(tabs[0].getChart() instanceof MinuteChartLegend) || !(tabs[1].getChart() instanceof MinuteChartLegend)) {
            return refreshables;
        }
        MinuteChartLegend minuteChart = (MinuteChartLegend) tabs[0].getChart();
        MinuteChartLegend fiveMinuteChart = (MinuteChartLegend) tabs[1].getChart();
        refreshables.addAll(minuteChart.getRefreshables());
        refreshables.addAll(fiveMinuteChart.getRefreshables());
        return refreshables;
    }

    /**
     * Public and created at construction. It is started on attach and by an interval setting
     * change, and stopped on detach and by stopRefreshing.
     */
    public RepeatingTask refresher = new HeaderTickTask(this);


    private View.OnClickListener errorClickListener = new HeaderClickListener(this);

    /**
     * Needs tickerTuple, and sends the ticker id as a string. No new request is made while
     * pageInfoRequest is still set.
     */
    final void requestTickerPageInfo() {
        if (pageInfoRequest == null) {
            pageInfoRequest = SecuritiesAppApi.getTickerPageInfo(String.valueOf(tickerTuple.tickerId), new PageInfoRequestListener(this));
        }
    }

    private void cancelPageInfoRequest() {
        if (pageInfoRequest != null) {
            pageInfoRequest.cancel();
            pageInfoRequest = null;
        }
    }

    /**
     * Run on detach; detachChart skips charts that are null or not attached.
     */
    private void detachAllCharts() {
        for (TickerChartTab tab : tabs) {
            detachChart(tab.getChart());
        }
    }

    /**
     * Stops the periodic refresh and cancels page info without detaching charts or unregistering
     * events. A later attach starts both again.
     */
    public void stopRefreshing() {
        refresher.stop();
        cancelPageInfoRequest();
    }
}
