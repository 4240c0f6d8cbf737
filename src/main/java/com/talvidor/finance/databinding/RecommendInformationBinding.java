/*
 * Binding for the recommend-information layout, whose only bound view is its root, a
 * CustomSwipeRefreshLayout exposed as swipeRefreshLayout. It declares no variables and no
 * observable fields. setVariable therefore always returns false, and executeBindings only clears
 * the dirty flags. The static inflate and bind methods create it, and bind rejects any root that
 * lacks this layout's tag.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;

public class RecommendInformationBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; the single slot is the root, found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.talvidor.finance.views.CustomSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;
    public RecommendInformationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.swipeRefreshLayout = (com.talvidor.finance.views.CustomSwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x1, so hasPendingBindings reports true until the next executeBindings
                // clears it, even though no view changes.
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
        // No variable ids are accepted, so every call reports false.
        boolean variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (zero slots passed to super), so no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole bind, since no view here takes a bound value.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    public static RecommendInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecommendInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (RecommendInformationBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_information, root, attachToRoot, bindingComponent);
    }
    public static RecommendInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecommendInformationBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so bind's tag check applies.
        return bind(inflater.inflate(R.layout.fragment_recommend_information, null, false), bindingComponent);
    }
    public static RecommendInformationBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecommendInformationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root without this layout's tag, including one with no tag, throws RuntimeException.
        if (!"layout/fragment_recommend_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendInformationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
