/*
 * Binds one grid cell to a CustomizeItem. The cell's card background and name color follow the
 * item's observable checked flag. Setters and field callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits in one locked step and
 * writes only the views they cover. Colors are recomputed on any change, but the flag icon and
 * name text are rewritten only when the item is replaced or everything is invalidated. Because
 * executeBindings registers item.checked in observer slot 0, toggling it on the current item
 * re-runs only the color path.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.utils.customize.CustomizeItem;

/**
 * Binds one grid cell for a CustomizeItem: country flag, name, and card and text colors that
 * follow item.checked. Bit 1 is item.checked, bit 2 is the item variable and bit 4 is a full
 * rebind.
 */
public class SettingCustomizeCategoryGridItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final CardView cardView;
    public final LinearLayout root;
    private CustomizeItem item;

    private final ImageView icon;
    private final TextView name;

    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces this with only
     * the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public SettingCustomizeCategoryGridItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable fields this binding may register; slot 0 is
        // item.checked.
        super(bindingComponent, root, 1);
        // The 4 is the number of bound views; mapBindings fills slots 0 to 3 from the tags the
        // layout gave them, and the setTag(null) calls below clear those tags once they have been
        // read.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = ((CardView) bindings[1]);
        this.cardView.setTag(null);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.icon = ((ImageView) bindings[2]);
        this.icon.setTag(null);
        this.name = ((TextView) bindings[3]);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any pending bits collapse into bit 4, which lies
                // inside both masks (7 and 6) tested in executeBindings.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a setter or field change has not yet been consumed by
            // executeBindings, which zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variable ids come from the generated BR class
        boolean variableSet = true;
        // Only id 24 belongs to this layout; any other id returns false so the caller can tell the
        // variable was not taken.
        switch (variableId) {
            case 24:
                setItem(((CustomizeItem) variable));
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item without reading it; bit 2 later selects both the color path and the
     * icon/name path. A null item is allowed and renders the unchecked colors with null name and
     * country code.
     */
    public void setItem( CustomizeItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public CustomizeItem getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            // Slot 0 is the item.checked field registered in executeBindings.
            case 0 :
                // The cast matches what was registered, because slot 0 is only ever given
                // item.checked.
                changed = onChangeItemSelected((ObservableField<Boolean>) object, fieldId);
                break;
        }
        return changed;
    }
    private boolean onChangeItemSelected(ObservableField<Boolean> ItemSelected, int fieldId) {
        boolean changed = false;
        switch (fieldId) {
            // ObservableField.set reports its change with field id 0, so only that id marks bit 1;
            // any other id returns false and schedules nothing.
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
        // The flags are read and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CustomizeItem item = this.item;
        int backgroundColorItemSelectedItemGetColor = 0;
        int colorItemSelectedItemGetColor = 0;
        String countryCodeItem = null;
        String nameItem = null;
        ObservableField<Boolean> itemSelected = null;
        boolean itemSelectedGet = false;

        if ((dirtyFlags & 7L) != 0) {

            // Example: toggling checked leaves dirtyFlags at 1. Since 1 & 7 is non-zero the colors
            // are recomputed, but 1 & 6 is zero, so the flag icon and name are not rebound.
            if ((dirtyFlags & 6L) != 0) {
                if (item != null) {
                    // read item.countryCode
                    countryCodeItem = item.countryCode;
                    // read item.name
                    nameItem = item.name;
                }
            }

            if (item != null) {
                // read item.checked
                itemSelected = item.checked;
            }
            // Re-points observer slot 0 at the current item's checked field, or empties it when
            // there is none, so later set calls on that field reach onFieldChange.
            updateRegistration(0, itemSelected);

            if (itemSelected != null) {
                // read item.checked.get()
                itemSelectedGet = Boolean.TRUE.equals(itemSelected.get());
            }
            if ((dirtyFlags & 7L) != 0) {
                if (itemSelectedGet) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // read item.checked.get() ? @color/market_custom_grid_item_selected_background : @color/market_custom_grid_item_background
            backgroundColorItemSelectedItemGetColor = itemSelectedGet ? getColorFromResource(getRoot(), R.color.market_custom_grid_item_selected_background) : getColorFromResource(getRoot(), R.color.market_custom_grid_item_background);
            // read item.checked.get() ? @color/dark_c301 : @color/dark_c302
            colorItemSelectedItemGetColor = itemSelectedGet ? getColorFromResource(getRoot(), R.color.dark_c301) : getColorFromResource(getRoot(), R.color.dark_c302);
        }
        // When item is null the unchecked color resources chosen above are written.
        if ((dirtyFlags & 7L) != 0) {
            this.cardView.setCardBackgroundColor(backgroundColorItemSelectedItemGetColor);
            this.name.setTextColor(colorItemSelectedItemGetColor);
        }
        if ((dirtyFlags & 6L) != 0) {
            // Runs only for bits 2 or 4; when item is null both calls receive null.
            CommonBindingAdapters.setCountryFlagIcon(this.icon, countryCodeItem);
            TextViewBindingAdapter.setText(this.name, nameItem);
        }
    }


    public static SettingCustomizeCategoryGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SettingCustomizeCategoryGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding built for it.
        return (SettingCustomizeCategoryGridItemBinding)DataBindingUtil.inflate(inflater, R.layout.setting_customize_category_grid_recyclerview_item, root, attachToRoot, bindingComponent);
    }

    public static SettingCustomizeCategoryGridItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SettingCustomizeCategoryGridItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag is checked before
        // the binding is constructed.
        return bind(inflater.inflate(R.layout.setting_customize_category_grid_recyclerview_item, null, false), bindingComponent);
    }

    public static SettingCustomizeCategoryGridItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SettingCustomizeCategoryGridItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag names the layout the view came from; a view from any other layout, or with
        // no tag, is rejected with an exception.
        if (!"layout/setting_customize_category_grid_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingCustomizeCategoryGridItemBinding(bindingComponent, view);
    }
}
