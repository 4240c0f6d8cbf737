/*
 * Wraps the talvidor_market_stock_today_economy layout and exposes its root LinearLayout. It has
 * no variables and no observable fields: setVariable rejects every id, onFieldChange never
 * requests a rebind and executeBindings only clears the dirty flags. What the binding adds is view
 * lookup and the root-tag check in bind.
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

public class MarketStockTodayEconomyBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view needed is the root, which mapBindings finds by its tag at index
     * 0.
     */
    private static final SparseIntArray sViewIdMap = null;

    // views
    public final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MarketStockTodayEconomyBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so onFieldChange never has a field to hear from.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks a pass as pending; hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Every variable id is rejected, so setting a variable on this binding has no effect
            // and returns false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static MarketStockTodayEconomyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MarketStockTodayEconomyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MarketStockTodayEconomyBinding)DataBindingUtil.inflate(inflater, R.layout.talvidor_market_stock_today_economy, root, attachToRoot, bindingComponent);
    }
    public static MarketStockTodayEconomyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MarketStockTodayEconomyBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and runs bind on the new root.
        return bind(inflater.inflate(R.layout.talvidor_market_stock_today_economy, null, false), bindingComponent);
    }
    public static MarketStockTodayEconomyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MarketStockTodayEconomyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view is the root of
        // talvidor_market_stock_today_economy.
        if (!"layout/talvidor_market_stock_today_economy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketStockTodayEconomyBinding(bindingComponent, view);
    }
}
