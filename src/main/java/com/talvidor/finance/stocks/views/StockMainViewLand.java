/*
 * Landscape stock detail screen: tracks the ticker's header panels, its chart tabs, the K-line
 * restoration buttons and the live quote feed. The order of calls matters. onFinishInflate wires
 * the child views and creates the ChartView. setTickerInfo must run before the view is attached,
 * because it builds chartTabs, and onAttachedToWindow and the tab lookups iterate that array.
 * Attaching registers the EventBus subscriber, applies the user's stored restoration option,
 * starts a one-shot real-time request plus MQTT push when the user is a push type, and joins the
 * poll timer when the user is a poll type. Chart state changes arriving over EventBus switch
 * between the content, error and progress views for the current tab. Teardown happens in release,
 * not on detach.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.base.ChartDimens;
import com.talvidor.finance.chart2.ChartView;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.TickerDeal;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.tradinghours.TickerTupleQuote;
import com.talvidor.finance.i.TimerCallbackManager;
import com.talvidor.finance.i.UserPollTimer;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.TickerChartTab;
import com.talvidor.finance.willremove.RequestConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 横屏的股票详情主视图
 * 数据刷新，交互控制
 */

public class StockMainViewLand extends LinearLayout {
    ////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 构造函数
     */
    public StockMainViewLand(Context context) {
        super(context);
    }

    public StockMainViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockMainViewLand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Package-level static entry that lets code in the same package, such as the listener objects
     * built with this view, reach the private selectRestorationView.
     */
    static void access$6700(StockMainViewLand land, View view) {
        land.selectRestorationView(view);
    }

    /**
     * Package-level static entry to the private setCurrentTab(TickerChartTab), in the same way as
     * the method above.
     */
    static void access$6900(StockMainViewLand land, TickerChartTab tab) {
        land.setCurrentTab(tab);
    }

    //图表
    private ChartView chartView;
    /**
     * Built by setupChartTabs in display order: 6 tabs for non-ETF funds, 11 otherwise. Element 0
     * is the default picked by setCurrentTab(int) for a negative type.
     */
    private TickerChartTab[] chartTabs;
    //K 线复权的方式
    private View selectedRestorationView;
    /**
     * The tab whose chart is shown. Restoration changes, refreshCurrentChart and state events all
     * act on this tab's chart only.
     */
    private TickerChartTab currentTab;

    TickerTuple tickerInfo;
    RealTimeQuote tickerRealTime;
    /**
     * The real-time request in flight. requestRealTimeTicker only starts a call while this is
     * null; cancelRealTimeRequest cancels it and clears it.
     */
    retrofit2.Call realTimeRequest;

    /**
     * Guards registerMqttListeners against registering twice. It is reset in
     * unregisterMqttListeners.
     */
    private boolean mqttSubscribed = false;

    private final MainViewEventSubscriber eventSubscriber = new MainViewEventSubscriber();

    private StockHeaderPanelLand headerPanel;
    private StockHeaderAskBidBoard askBidBoard;
    private StockHeaderPrePanel prePanel;

    private View optionContainer,
            chartContainer,
            firstLoadErrorView,
            firstLoadProgressView;

    private StockFivebookDetail fiveDetailLayout;

    private OnClickListener tabClickListener = new LandChartTabClickListener(this);
    private OnClickListener retryClickListener = new LandErrorClickListener(this);

    private TimerCallbackManager.TimeoutListener autoRefreshCallback = new LandTimeoutListener(this);

    /////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        optionContainer = findViewById(R.id.option_container);

        headerPanel = (StockHeaderPanelLand) findViewById(R.id.stock_header_panel);
        prePanel = (StockHeaderPrePanel) findViewById(R.id.pre_info);
        askBidBoard = (StockHeaderAskBidBoard) findViewById(R.id.ask_bid_board);

        chartContainer = findViewById(R.id.stock_chart_container);
        firstLoadErrorView = findViewById(R.id.stock_first_load_error);
        // The error view retries through the same listener object that the three restoration
        // buttons use below.
        firstLoadErrorView.setOnClickListener(retryClickListener);
        firstLoadProgressView = findViewById(R.id.stock_first_load_progress);


        //复权方式：1 前复权，0 不复权，2 后复权

        View v = findViewById(R.id.before_res);
        // Each button's tag holds the Integer that selectRestorationView later unboxes and passes
        // to chart.setIndex.
        v.setTag(Integer.valueOf(1));
        v.setOnClickListener(retryClickListener);

        v = findViewById(R.id.no_res);
        v.setTag(Integer.valueOf(0));
        v.setOnClickListener(retryClickListener);

        v = findViewById(R.id.after_res);
        v.setTag(Integer.valueOf(2));
        v.setOnClickListener(retryClickListener);

        //chart
        FrameLayout chartFrame = (FrameLayout) findViewById(R.id.chart_container);
        ChartView chart = new ChartView(getContext());

        int paddingX = ChartDimens.STOCK_DOT_RADIUS;
        int paddingY = ChartDimens.STOCK_DOT_RADIUS;
        chart.setPadding(paddingX, paddingY, paddingX, paddingY);
        // The ChartView is created in code and fills the frame. setCurrentTab later feeds it the
        // selected tab's chart model.
        chartFrame.addView(chart, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        chartView = chart;

        this.fiveDetailLayout = (StockFivebookDetail) findViewById(R.id.five_detail_layout);
    }

    /**
     * 获取当前代码的类型，构造 charttab 和布局
     */
    private void setupChartTabs() {
        TickerChartTab t;
        View normalTabs = findViewById(R.id.charttab_normal);
        View nonEtfTabs = findViewById(R.id.charttab_nonetf);
        // Only non-ETF funds get the fund tab row; ETF funds and every other ticker type get the
        // normal row. tickerInfo must be non-null here.
        if (tickerInfo.isFund() && !tickerInfo.isFundETF()) {
            normalTabs.setVisibility(GONE);
            nonEtfTabs.setVisibility(VISIBLE);
            // 非ETF基金标签
            t = (TickerChartTab) findViewById(R.id.tab_one_month_time_chart_nonetf);
            t.setChartType(22);

            t = (TickerChartTab) findViewById(R.id.tab_three_month_time_chart_nonetf);
            t.setChartType(23);

            t = (TickerChartTab) findViewById(R.id.tab_half_year_time_chart_nonetf);
            t.setChartType(24);

            t = (TickerChartTab) findViewById(R.id.tab_this_year_time_chart_nonetf);
            t.setChartType(25);

            t = (TickerChartTab) findViewById(R.id.tab_one_year_time_chart_nonetf);
            t.setChartType(26);

            t = (TickerChartTab) findViewById(R.id.tab_max_time_chart_nonetf);
            t.setChartType(27);

            // The array order here is the order setCurrentTab(int) scans when it looks up a
            // request type.
            chartTabs = new TickerChartTab[]{
                    (TickerChartTab) findViewById(R.id.tab_one_month_time_chart_nonetf),
                    (TickerChartTab) findViewById(R.id.tab_three_month_time_chart_nonetf),
                    (TickerChartTab) findViewById(R.id.tab_half_year_time_chart_nonetf),
                    (TickerChartTab) findViewById(R.id.tab_this_year_time_chart_nonetf),
                    (TickerChartTab) findViewById(R.id.tab_one_year_time_chart_nonetf),
                    (TickerChartTab) findViewById(R.id.tab_max_time_chart_nonetf),
            };
        } else {
            normalTabs.setVisibility(VISIBLE);
            nonEtfTabs.setVisibility(GONE);

            t = (TickerChartTab) findViewById(R.id.tab_daily_time_chart);
            t.setChartType(9);

            t = (TickerChartTab) findViewById(R.id.tab_five_day_time_chart);
            t.setChartType(10);

            t = (TickerChartTab) findViewById(R.id.tab_daily_k_chart);
            t.setChartType(3);

            t = (TickerChartTab) findViewById(R.id.tab_weekly_k_chart);
            t.setChartType(4);

            t = (TickerChartTab) findViewById(R.id.tab_monthly_k_chart);
            t.setChartType(5);

            t = (TickerChartTab) findViewById(R.id.tab_one_month_time_chart);
            t.setChartType(20);

            t = (TickerChartTab) findViewById(R.id.tab_three_month_time_chart);
            t.setChartType(16);

            t = (TickerChartTab) findViewById(R.id.tab_half_year_time_chart);
            t.setChartType(17);

            t = (TickerChartTab) findViewById(R.id.tab_one_year_time_chart);
            t.setChartType(18);

            t = (TickerChartTab) findViewById(R.id.tab_five_year_time_chart);
            t.setChartType(19);

            t = (TickerChartTab) findViewById(R.id.tab_max_time_chart);
            t.setChartType(21);

            chartTabs = new TickerChartTab[]{
                    (TickerChartTab) findViewById(R.id.tab_daily_time_chart),
                    (TickerChartTab) findViewById(R.id.tab_five_day_time_chart),
                    (TickerChartTab) findViewById(R.id.tab_daily_k_chart),
                    (TickerChartTab) findViewById(R.id.tab_weekly_k_chart),
                    (TickerChartTab) findViewById(R.id.tab_monthly_k_chart),
                    (TickerChartTab) findViewById(R.id.tab_one_month_time_chart),
                    (TickerChartTab) findViewById(R.id.tab_three_month_time_chart),
                    (TickerChartTab) findViewById(R.id.tab_half_year_time_chart),
                    (TickerChartTab) findViewById(R.id.tab_one_year_time_chart),
                    (TickerChartTab) findViewById(R.id.tab_five_year_time_chart),
                    (TickerChartTab) findViewById(R.id.tab_max_time_chart),
            };
        }
    }

    /**
     * 切换 k 线复权方式，显示选中效果
     */
    private void selectRestorationView(View view) {
        // Re-selecting the current button does nothing. Otherwise the old button gets the
        // unselected colours (c101/c302) and the new one the selected pair (c501/c301), the same
        // pairs used for the tabs.
        if(selectedRestorationView != view) {
            if (selectedRestorationView != null) {
                selectedRestorationView.setSelected(false);
                selectedRestorationView.setBackgroundColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c101)));
                ((TextView) selectedRestorationView).setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c302)));
            }

            view.setSelected(true);
            selectedRestorationView = view;
            selectedRestorationView.setBackgroundColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c501)));
            ((TextView) selectedRestorationView).setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c301)));

            // Throws if the view's tag is not an Integer. Only the three buttons tagged in
            // onFinishInflate should reach here.
            int rest = (int) view.getTag();

            TickerChartTab tab = currentTab;
            // With no current tab, for example when onAttachedToWindow applies the stored option
            // before a tab is chosen, only the button highlight changes. Charts of other tabs keep
            // their index.
            BaseChart chart = tab == null ? null : tab.getChart();
            if (chart != null) {
                chart.setIndex(rest);
            }

        }
    }

    /////////////////////////////////////////////////////////////////////////////
    private void setCurrentTab(TickerChartTab tab) {
        // Selecting the same tab again does nothing. A null tab is stored but leaves every view as
        // it was.
        if (currentTab != tab) {
            currentTab = tab;

            if (tab != null) {

                //日内分时图
                if (isDailyStockChart(tab.getRequestType())) {
                    if (tickerInfo.isStock()) {
                        fiveDetailLayout.setVisibility(VISIBLE);
                        fiveDetailLayout.refresh();
                    }
                } else {
                    if (tickerInfo.isCurrency()) {
                        fiveDetailLayout.setVisibility(VISIBLE);
                    } else {
                        fiveDetailLayout.setVisibility(GONE);
                    }
                }


                // Every tab is recoloured, so exactly one tab ends up selected.
                for (TickerChartTab tt : chartTabs) {
                    tt.setSelected(tt == tab);
                    tt.setBackgroundColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(tt.isSelected() ? R.attr.c501 : R.attr.c101)));
                    tt.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(tt.isSelected() ? R.attr.c301 : R.attr.c302)));
                }

                BaseChart chart = tab.getChart();
                // Binding comes before setModel so a chart seen for the first time is attached to
                // this view before it is displayed.
                bindChart(chart);

                chartView.setModel(chart, false);

                // Syncs the content, error and progress views to the new chart's current state at
                // once, instead of waiting for its next StateChange event.
                setViewsVisibilityForFirstLoadStatus(chart.getState());
            }
        }
    }


    private boolean isDailyStockChart(int type) {
        // Safe to call before setTickerInfo: a null tickerInfo simply yields false.
        return RequestConstants.isDailyTimeChart(type) && tickerInfo != null && tickerInfo.isStock();
    }

    private void bindChart(BaseChart chart) {
        if (chart != null) {
            // The first bind attaches the chart and calls setActive(false). Later binds only call
            // setActive(true), the call refreshCurrentChart also uses, and only when the chart's
            // state is failed.
            if (!chart.isAttached()) {
                chart.attach(this);
                chart.setActive(false);
            } else if (chart.getState().isFailed()) {
                chart.setActive(true);
            }
        }
    }

    /**
     * 切换界面级的控件状态
     */
    private void setViewsVisibilityForFirstLoadStatus(BaseChart.ChartState status) {
        // Each view follows its own state predicate. A state that is none of succeeded, failed or
        // started hides all three.
        chartContainer.setVisibility(status.isSucceeded() ? VISIBLE : GONE);
        firstLoadErrorView.setVisibility(status.isFailed() ? VISIBLE : GONE);
        firstLoadProgressView.setVisibility(status.isStarted() ? VISIBLE : GONE);
    }

    public void setCurrentTab(int type) {
        // A type that no tab has leaves the current tab unchanged.
        if (type >= 0) {
            for (TickerChartTab tab : chartTabs) {
                if (tab.getRequestType() == type) {
                    setCurrentTab(tab);
                    return;
                }
            }
        } else {
            setCurrentTab(chartTabs[0]);
        }
    }

    public void setRestorationOption(int option) {
        View view;
        // Any option other than 1 or 0 selects the after-restoration button. Example: a stored
        // value of 5 ends up on after_res.
        if (option == 1) {
            view = findViewById(R.id.before_res);
        } else if (option == 0) {
            view = findViewById(R.id.no_res);
        } else {
            view = findViewById(R.id.after_res);
        }

        selectRestorationView(view);
    }

    public void pauseCharts() {
        // Acts on every tab's chart, not only the visible one. resumeCharts below undoes it the
        // same way.
        for (TickerChartTab tab : chartTabs) {
            BaseChart chart = tab.getChart();
            if (chart != null) {
                chart.detachListener();
            }
        }
    }

    public void resumeCharts() {
        for (TickerChartTab tab : chartTabs) {
            BaseChart chart = tab.getChart();
            if (chart != null) {
                chart.restoreListener();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // chartTabs must already exist, so setTickerInfo has to run before this view is attached.
        for (TickerChartTab tab : chartTabs) {
            tab.setOnClickListener(tabClickListener);
        }

        // The current user's stored "market_rights" value picks the initial restoration button.
        setRestorationOption(UserProfile.getCurrentUser().getIntValue("market_rights"));

        //事件
        if (!isInEditMode()) {
            EventBus.getDefault().register(eventSubscriber);
            //行情推送
            startRealTimeUpdates();
            //定时刷新图表
            if (UserProfile.getCurrentUser().isPollType()) {
                // The poll callback is removed again in release.
                UserPollTimer.getInstance().addCallback(autoRefreshCallback, UserProfile.getCurrentUser().getRefreshInterval());
            }

        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing is unregistered here: EventBus, the poll timer and the quote feed are torn down
        // only by release.
        super.onDetachedFromWindow();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void setTickerRealTime(RealTimeQuote quote) {
        // Forwards one quote to the header, ask/bid and pre-market panels. updateTickerRealTime
        // below forwards it in the same way.
        headerPanel.setTickerRealTime(quote);
        askBidBoard.setTickerRealTime(quote);
        prePanel.setTickerRealTime(quote);
    }

    public void updateTickerRealTime(RealTimeQuote quote, boolean isBackground) {
        headerPanel.setTickerRealTime(quote);
        askBidBoard.setTickerRealTime(quote);
        prePanel.setTickerRealTime(quote);
    }

    public void setTickerInfo(TickerTuple tickerTuple) {
        tickerInfo = tickerTuple;
        // Builds chartTabs first, since the loop below iterates it.
        setupChartTabs();

        headerPanel.setTickerInfo(tickerInfo);
        askBidBoard.setTickerInfo(tickerInfo);

        fiveDetailLayout.setTicker(tickerInfo, BaseChart.Orientation.land);

        prePanel.setTickerInfo(new TickerTupleQuote(tickerInfo));

        for (TickerChartTab tab : chartTabs) {
            BaseChart chart = tab.getChart();
            chart.setOrientation(BaseChart.Orientation.land);

            // A ticker is only given to charts that have none yet. Calling this again with another
            // ticker leaves those charts on their first ticker.
            if (chart.isTickersEmpty()) {
                chart.setTicker(tickerInfo);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    public void startRealTimeUpdates() {
        // Always makes a single real-time request. Push listeners are added only for push-type
        // users.
        requestRealTimeTicker();
        if (UserProfile.getCurrentUser().isPushType()) {
            registerMqttListeners();
        }
    }

    public void stopRealTimeUpdates() {
        cancelRealTimeRequest();
        unregisterMqttListeners();
    }

    private void cancelRealTimeRequest() {
        if (realTimeRequest != null) {
            realTimeRequest.cancel();
            realTimeRequest = null;
        }
    }

    final void requestRealTimeTicker() {
        if (realTimeRequest == null) {
            // The ticker id is sent as a decimal string, and the reply is delivered to
            // realTimeListener.
            realTimeRequest = TalvidorNetworkApi.getRealTimeTicker(String.valueOf(tickerInfo.tickerId), realTimeListener);
        }
    }

    /**
     * Although declared after its first use, it is initialised with the other fields before any
     * constructor body runs, so it is set before requestRealTimeTicker can be called.
     */
    private final RequestListener<TickerRealTimeBase> realTimeListener = new LandRealTimeListener(this);

    //////////////////////////////////////////////////////////////////////////////后台深度和推送/////////////////////////////////////////////////////////////////
    private void registerMqttListeners() {
        // Without a ticker, nothing is registered and the flag stays false, so a later call can
        // still subscribe.
        if (!mqttSubscribed) {
            if (tickerInfo != null) {
                mqttSubscribed = true;

                ArrayList<Integer> paramsList = new ArrayList<>();
                // Both subscriptions use a one-element list with this ticker's id.
                paramsList.add(tickerInfo.tickerId);

                MqttPushApi.getInstance().registerTickerRealTimeMessageListener(paramsList, tickerRealTimeMqttListener);
                MqttPushApi.getInstance().registerTickerDealDetailsMessageListener(paramsList, tickerDealMqttListener);
            }
        }
    }

    private void unregisterMqttListeners() {
        try {
            // The flag is cleared before removeAllListener is called, so it is reset even if that
            // call throws; exceptions are printed and swallowed.
            mqttSubscribed = false;
            MqttPushApi.getInstance().removeAllListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MqttPushMessageListener<ArrayList<TickerRealTimeBase>> tickerRealTimeMqttListener = new LandRealTimeMqttListener(this);

    private MqttPushMessageListener<ArrayList<TickerDeal>> tickerDealMqttListener = new LandDealListener(this);

    public TickerChartTab getCurrentTab() {
        return currentTab;
    }

    public void release() {
        // One try block covers all three steps, so an exception from an earlier step skips the
        // later ones.
        try {
            EventBus.getDefault().unregister(eventSubscriber);

            UserPollTimer.getInstance().removeCallback(autoRefreshCallback);

            stopRealTimeUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void refreshCurrentChart() {
        TickerChartTab tab = currentTab;
        if (tab != null) {
            BaseChart chart = tab.getChart();
            if (chart != null) {
                // Re-activates the visible tab's chart. Charts of other tabs are left alone.
                chart.setActive(true);
            }
        }
    }

    public class MainViewEventSubscriber {
        @Subscribe
        public void onChartStatusEvent(BaseChart.StateChange event) {
            // State changes from charts of non-selected tabs are ignored, so only the visible
            // chart drives the loading, error and content views.
            if (currentTab != null && event.chart == currentTab.getChart()) {
                setViewsVisibilityForFirstLoadStatus(event.state);
            }
        }

    }
}
