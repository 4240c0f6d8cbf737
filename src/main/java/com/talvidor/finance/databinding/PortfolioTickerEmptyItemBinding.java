/*
 * Binds an empty portfolio ticker row whose only mapped view is its root LinearLayout; it has no
 * bound data and watches no observables. The constructor maps that single slot and calls
 * invalidateAll, which sets bit 0x2, and executeBindings only takes and clears the flags, so a
 * pass changes no view. The inflate and bind factories check the root view's tag for this layout
 * before constructing.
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
import com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel;

public class PortfolioTickerEmptyItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no view is looked up by id; mapBindings then fills only the tagged root.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;

    public PortfolioTickerEmptyItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero watched observables, so no field change is ever delivered.
        super(bindingComponent, root, 0);
        // A single slot, index 0, holding the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit, so hasPendingBindings reports true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the sole flag this binding uses.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 13 is reported as set without storing the value.
            case 13 :
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setHolding(PortfolioTickerGainViewModel Holding) {
    }
    public PortfolioTickerGainViewModel getHolding() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is no change to map to a flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, since no view depends on data.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    public static PortfolioTickerEmptyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerEmptyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding that matches it.
        return (PortfolioTickerEmptyItemBinding)DataBindingUtil.inflate(inflater, R.layout.portfolio_ticker_empty_item, root, attachToRoot, bindingComponent);
    }
    public static PortfolioTickerEmptyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerEmptyItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and then bound, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.portfolio_ticker_empty_item, null, false), bindingComponent);
    }
    public static PortfolioTickerEmptyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerEmptyItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's makes bind throw instead of mapping the wrong
        // views.
        if (!"layout/portfolio_ticker_empty_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerEmptyItemBinding(bindingComponent, view);
    }
}
