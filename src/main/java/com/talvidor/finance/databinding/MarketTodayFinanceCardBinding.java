/*
 * Binds a layout whose only view, the root CardView, has no data attached, so the binding exposes
 * that view and nothing else. There are no variables: setVariable rejects every id, and
 * executeBindings only clears the dirty bits so that hasPendingBindings turns false. Instances
 * come from the static inflate and bind factories.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;

public class MarketTodayFinanceCardBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    // views
    public final CardView cardView;
    
    public MarketTodayFinanceCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot holds the root card.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, meaning a full rebind; no setter sets any other bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // No variables are declared, so every id is reported as not handled.
            return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are read and zeroed under the lock, and zeroing them is the only effect of
            // a pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static MarketTodayFinanceCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketTodayFinanceCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the card layout and returns its binding, cast to this type.
        return (MarketTodayFinanceCardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.market_today_finance_card, root, attachToRoot, bindingComponent);
    }
    public static MarketTodayFinanceCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketTodayFinanceCardBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.market_today_finance_card, null, false), bindingComponent);
    }
    public static MarketTodayFinanceCardBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketTodayFinanceCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root tag is not this layout's tag.
        if (!"layout/market_today_finance_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketTodayFinanceCardBinding(bindingComponent, view);
    }
}
