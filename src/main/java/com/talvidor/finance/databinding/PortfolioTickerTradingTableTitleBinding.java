/*
 * Wraps a table title layout that binds no data. It maps its one root LinearLayout and runs the
 * usual invalidate, rebind and clear cycle on mDirtyFlags, but executeBindings writes nothing and
 * only resets the bits. After the first pass, hasPendingBindings stays false until invalidateAll
 * is called again. Each static inflate and bind factory checks the layout tag or goes through
 * DataBindingUtil, and ends in the constructor.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;

public class PortfolioTickerTradingTableTitleBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null: no view is found by id, and mapBindings returns a single slot holding the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    // pending change bits
    private long mDirtyFlags = -1L;

    public PortfolioTickerTradingTableTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observer slots are reserved because nothing observable is read.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit used; since executeBindings inspects none, a non-zero value simply
            // marks one pass as due.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 24 returns true without storing anything; all other ids return false.
            case 24:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(Object Item) {
    }
    public Object getItem() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observer slots registered there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits under the lock is all the pass does; no view depends on data.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static PortfolioTickerTradingTableTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerTradingTableTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PortfolioTickerTradingTableTitleBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.portfolio_ticker_trading_table_title, root, attachToRoot, bindingComponent);
    }
    public static PortfolioTickerTradingTableTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerTradingTableTitleBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Builds the view with no parent and lets bind verify the root tag.
        return bind(inflater.inflate(R.layout.portfolio_ticker_trading_table_title, null, false), bindingComponent);
    }
    public static PortfolioTickerTradingTableTitleBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerTradingTableTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag causes a RuntimeException that includes the tag
        // actually found.
        if (!"layout/portfolio_ticker_trading_table_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerTradingTableTitleBinding(bindingComponent, view);
    }
}
