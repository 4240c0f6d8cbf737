/*
 * Binds one section row of the category selection list. The title comes from a CategoryGroup, and
 * a nested grid is fed from that group's observable item list together with the current
 * CategoryModel. The dirty bits are 1 for a change inside the group's list, 2 for a new group, 4
 * for a new model and 8 for a full rebind. executeBindings registers the list in observer slot 0,
 * so list changes mark bit 1 and rebind the grid without touching the title. The grid is rebound
 * on any bit, the title only on bits 2 or 8.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.settings.b.CategoryGroup;
import com.talvidor.finance.settings.b.CategoryModel;
import com.talvidor.finance.settings.b.CountryGridAdapter;
import com.talvidor.finance.utils.customize.CustomizeItem;

public class SettingCustomizeCategorySelectionItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RecyclerView recyclerView;
    private final LinearLayout root;
    private final TextView title;
    private CategoryGroup item;
    private CategoryModel selection;

    private long mDirtyFlags = -1L;

    public SettingCustomizeCategorySelectionItemBinding(DataBindingComponent bindingComponent, View root) {
        // One local observable slot, used for item.items.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = ((RecyclerView) bindings[2]);
        this.recyclerView.setTag(null);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.title = ((TextView) bindings[1]);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 8 lies inside both masks 0xf and 0xa, so a full invalidation rebinds the
                // title and the grid.
                mDirtyFlags = 8L;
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
        // variable ids come from the generated BR class
        boolean variableSet = true;
        switch (variableId) {
            // Id 24 sets the group and id 38 the model; other ids return false.
            case 24:
                setItem(((CategoryGroup) variable));
                break;
            case 38:
                setSelection(((CategoryModel) variable));
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 2 reaches both the title and the grid, and the next pass re-points the list registration
     * at the new group's items.
     */
    public void setItem( CategoryGroup item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public CategoryGroup getItem() {
        return item;
    }
    /**
     * Bit 4 rebinds only the grid, since the title mask 0xa leaves it out.
     */
    public void setSelection( CategoryModel selection) {
        this.selection = selection;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public CategoryModel getSelection() {
        return selection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds item.items, so the cast matches what was registered.
                changed = onChangeItemCategory((android.databinding.ObservableArrayList<CustomizeItem>) object, fieldId);
                break;
        }
        return changed;
    }
    private boolean onChangeItemCategory(android.databinding.ObservableArrayList<CustomizeItem> ItemCategory, int fieldId) {
        boolean changed = false;
        switch (fieldId) {
            // List listeners report with field id 0, which marks bit 1; other ids are ignored and
            // return false.
            case 0:
            {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                changed = true;
                break;
            }
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CategoryGroup item = this.item;
        CategoryModel selection = this.selection;
        String titleItem = null;
        android.databinding.ObservableArrayList<CustomizeItem> itemCategory = null;

        // Example: adding to the current group's list gives dirtyFlags 1. Since 1 & 0xf is
        // non-zero the grid is rebound, but 1 & 0xa is zero, so the title keeps its text.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {
                if(item != null) {
                    // read item.title
                    titleItem = item.title;
                }
            }


                if(item != null) {
                    // read item.items
                    itemCategory = item.items;
                }
            // Runs on every pass, so a replaced group's list takes over slot 0 and a null group
            // leaves the slot empty.
            updateRegistration(0, itemCategory);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The list is passed even when null, together with the model and a constant false.
            CountryGridAdapter.bindCustomGrid(this.recyclerView, itemCategory, false, selection);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null group the title is set to null.
            TextViewBindingAdapter.setText(this.title, titleItem);
        }
    }


    public static SettingCustomizeCategorySelectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SettingCustomizeCategorySelectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SettingCustomizeCategorySelectionItemBinding)DataBindingUtil.inflate(inflater, R.layout.setting_customize_category_selection_item, root, attachToRoot, bindingComponent);
    }

    public static SettingCustomizeCategorySelectionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SettingCustomizeCategorySelectionItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.setting_customize_category_selection_item, null, false), bindingComponent);
    }

    public static SettingCustomizeCategorySelectionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SettingCustomizeCategorySelectionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; anything else throws.
        if (!"layout/setting_customize_category_selection_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingCustomizeCategorySelectionItemBinding(bindingComponent, view);
    }
}
