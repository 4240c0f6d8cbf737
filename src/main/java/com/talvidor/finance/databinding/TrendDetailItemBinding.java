/*
 * Holds references to a trend detail row's time, price and volume views, with no bound variables
 * or expressions, so callers set the views' content directly. The views are found by resource id
 * through sViewsWithIds, and the class keeps only the dirty-flag bookkeeping that ViewDataBinding
 * requires.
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
import com.talvidor.finance.views.AutofitTextView;

public class TrendDetailItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final AutofitTextView priceView;
    public final AutofitTextView timeView;
    public final AutofitTextView volumeView;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public TrendDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: slot 0, the root, is found by its binding tag and so has it cleared, while
        // slots 1 to 3 come from the ids in the static block and keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView = (AutofitTextView) bindings[2];
        this.timeView = (AutofitTextView) bindings[1];
        this.volumeView = (AutofitTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since nothing else can be dirty; the next executeBindings clears
            // it.
            dirtyFlags = 0x1L;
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
        // There are no variables, so every id is reported as not set.
        switch (variableId) {
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super is given 0 observable slots, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only the flags are consumed; clearing them makes hasPendingBindings return false after
        // the pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static TrendDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TrendDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TrendDetailItemBinding)DataBindingUtil.inflate(inflater, R.layout.trend_detail_item, root, attachToRoot, bindingComponent);
    }
    public static TrendDetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TrendDetailItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.trend_detail_item, null, false), bindingComponent);
    }
    public static TrendDetailItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TrendDetailItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the tag layout/trend_detail_item_0 is rejected with a RuntimeException.
        if (!"layout/trend_detail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TrendDetailItemBinding(bindingComponent, view);
    }
    static {
        // These slot numbers must match the casts in the constructor: time 1, price 2, volume 3.
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.price, 2);
        sViewsWithIds.put(R.id.volume, 3);
    }
}
