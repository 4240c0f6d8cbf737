/*
 * Binds the add_more_item layout: a root LinearLayout that holds one inner LinearLayout, found by
 * its resource id and exposed as addMoreView. Every static inflate and bind method ends in the
 * constructor, which maps the views and then calls invalidateAll so that a first pass is
 * scheduled. No view takes a value from a variable, so executeBindings only takes and clears the
 * dirty bits.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.R;

public class AddMoreItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the array from mapBindings holds the view with this id, and slot 0 holds the
        // root, which is why the constructor asks mapBindings for 2 slots.
        sViewsWithIds.put(R.id.add_more, 1);
    }

    // views
    public final LinearLayout addMoreView;
    private final LinearLayout container;

    /**
     * Copies and clears the bits under the lock, so a call to invalidateAll during or after the
     * pass sets fresh bits rather than being lost; no view depends on them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    public AddMoreItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.addMoreView = (LinearLayout) bindings[1];
        this.container = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then ties this binding to the
        // root, so a later bind on the same view fails the tag check.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and any non-zero value keeps
                // hasPendingBindings true until the next pass clears it.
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
            // the data variable is accepted but not stored
            case 24 :
                break;
            default :
                variableSet = false;
            break;
        }
        // Any id other than 24 returns false, which tells the caller this layout has no such
        // variable.
        return variableSet;
    }
    public void setData(Object data) {
    }
    public Object getData() {
        return null;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public static AddMoreItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AddMoreItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and returns the binding for this layout,
        // so the parent's layout params apply.
        return (AddMoreItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.add_more_item, root, attachToRoot, bindingComponent);
    }
    public static AddMoreItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AddMoreItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent; the new root still carries its layout tag, so bind's check
        // passes.
        return bind(inflater.inflate(R.layout.add_more_item, null, false), bindingComponent);
    }
    public static AddMoreItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AddMoreItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound (its tag was cleared by the
        // constructor), fails here with a RuntimeException.
        if (!"layout/add_more_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddMoreItemBinding(bindingComponent, view);
    }
}
