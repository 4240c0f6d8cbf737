/*
 * Wraps a single tintable image that is both the root and the only view of a watch-list grid item,
 * and no expression updates it. Creation goes through the static inflate and bind methods, and a
 * bind pass only clears the dirty flags.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.views.TintableImageView;

public class WatchListAddIndexGridItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TintableImageView imageView;
    private long dirtyFlags = -1;

    public WatchListAddIndexGridItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot, index 0, holds the root, which is the image view itself; with no id map,
        // its binding tag is what locates it.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.imageView = (TintableImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set so the first pass runs; with nothing to bind, that pass only clears
        // the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings has consumed the bit set by invalidateAll.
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
        switch (variableId) {
            case 24 :
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(Object model) {
    }

    public Object getModel() {

        return null ;
    }

    /**
     * No observables are registered, so there is nothing for a field change to mark dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Consumes the flags under the lock; no view needs updating.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static WatchListAddIndexGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static WatchListAddIndexGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on this layout resolving to this binding class.
        return (WatchListAddIndexGridItemBinding)DataBindingUtil.inflate(inflater, R.layout.watch_list_add_index_grid_item, root, attachToRoot, bindingComponent);
    }
    public static WatchListAddIndexGridItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static WatchListAddIndexGridItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.watch_list_add_index_grid_item, null, false), bindingComponent);
    }
    public static WatchListAddIndexGridItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static WatchListAddIndexGridItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged layout/watch_list_add_index_grid_item_0, a null tag included, raises
        // a RuntimeException.
        if (!"layout/watch_list_add_index_grid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WatchListAddIndexGridItemBinding(bindingComponent, view);
    }
}
