/*
 * Binds one grid cell of the customize_category_grid_recyclerview_item layout to a CustomizeItem.
 * The item's highlighted flag switches between a row layout and a section layout, and its checked
 * field drives the card background and the title color. The shared EditActionHandler.editMode
 * field decides whether a placeholder item is hidden. Setters and field callbacks record bits in
 * mDirtyFlags; executeBindings takes and clears them, registers editMode and checked as
 * observables 0 and 1, and touches only the views whose masks the bits hit.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.utils.custom.EditActionHandler;
import com.talvidor.finance.utils.customize.CustomizeGridAdapter;
import com.talvidor.finance.utils.customize.CustomizeItem;

public class CustomizeCategoryGridItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; every slot comes from a binding tag.
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout rootLayout;
    private final LinearLayout rowLayout;
    private final LinearLayout sectionLayout;
    private final ImageView iconView;
    private final TextView titleText;
    private final TextView subtitleText;
    // variables
    private CustomizeItem mItem;
    /**
     * Dirty bits: 0x1 edit mode, 0x2 item.checked, 0x4 item, 0x8 full rebind. The value -1 sets
     * all of them for the first bind.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone is enough, because masks 0xc, 0xd and 0xe all include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public CustomizeCategoryGridItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for editMode and 1 for item.checked.
        super(bindingComponent, root, 2);
        // Six slots, all filled from binding tags, since sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowLayout = (LinearLayout) bindings[1];
        this.rowLayout.setTag(null);
        this.sectionLayout = (LinearLayout) bindings[2];
        this.sectionLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Queues the first full bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 24 is accepted; any other id returns false.
        if (24 == variableId) {
            setItem((CustomizeItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(CustomizeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 falls in all three masks, so a new item rebinds text, layouts, selection
            // styling and placeholder state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public CustomizeItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local id 0 is editMode and 1 is item.checked, matching the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onEditModeChanged((android.databinding.ObservableField<Boolean>) observable, fieldId);
            case 1 :
                return onItemSelectedChanged((android.databinding.ObservableField<Boolean>) observable, fieldId);
        }
        return false;
    }
    private boolean onEditModeChanged(android.databinding.ObservableField<Boolean> field, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    // editMode is a static field of EditActionHandler, so one toggle marks every
                    // cell that has registered it.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemSelectedChanged(android.databinding.ObservableField<Boolean> field, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    // Bit 0x2 hits only mask 0xe, so a checked toggle redoes the background and
                    // title color but leaves the text, icon and layouts as they are.
                    mDirtyFlags |= 0x2L;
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
            // The flags are copied and cleared under the lock, so changes made during the pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CustomizeItem item = mItem;
        java.lang.String itemSubtitle = null;
        java.lang.Boolean itemSelected = null;
        java.lang.String itemTitle = null;
        int rowVisibility = 0;
        java.lang.String itemIconCode = null;
        int sectionVisibility = 0;

        // Entered on the checked, item or full-rebind bits. item.checked is registered again each
        // time, so a replaced item's old field stops reaching this cell.
        if (((dirtyFlags & 0xeL) != 0)) {

            if (((dirtyFlags & 0xcL) != 0)) {
                boolean itemHighlighted = false;

                if(item != null) {
                    // read item.regionName
                    itemSubtitle = item.regionName;
                    // read item.highlighted
                    itemHighlighted = item.highlighted;
                    // read item.countryCode
                    itemIconCode = item.countryCode;
                    // read item.name
                    itemTitle = item.name;
                }
                if((dirtyFlags & 0xcL) != 0) {
                        if(itemHighlighted) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                        }
                }
                // A highlighted item shows the row layout (VISIBLE, 0) and hides the section
                // layout (GONE, 8); otherwise the reverse.
                rowVisibility = itemHighlighted ? 0 : 8;
                sectionVisibility = itemHighlighted ? 8 : 0;
            }
            android.databinding.ObservableField<java.lang.Boolean> itemSelectedField = item != null ? item.checked : null;
            updateRegistration(1, itemSelectedField);
            itemSelected = itemSelectedField != null ? itemSelectedField.get() : null;
        }

        java.lang.Boolean notEditing = null;
        // Entered on the edit-mode, item or full-rebind bits, but not on a checked-only change.
        if(((dirtyFlags & 0xdL) != 0)) {
            android.databinding.ObservableField<java.lang.Boolean> editMode = EditActionHandler.editMode;
            updateRegistration(0, editMode);
            // notEditing is true outside edit mode, and 0x800 in the local copy then enables the
            // placeholder check below.
            notEditing = !(editMode != null ? editMode.get() : null);
            if ((dirtyFlags & 0xdL) != 0) {
                if(notEditing) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // the placeholder item has the id "-1"
        boolean isPlaceholder = false;
        // The symbol is compared only outside edit mode; a null item or a null symbol is not a
        // placeholder.
        if(((dirtyFlags & 0x800L) != 0)) {
            java.lang.String itemId = item != null ? item.symbol : null;
            isPlaceholder = itemId != null ? itemId.equals("-1") : false;
        }

        int rootVisibility = 0;
        // In edit mode, or with no value, isPlaceholder is forced false. Example: editMode FALSE
        // and symbol "-1" give notEditing true, isPlaceholder true and root visibility 8, which
        // hides the cell. With editMode TRUE, the same item gets 0 and stays visible.
        if(((dirtyFlags & 0xdL) != 0)) {
            if (notEditing != null) {
                if (!notEditing) {
                    isPlaceholder = false;
                }
            } else {
                isPlaceholder = false;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(isPlaceholder) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            rootVisibility = isPlaceholder ? 8 : 0;
        }

        if((dirtyFlags & 0xdL) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null checked value counts as unselected.
            CustomizeGridAdapter.bindCardBackground(this.rootLayout, itemSelected != null && itemSelected.booleanValue());
            CommonBindingAdapters.setTextColorBySelection(this.titleText, itemSelected != null && itemSelected.booleanValue());
        }
        // Only the item and full-rebind bits reach this block.
        if ((dirtyFlags & 0xcL) != 0) {
            this.rowLayout.setVisibility(rowVisibility);
            this.sectionLayout.setVisibility(sectionVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            CommonBindingAdapters.setRegionIconByCode(this.iconView, itemIconCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
    }
    public static CustomizeCategoryGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategoryGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the grid item layout and returns its binding.
        return (CustomizeCategoryGridItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.customize_category_grid_recyclerview_item, root, attachToRoot, bindingComponent);
    }
    public static CustomizeCategoryGridItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategoryGridItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.customize_category_grid_recyclerview_item, null, false), bindingComponent);
    }
    public static CustomizeCategoryGridItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategoryGridItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view without the grid item layout's root tag raises a RuntimeException.
        if (!"layout/customize_category_grid_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomizeCategoryGridItemBinding(bindingComponent, view);
    }
}
