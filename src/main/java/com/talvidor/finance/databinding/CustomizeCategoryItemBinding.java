/*
 * Binds one customize_category_item entry to a CustomizeGroup. The group's type becomes a title
 * that is hidden when empty, and the group's observable item list feeds a nested grid RecyclerView
 * through CustomizeGridAdapter.bindGridWithoutListener. The list is registered as observable 0, so
 * changes to its contents mark bit 0x1 and rebind only the grid. Setting a new group marks 0x2 and
 * refreshes both the title and the grid.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.utils.custom.CustomizeGroup;
import com.talvidor.finance.utils.customize.CustomizeGridAdapter;
import com.talvidor.finance.utils.customize.CustomizeItem;

public class CustomizeCategoryItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final RecyclerView recyclerView;
    private final LinearLayout container;
    private final TextView titleText;
    // variables
    private CustomizeGroup mItem;
    /**
     * Dirty bits: 0x1 item list contents, 0x2 group, 0x4 full rebind; -1 sets all of them for the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Masks 0x6 and 0x7 both contain 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public CustomizeCategoryItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the group's item list.
        super(bindingComponent, root, 1);
        // Three slots, all from binding tags; no views are looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 24 maps to setItem; other ids return false.
        if (24 == variableId) {
            setItem((CustomizeGroup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(CustomizeGroup Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 falls in both masks, so both the title and the grid are refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public CustomizeGroup getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((android.databinding.ObservableArrayList<CustomizeItem>) observable, fieldId);
        }
        return false;
    }
    private boolean onItemsChanged(android.databinding.ObservableArrayList<CustomizeItem> item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled; it sets the list bit so the grid is rebound on the next
            // pass.
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomizeGroup item = mItem;
        java.lang.String itemType = null;
        android.databinding.ObservableArrayList<CustomizeItem> itemItems = null;
        int titleVisibility = 0;
        boolean itemFlag;

        // Example: adding to the list sets only 0x1. Mask 0x7 matches and 0x6 does not, so the
        // type is not reread and the title is left alone, while the list is reread, registered
        // again and rebound.
        if (((dirtyFlags & 0x7L) != 0)) {

            if (((dirtyFlags & 0x6L) != 0)) {

                if(item != null) {
                    // read item.type
                    itemType = item.type;
                }

                // TextUtils.isEmpty is true for a null or zero-length type, which covers a null
                // group; the title is then GONE (8), otherwise VISIBLE (0).
                boolean typeEmpty = TextUtils.isEmpty(itemType);
                if((dirtyFlags & 0x6L) != 0) {
                        if(typeEmpty) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                }
                titleVisibility = typeEmpty ? 8 : 0;
            }
            if(item != null) {
                // read item.items
                itemItems = item.items;
                // fixed to true for any group
                itemFlag = true;
            } else {
                itemFlag = false;
            }

            // With a null group this registers null, which drops the listener on any earlier list.
            updateRegistration(0, itemItems);
        } else {
            // Assigned only so itemFlag is definitely assigned; the grid call below needs the same
            // bits and is skipped on this path.
            itemFlag = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null group passes a null list and false.
            CustomizeGridAdapter.bindGridWithoutListener(this.recyclerView, itemItems, itemFlag);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemType);
            this.titleText.setVisibility(titleVisibility);
        }
    }
    public static CustomizeCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates customize_category_item and returns its binding.
        return (CustomizeCategoryItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.customize_category_item, root, attachToRoot, bindingComponent);
    }
    public static CustomizeCategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategoryItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.customize_category_item, null, false), bindingComponent);
    }
    public static CustomizeCategoryItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategoryItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view without the customize_category_item root tag raises a RuntimeException.
        if (!"layout/customize_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomizeCategoryItemBinding(bindingComponent, view);
    }
}
