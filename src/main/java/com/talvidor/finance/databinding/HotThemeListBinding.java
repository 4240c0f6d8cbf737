/*
 * Wraps the hot-theme list layout so callers reach its RecyclerView through a field instead of a
 * view lookup. Every static inflate and bind path ends in the constructor. The constructor maps
 * two views (the root LinearLayout at index 0 and the list at index 1) and schedules a first pass
 * through executeBindings. The flag, model and item accessors and setVariable keep no state.
 * executeBindings therefore only snapshots and clears the dirty flags and never writes to a view.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.information.newslist.NewsItemViewModel;
import com.talvidor.finance.networkapi.beans.NewsItem;

public class HotThemeListBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the list's view id to slot 1 of the mapBindings array, so the RecyclerView is located
     * by its id rather than by a tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.information_hot_theme_recyclerview, 1);
    }
    // views
    private final LinearLayout rootLayout;

    public HotThemeListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is reset here; the list was located through sViewsWithIds rather
        // than by tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a flag raised by another thread during a
        // rebind is not lost and is left for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit; any nonzero value makes hasPendingBindings report true
            // until executeBindings clears it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Ids 17, 24 and 42 are reported as handled without storing anything; any other id
            // returns false.
            case 17 :
            case 24 :
            case 42 :
                return true;
        }
        return false;
    }

    public void setFlag(boolean Flag) {
    }
    public boolean isFlag() {
        return false;
    }
    public void setModel(NewsItemViewModel Model) {
    }
    public NewsItemViewModel getModel() {
        return null;
    }
    public void setItem(NewsItem Item) {
    }
    public NewsItem getItem() {
        return null;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    public static HotThemeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HotThemeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (HotThemeListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.information_hot_theme_list, root, attachToRoot, bindingComponent);
    }
    public static HotThemeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HotThemeListBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.information_hot_theme_list, null, false), bindingComponent);
    }
    public static HotThemeListBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HotThemeListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's key, so a view inflated from any other layout
        // fails here with a RuntimeException that shows the tag found.
        if (!"layout/information_hot_theme_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HotThemeListBinding(bindingComponent, view);
    }
    public final RecyclerView recyclerView;
    /**
     * The field initializer runs before the constructor body, so -1 (all bits set) holds only
     * until invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;
}
