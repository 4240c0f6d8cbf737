/*
 * Wraps a title-row layout that has no bound data: the binding keeps its single root view, and
 * every rebind only clears the dirty bits. setVariable accepts id 24, but the value is dropped, so
 * getData always returns null.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;

public class PortfolioTickerClosedHoldingTitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout container;
    /**
     * Bit 0x2 means everything, and there are no variable or field bits.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PortfolioTickerClosedHoldingTitleBinding(DataBindingComponent bindingComponent, View root) {
        // There are no observable slots, so onFieldChange never has a change to report.
        super(bindingComponent, root, 0);
        // There is one tagged view, the root container at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next pass clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 24 is reported as set, so a caller can bind it without error even though setData
            // keeps nothing.
            case 24:
                setData(variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(Object Data) {
        // nothing in this layout depends on the variable
    }

    public Object getData() {
        // This always returns null because setData stores nothing.
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the pending bits, so no view is updated and hasPendingBindings
        // turns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PortfolioTickerClosedHoldingTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioTickerClosedHoldingTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.portfolio_ticker_closed_holding_title, root, attachToRoot, bindingComponent);
    }

    public static PortfolioTickerClosedHoldingTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioTickerClosedHoldingTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.portfolio_ticker_closed_holding_title, null, false), bindingComponent);
    }

    public static PortfolioTickerClosedHoldingTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioTickerClosedHoldingTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag.
        if (!"layout/portfolio_ticker_closed_holding_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerClosedHoldingTitleBinding(bindingComponent, view);
    }
}
