/*
 * Holds the root layout, a ViewPager and a CircleViewPageIndicator for the watch-list pager
 * layout. It binds no data, so callers work with the two public view fields directly. The item
 * accessors and variable id 24 are accepted without effect, no observables are registered, and
 * executeBindings only clears the pending bits.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.views.CircleViewPageIndicator;

public class WatchListViewPagerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CircleViewPageIndicator pageIndicator;
    private final LinearLayout rootLayout;
    public final ViewPager viewPager;
    /**
     * -1 marks work as pending until the constructor's invalidateAll sets 0x2, the only bit this
     * binding uses. hasPendingBindings reports true until the next executeBindings clears it.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Both views are found by id, at indexes 1 and 2, so the constructor does not clear their
        // tags.
        sViewsWithIds.put(R.id.watch_list_view_pager, 1);
        sViewsWithIds.put(R.id.page_indicator, 2);
    }

    /**
     * Accepts any value and discards it; getItem always returns null.
     */
    public void setItem(Object item) {
    }

    public Object getItem() {
        return null;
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
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public WatchListViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots and three views in the bindings array; only the root's tag is
        // cleared.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageIndicator = (CircleViewPageIndicator) bindings[2];
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 24 returns true, but nothing is kept; any other id returns false.
            case 24:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change can reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is the whole pass, and that is enough to make hasPendingBindings
        // return false.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static WatchListViewPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListViewPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (WatchListViewPagerBinding) DataBindingUtil.inflate(inflater, R.layout.watch_list_view_pager, root, attachToRoot, bindingComponent);
    }

    public static WatchListViewPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListViewPagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.watch_list_view_pager, null, false), bindingComponent);
    }

    public static WatchListViewPagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListViewPagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's binding tag is rejected with a RuntimeException.
        if (!"layout/watch_list_view_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WatchListViewPagerBinding(bindingComponent, view);
    }
}
