/*
 * Finds the name text and the selection image of one row in a portfolio drop-down and exposes them
 * for other code to set; no variables are bound. invalidateAll sets dirtyFlags to 0x1, the only
 * bit this binding uses, and executeBindings clears it under the object's lock. The static inflate
 * and bind methods create instances and check the view's tag against this layout.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;

public class PortfolioPopupMenuItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The name and the image take slots 1 and 2. Slot 0 is the root layout, which is found without
     * an entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final TextView name;
    public final ImageView selectedImage;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.portfolio_dropdown_name, 1);
        sViewsWithIds.put(R.id.portfolio_dropdown_selected_image, 2);
    }

    public PortfolioPopupMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, name and selectedImage, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[1];
        this.selectedImage = (ImageView) bindings[2];
        // Stores the binding on the root view, then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit is 0x1 here because this binding has no variable bits ahead of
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
        // No variable id is accepted, so every call reports false and nothing is stored.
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
            dirtyFlags = this.dirtyFlags;
            // Clearing the bit under the lock is all a pass does.
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    public static PortfolioPopupMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioPopupMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the root can be attached to the given parent when
        // attachToRoot is true.
        return (PortfolioPopupMenuItemBinding)DataBindingUtil.inflate(inflater, R.layout.portfolio_popup_menu_item, root, attachToRoot, bindingComponent);
    }
    public static PortfolioPopupMenuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioPopupMenuItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.portfolio_popup_menu_item, null, false), bindingComponent);
    }
    public static PortfolioPopupMenuItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioPopupMenuItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // check tag
        if (!"layout/portfolio_popup_menu_item_0".equals(view.getTag())) {
            // A view with no tag fails too, because equals on null returns false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioPopupMenuItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
