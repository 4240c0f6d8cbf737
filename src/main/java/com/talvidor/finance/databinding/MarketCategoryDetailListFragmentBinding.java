/*
 * Holds typed references to the views of a screen with a back button, a title and a content frame,
 * and binds no data. It declares no variables and watches no observables, so its only binding work
 * is clearing dirtyFlags. Callers use the public fields to set the title, handle the back button
 * and place content in mainView.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.views.TintableImageView;

public class MarketCategoryDetailListFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array: back button 1, title 2, main frame 3.
     * mapBindings finds these by id, while slot 0, the root, is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvidor.finance.R.id.back_id, 1);
        sViewsWithIds.put(com.talvidor.finance.R.id.action_bar_title, 2);
        sViewsWithIds.put(com.talvidor.finance.R.id.main_view, 3);
    }

    private long dirtyFlags = -1L;
    public final TextView actionBarTitle;
    public final TintableImageView backButton;
    public final FrameLayout mainView;
    private final LinearLayout rootLayout;

    public MarketCategoryDetailListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots are reserved, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionBarTitle = ((TextView) bindings[2]);
        this.backButton = ((TintableImageView) bindings[1]);
        this.mainView = ((FrameLayout) bindings[3]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Only the root carries a binding tag to clear, because the other three views were matched
        // by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, and executeBindings does nothing with it
                // but clear it.
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every variable id returns false, since the layout declares none.
            switch(variableId) {
                default :
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to zero under the lock and does nothing else, so hasPendingBindings
        // turns false after one pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static MarketCategoryDetailListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MarketCategoryDetailListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MarketCategoryDetailListFragmentBinding)DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.market_category_detail_list_fragment, root, attachToRoot, bindingComponent);
    }

    public static MarketCategoryDetailListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MarketCategoryDetailListFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.market_category_detail_list_fragment, null, false), bindingComponent);
    }

    public static MarketCategoryDetailListFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MarketCategoryDetailListFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root view's tag names this layout, which guards against binding a
        // different layout's views.
        if (!"layout/market_category_detail_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketCategoryDetailListFragmentBinding(bindingComponent, view);
    }
}
