/*
 * Binds the portfolio_ticker_holding_title layout, which has no variables in use and no observed
 * fields. The root LinearLayout is the only mapped view, and a rebind pass only clears the pending
 * flag. The static inflate overloads either go through DataBindingUtil or inflate the layout and
 * pass the view to bind. bind checks the layout tag before constructing the binding, and the
 * constructor then schedules one initial pass through invalidateAll.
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

public class PortfolioTickerHoldingTitleBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    private final LinearLayout root;

    public PortfolioTickerHoldingTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 0 is the number of observable field slots, so this binding keeps no field
        // registrations.
        super(bindingComponent, root, 0);
        // Maps a single view, the root at index 0, with no included layouts and no views looked up
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // Clears the tag used to find the root; setRootTag then stores this binding on the root
        // view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. Any non-zero value keeps hasPendingBindings
                // true until executeBindings clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // Id 24 is reported as set, but the value is dropped, so getViewModel keeps
                // returning null.
                case 24 :
                    // not used, ignore
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }
    public void setViewModel(Object viewModel) {
        // not used, ignore
    }

    public Object getViewModel() {
        return null;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; with no views to update, clearing them is the
        // pass's only effect.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static PortfolioTickerHoldingTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerHoldingTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PortfolioTickerHoldingTitleBinding)DataBindingUtil.inflate(inflater, R.layout.portfolio_ticker_holding_title, root, attachToRoot, bindingComponent);
    }
    public static PortfolioTickerHoldingTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerHoldingTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.portfolio_ticker_holding_title, null, false), bindingComponent);
    }
    public static PortfolioTickerHoldingTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerHoldingTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout; a null tag also fails the equals check and
        // throws.
        if (!"layout/portfolio_ticker_holding_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerHoldingTitleBinding(bindingComponent, view);
    }
}
