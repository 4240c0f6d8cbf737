/*
 * Binds a region list row to a RegionItem: the region name is written to one TextView, and the
 * selected flag shows or hides a second TextView. setRegion stores the item and marks bit 0x4, and
 * changes to the item's two observable fields arrive through onFieldChange as bits 0x1 and 0x2.
 * invalidateAll sets 0x8. executeBindings takes these bits and reads only the fields whose masks
 * are hit. It then re-registers observers on the current fields and updates just the affected
 * views.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.settings.region.RegionItem;

public class ProfileRegionItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView selectedView;
    private final TextView nameView;
    private final LinearLayout container;
    private RegionItem region;
    // pending change bits, see the flag mapping below
    private long mDirtyFlags = -1L;

    public ProfileRegionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 for regionName and 1 for selected.
        super(bindingComponent, root, 2);
        // Three view slots, all reached through layout tags since sViewsWithIds is null: 0 is the
        // root, 1 nameView and 2 selectedView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.selectedView = (TextView) bindings[2];
        this.selectedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both read masks, 0xd and 0xe, so this bit alone refreshes both the name
            // and the visibility.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 24:
                // Only id 24 is handled; a value that is not a RegionItem throws
                // ClassCastException.
                setRegion((RegionItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in both masks, so a new region re-reads both fields and moves both observers to
     * it.
     */
    public void setRegion(RegionItem Region) {
        this.region = Region;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public RegionItem getRegion() {
        return region;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is regionName and slot 1 is selected, matching the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeName((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSelected((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(android.databinding.ObservableField<String> Name, int fieldId) {
        switch (fieldId) {
            // ObservableField signals with property id 0, so only that id marks bit 0x1. Returning
            // true makes the base class schedule a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelected(android.databinding.ObservableField<Boolean> Selected, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Same rule for selected, which marks bit 0x2.
                synchronized (this) {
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
        // Snapshots and clears the bits under the lock, so changes made during the pass set bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> regionName = null;
        android.databinding.ObservableField<Boolean> regionSelected = null;
        com.talvidor.finance.settings.region.RegionItem region = this.region;
        int regionSelectedViewVISIBLEViewGONE = 0;
        java.lang.String regionNameGet = null;
        java.lang.Boolean regionSelectedGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is name (0x1), region (0x4) and invalidate-all (0x8). A change to selected alone
            // (0x2) skips this block and leaves the name text untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (region != null) {
                        // read region.regionName
                        regionName = region.regionName;
                    }
                    // Re-pointing slot 0 at the current field moves the observer off a replaced
                    // region's field; null clears the slot.
                    updateRegistration(0, regionName);


                    if (regionName != null) {
                        // read region.regionName.get()
                        regionNameGet = regionName.get();
                    }
            }
            // 0xe is selected (0x2), region (0x4) and invalidate-all (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (region != null) {
                        // read region.selected
                        regionSelected = region.selected;
                    }
                    // Slot 1 follows the current selected field, in the same way as slot 0 does
                    // for the name.
                    updateRegistration(1, regionSelected);


                    if (regionSelected != null) {
                        // read region.selected.get()
                        regionSelectedGet = regionSelected.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(Boolean.TRUE.equals(regionSelectedGet)) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read region.selected.get() ? View.VISIBLE : View.GONE
                    if (regionSelectedGet != null) {
                        // Example: true gives View.VISIBLE and false gives View.GONE. If the
                        // region or its field is null the value stays 0, which is the value of
                        // View.VISIBLE.
                        regionSelectedViewVISIBLEViewGONE = ((regionSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            }
        }

        // Write masks equal read masks, so each view is only written in a pass that has just read
        // its value.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, regionNameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The visibility is applied on every pass that read selected, including when the value
            // came from a null field.
            this.selectedView.setVisibility(regionSelectedViewVISIBLEViewGONE);
        }
    }
    public static ProfileRegionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileRegionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ProfileRegionItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.profile_region_item, root, attachToRoot, bindingComponent);
    }
    public static ProfileRegionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileRegionItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and lets bind check the root tag.
        return bind(inflater.inflate(R.layout.profile_region_item, null, false), bindingComponent);
    }
    public static ProfileRegionItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileRegionItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root without this layout's tag is refused with a RuntimeException that shows the tag
        // found.
        if (!"layout/profile_region_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileRegionItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): region.regionName
        flag 1 (0x2L): region.selected
        flag 2 (0x4L): region
        flag 3 (0x8L): null
        flag 4 (0x10L): android.view.View.GONE
        flag 5 (0x20L): android.view.View.VISIBLE
    flag mapping end*/
}
