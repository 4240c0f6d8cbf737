/*
 * Wraps a section title layout that shows no data. It maps the single root LinearLayout and keeps
 * the same dirty-bit bookkeeping as the data rows, but has nothing to write. executeBindings only
 * clears the pending bits, so after the first pass hasPendingBindings returns false until
 * invalidateAll runs again. Each static inflate and bind factory checks the layout tag or goes
 * through DataBindingUtil, and ends in the constructor.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;

public class PortfolioTickerTradingSectionTitleBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; mapBindings fills only slot 0, the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    // pending change bits
    private long mDirtyFlags = -1L;

    public PortfolioTickerTradingSectionTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero local observer slots: nothing observable is read, so onFieldChange never has a slot
        // to report and always returns false.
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
            // 0x2 is the only bit ever set here, and executeBindings tests no bit. Any non-zero
            // value therefore just means that one pass is still due.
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
            // Id 24 is accepted and reported as set, but its value is not stored; any other id
            // returns false.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock is the whole pass, since no view here
        // depends on data.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static PortfolioTickerTradingSectionTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerTradingSectionTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PortfolioTickerTradingSectionTitleBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.portfolio_ticker_trading_section_title, root, attachToRoot, bindingComponent);
    }
    public static PortfolioTickerTradingSectionTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerTradingSectionTitleBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.portfolio_ticker_trading_section_title, null, false), bindingComponent);
    }
    public static PortfolioTickerTradingSectionTitleBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerTradingSectionTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's tag, throwing a RuntimeException
        // that names the tag found.
        if (!"layout/portfolio_ticker_trading_section_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerTradingSectionTitleBinding(bindingComponent, view);
    }
}
