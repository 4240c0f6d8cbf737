/*
 * A card with six range tabs above a single PortfolioGainChartView; each tab carries its own
 * StockTrendChart. When attached to a window it rebuilds the chart view and the tab charts,
 * attaches the first tab's chart and selects that tab 200 ms later through the Handler. Clicks
 * select other tabs through TabClickListener. Selecting a tab detaches the previous chart,
 * restyles every tab from theme attributes, attaches the new chart and hands it to the chart view.
 * On detach, every tab's chart is detached.
 */
package com.talvidor.finance.portfolio.chart.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.portfolio.chart.DayChartRule;
import com.talvidor.finance.portfolio.chart.FiveYearGainChart;
import com.talvidor.finance.portfolio.chart.IntervalChartRule;
import com.talvidor.finance.portfolio.chart.OneYearGainChart;
import com.talvidor.finance.portfolio.chart.SixMonthGainChart;
import com.talvidor.finance.portfolio.chart.StockTrendChart;
import com.talvidor.finance.portfolio.chart.ThreeMonthGainChart;

public class PortfolioGainTrendChartCard extends LinearLayout {
    private PortfolioGainChartTab[] tabs;
    private PortfolioGainChartView currentChart;
    private PortfolioGainChartTab selectedTab;
    /**
     * Must be set before the card is attached, because initTabs copies it into each new chart at
     * that point.
     */
    private String portfolioId;
    /**
     * Created on the constructing thread, so the delayed tab selection runs on that thread's
     * looper.
     */
    private Handler handler = new Handler();
    private final View.OnClickListener tabClickListener = new TabClickListener(this);

    public PortfolioGainTrendChartCard(Context context) {
        super(context);
    }

    public PortfolioGainTrendChartCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortfolioGainTrendChartCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final void selectTab(PortfolioGainChartTab selectedTab, boolean force) {
        // Choosing the current tab again does nothing unless force is set. Force is also passed to
        // setChart, so the chart view binds the same chart again.
        if (this.selectedTab != selectedTab || force) {
            if (this.selectedTab != null) {
                // The outgoing tab's chart is detached from this card before the new chart is
                // attached.
                detachChart(this.selectedTab.getGainChart());
            }
            this.selectedTab = selectedTab;
            for (PortfolioGainChartTab chartTab : tabs) {
                boolean selected = chartTab == selectedTab;
                chartTab.setSelected(selected);
                // The selected tab gets the c501 background and c301 text, and the others get c102
                // and c302, all resolved from the current theme.
                chartTab.setBackgroundColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(chartTab.isSelected() ? R.attr.c501 : R.attr.c102)));
                chartTab.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(chartTab.isSelected() ? R.attr.c301: R.attr.c302)));
            }
            StockTrendChart chart = selectedTab.getGainChart();

            attachChart(chart);

            // Rebinds the chart view, which sets the chart's bounds and redraws unless it is the
            // same chart and force is false.
            currentChart.setChart(chart, force);
        }
    }

    private void attachChart(StockTrendChart chart) {
        // These guards make attach and detach idempotent, so the early attach in
        // onAttachedToWindow and a later selection do not attach a chart twice. A tab with no
        // chart is skipped.
        if (chart == null || chart.isAttached()) return;

        chart.attach(this);
    }

    private void detachChart(StockTrendChart chart) {
        if (chart == null || !chart.isAttached()) return;

        chart.detach(this);
    }

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reset because initTabs gives every tab a new chart, so the delayed selectTab must run in
        // full even if the first tab was selected before.
        selectedTab = null;
        initTabs();
        for (PortfolioGainChartTab tab : tabs) {
            tab.setOnClickListener(tabClickListener);
        }

        // Index 0 of the tabs array built by initTabs, the three-month tab, is the default.
        PortfolioGainChartTab defaultTab = tabs[0];

        // The default chart is attached now, so the delayed selection finds it already attached
        // and only binds it to the chart view.
        attachChart(defaultTab.getGainChart());

        // Runs selectTab for the default tab 200 ms later on the handler's thread, with force
        // false.
        handler.postDelayed(new TabSelectRunnable(this, defaultTab), 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Every tab's chart is detached, not only the selected one; detachChart skips any chart
        // that is already detached.
        for (PortfolioGainChartTab chartTab : tabs) {
            detachChart(chartTab.getGainChart());
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initTabs() {
        // The content frame is emptied and given a new chart view on each attach, so only this
        // attach's chart view remains in it.
        FrameLayout contentView = (FrameLayout)findViewById(R.id.smContentView);
        contentView.removeAllViews();
        PortfolioGainChartView chartView = new PortfolioGainChartView(getContext());
        contentView.addView(chartView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentChart = chartView;

        // Each tab found by id gets a new chart of its own kind, carrying the current portfolioId.
        PortfolioGainChartTab recentThreeMonth = (PortfolioGainChartTab)findViewById(R.id.tab_recent_three_month_portfolio_gain);
        ThreeMonthGainChart threeMonthChart = new ThreeMonthGainChart();
        threeMonthChart.setPortfolioId(portfolioId);
        recentThreeMonth.setGainChart(threeMonthChart);

        PortfolioGainChartTab recentSixMonth = (PortfolioGainChartTab)findViewById(R.id.tab_recent_six_month_portfolio_gain);
        SixMonthGainChart sixMonthChart = new SixMonthGainChart();
        sixMonthChart.setPortfolioId(portfolioId);
        recentSixMonth.setGainChart(sixMonthChart);

        PortfolioGainChartTab fromThisYear = (PortfolioGainChartTab)findViewById(R.id.tab_from_this_year_portfolio_gain);
        IntervalChartRule intervalChartRule = new IntervalChartRule();
        intervalChartRule.setPortfolioId(portfolioId);
        fromThisYear.setGainChart(intervalChartRule);

        PortfolioGainChartTab recentOneYear = (PortfolioGainChartTab)findViewById(R.id.tab_recent_one_year_portfolio_gain);
        OneYearGainChart oneYearChart = new OneYearGainChart();
        oneYearChart.setPortfolioId(portfolioId);
        recentOneYear.setGainChart(oneYearChart);

        PortfolioGainChartTab recentFiveYear = (PortfolioGainChartTab)findViewById(R.id.tab_recent_five_year_portfolio_gain);
        FiveYearGainChart fiveYearChart = new FiveYearGainChart();
        fiveYearChart.setPortfolioId(portfolioId);
        recentFiveYear.setGainChart(fiveYearChart);

        PortfolioGainChartTab allHistory = (PortfolioGainChartTab)findViewById(R.id.tab_all_portfolio_gain);
        DayChartRule dayChartRule = new DayChartRule();
        dayChartRule.setPortfolioId(portfolioId);
        allHistory.setGainChart(dayChartRule);

        // This order sets the default tab at index 0 and the order in which selectTab restyles the
        // tabs.
        tabs = new PortfolioGainChartTab[] { recentThreeMonth, recentSixMonth, fromThisYear, recentOneYear, recentFiveYear, allHistory };
    }
}
