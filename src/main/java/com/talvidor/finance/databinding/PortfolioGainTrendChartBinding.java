/*
 * Holds typed references to the views of the portfolio_gain_trend_chart layout: a chart card at
 * the root, a content frame and six tab views. Instances come from inflate or bind, which check
 * the root tag before the constructor maps the view tree once into those fields. The binding
 * writes nothing into the views. The dirty flags only mark whether a rebind is pending,
 * invalidateAll sets them, and executeBindings clears them under the binding's lock.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.chart.view.PortfolioGainChartTab;
import com.talvidor.finance.portfolio.chart.view.PortfolioGainTrendChartCard;
import com.talvidor.finance.portfolio.holding.HoldingViewModel;

/**
 * This is a generated class.
 */
public class PortfolioGainTrendChartBinding extends android.databinding.ViewDataBinding {

    public final PortfolioGainTrendChartCard trendChart;
    public final FrameLayout contentView;
    public final PortfolioGainChartTab tabAll;
    public final PortfolioGainChartTab tabFromThisYear;
    public final PortfolioGainChartTab tabRecentFiveYear;
    public final PortfolioGainChartTab tabRecentOneYear;
    public final PortfolioGainChartTab tabRecentSixMonth;
    public final PortfolioGainChartTab tabRecentThreeMonth;

    /**
     * All ones until the first pass through executeBindings(). After that, invalidateAll() resets the flags to the single
     * bit 0x2.
     */
    private long mDirtyFlags = -1L;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root card, so these ids fill slots 1 to 7, and mapBindings is
        // asked for 8 slots.
        sViewsWithIds.put(R.id.smContentView, 1);
        sViewsWithIds.put(R.id.tab_recent_three_month_portfolio_gain, 2);
        sViewsWithIds.put(R.id.tab_recent_six_month_portfolio_gain, 3);
        sViewsWithIds.put(R.id.tab_from_this_year_portfolio_gain, 4);
        sViewsWithIds.put(R.id.tab_recent_one_year_portfolio_gain, 5);
        sViewsWithIds.put(R.id.tab_recent_five_year_portfolio_gain, 6);
        sViewsWithIds.put(R.id.tab_all_portfolio_gain, 7);
    }
    public PortfolioGainTrendChartBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The root itself is the chart card. Its layout tag is cleared so that a second bind() on
        // the same view fails the tag check.
        this.trendChart = (PortfolioGainTrendChartCard) bindings[0];
        this.trendChart.setTag(null);
        this.contentView = (FrameLayout) bindings[1];
        // Tab slots do not follow field order: tabAll comes from slot 7 and tabRecentThreeMonth
        // from slot 2, as set in the static block.
        this.tabAll = (PortfolioGainChartTab) bindings[7];
        this.tabFromThisYear = (PortfolioGainChartTab) bindings[4];
        this.tabRecentFiveYear = (PortfolioGainChartTab) bindings[6];
        this.tabRecentOneYear = (PortfolioGainChartTab) bindings[5];
        this.tabRecentSixMonth = (PortfolioGainChartTab) bindings[3];
        this.tabRecentThreeMonth = (PortfolioGainChartTab) bindings[2];
        setRootTag(root);
        // Until the first rebind runs, hasPendingBindings() returns true because the flags start
        // nonzero.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit rather than OR-ing, so after this call the flags hold
                // exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether the initial -1 or the 0x2 from
            // invalidateAll().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 24 is recognised. It returns true without storing the value, and any other id
        // gives false.
        switch(variableId) {
            case 24 : {
                return true;
            }
        }
        return false;
    }

    // The variable is accepted but not bound by this layout.
    public void setHolding(HoldingViewModel holding) {
    }
    public HoldingViewModel getHolding() { return null; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock shared with invalidateAll() is the whole work of a
            // pass here.
            mDirtyFlags = 0;
        }
    }
    public static PortfolioGainTrendChartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGainTrendChartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PortfolioGainTrendChartBinding)android.databinding.DataBindingUtil
            .inflate(inflater, R.layout.portfolio_gain_trend_chart, root, attachToRoot, bindingComponent);
    }
    public static PortfolioGainTrendChartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGainTrendChartBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, and relies on bind() to
        // verify the root tag.
        return bind(inflater.inflate(R.layout.portfolio_gain_trend_chart, null, false), bindingComponent);
    }
    public static PortfolioGainTrendChartBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGainTrendChartBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or with no tag, makes this throw with the actual tag in
        // the message.
        if (!"layout/portfolio_gain_trend_chart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioGainTrendChartBinding(bindingComponent, view);
    }
}
