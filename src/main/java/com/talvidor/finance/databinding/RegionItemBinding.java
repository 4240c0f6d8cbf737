/*
 * Binds a region list row that shows only the region name. setRegion stores a RegionItem and marks
 * bit 0x2, a change in its observable name marks 0x1, and invalidateAll marks 0x4. If any bit is
 * set, executeBindings re-reads the name field, moves the single observer to it and writes the
 * text. The static factories check the layout tag before constructing, and the constructor queues
 * the first full pass.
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

public class RegionItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView nameView;
    private final LinearLayout container;
    private RegionItem region;
    // pending change bits, see the flag mapping below
    private long mDirtyFlags = -1L;

    public RegionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observer slot, used for regionName.
        super(bindingComponent, root, 1);
        // Two view slots, both taken from layout tags: 0 is the root LinearLayout and 1 the name
        // TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the single mask 0x7, so this bit alone refreshes the name.
            mDirtyFlags = 0x4L;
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
            // Only id 24 is handled. Other ids return false, and a value of the wrong type throws
            // ClassCastException.
            case 24:
                setRegion((RegionItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 makes executeBindings() re-read the name and move the observer to the new region.
     */
    public void setRegion(RegionItem Region) {
        this.region = Region;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public RegionItem getRegion() {
        return region;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, registered for regionName, is the only slot this binding uses.
        switch (localFieldId) {
            case 0 :
                return onChangeName((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(android.databinding.ObservableField<String> Name, int fieldId) {
        switch (fieldId) {
            // ObservableField announces changes with property id 0; other ids are ignored and
            // return false.
            case 0: {
                synchronized (this) {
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
        // Snapshots and clears the bits under the lock, so a change arriving mid-pass is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> regionName = null;
        com.talvidor.finance.settings.region.RegionItem region = this.region;
        java.lang.String regionNameGet = null;

        // 0x7 covers all three bits, so any pending change re-reads the name. With a null region
        // or a null field the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (region != null) {
                    // read region.regionName
                    regionName = region.regionName;
                }
                // Rebinding slot 0 to the current field moves the observer off a replaced region's
                // field; null clears the slot.
                updateRegistration(0, regionName);


                if (regionName != null) {
                    // read region.regionName.get()
                    regionNameGet = regionName.get();
                }
        }

        // Uses the same mask as the read, so the text is only written in passes that have just
        // read it.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, regionNameGet);
        }
    }
    public static RegionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RegionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (RegionItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.region_item, root, attachToRoot, bindingComponent);
    }
    public static RegionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RegionItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Builds the view with no parent and lets bind verify its tag.
        return bind(inflater.inflate(R.layout.region_item, null, false), bindingComponent);
    }
    public static RegionItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RegionItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root that lacks this layout's tag fails with a RuntimeException naming the tag found.
        if (!"layout/region_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegionItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): region.regionName
        flag 1 (0x2L): region
        flag 2 (0x4L): null
    flag mapping end*/
}
