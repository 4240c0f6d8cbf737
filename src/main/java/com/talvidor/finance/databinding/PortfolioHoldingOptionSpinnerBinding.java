/*
 * Holds references to a spinner row's two views, the root LinearLayout and a Spinner, which
 * mapBindings finds once; no data is bound to them. dirtyFlags only records that a pass is
 * pending. invalidateAll sets it to 0x2, and executeBindings clears it under the object's lock, so
 * hasPendingBindings reports false after the first pass. The static inflate and bind methods
 * create instances, and bind refuses any view whose tag does not name this layout.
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
import android.widget.Spinner;

import com.talvidor.finance.R;

public class PortfolioHoldingOptionSpinnerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the spinner's id is listed, in slot 1. Slot 0 of the bindings array is the root
     * LinearLayout, which is found without an entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final Spinner spinner;
    private final LinearLayout contentView;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.smContentView, 1);
    }

    public PortfolioHoldingOptionSpinnerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, 0 for the root layout and 1 for the spinner, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.contentView = (LinearLayout) bindings[0];
        this.contentView.setTag(null);
        this.spinner = (Spinner) bindings[1];
        setRootTag(root);
        // Marks the binding fully dirty and schedules the first executeBindings, so
        // hasPendingBindings is true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit instead of adding to them.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            case 24 :
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(java.lang.Object ViewModel) {
        // not used, ignore
    }
    public java.lang.Object getViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is all a pass does here; nothing is written to the
            // views.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    public static PortfolioHoldingOptionSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioHoldingOptionSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the root can be attached to the given parent when
        // attachToRoot is true.
        return (PortfolioHoldingOptionSpinnerBinding)DataBindingUtil.inflate(inflater, R.layout.portfolio_holding_option_spinner, root, attachToRoot, bindingComponent);
    }
    public static PortfolioHoldingOptionSpinnerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioHoldingOptionSpinnerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and does not attach the root, then checks its tag in bind.
        return bind(inflater.inflate(R.layout.portfolio_holding_option_spinner, null, false), bindingComponent);
    }
    public static PortfolioHoldingOptionSpinnerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioHoldingOptionSpinnerBinding bind(View view, DataBindingComponent bindingComponent) {
        // check tag
        if (!"layout/portfolio_holding_option_spinner_0".equals(view.getTag())) {
            // A view with no tag fails too, because equals on null returns false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioHoldingOptionSpinnerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
