/*
 * Keeps one grid cell of market tickers in step with a GridTickerItem. It shows a name, a price, a
 * change amount and a change ratio text, plus a background view whose visibility follows the
 * item's selected flag and whose drawable follows its color state. Setters and the
 * observable-field callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits, reads item.tuple and its fields, and re-registers listeners
 * on the observables it read. It then writes only the views whose bits are set: 0x20 marks a new
 * item, 0x80 forces everything, and 0x1 to 0x10 follow the five observed fields.
 */
package com.talvidor.finance.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.market.common.grid.GridTickerItem;
import com.talvidor.finance.networkapi.beans.TickerTuple;

public class MarketGridTickerItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private GridTickerItem item;
    /**
     * Pending-change bits, guarded by this object's monitor: 0x1 change, 0x2 price, 0x4 tuple, 0x8
     * background, 0x10 change ratio, 0x20 item, 0x80 full refresh; bits 0x100 and up are only set
     * on the local copy inside executeBindings. It starts as -1 until the constructor's
     * invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final View backgroundView;
    private final TextView nameView;
    private final TextView priceView;
    private final TextView changeView;
    private final TextView changeRatioView;

    public MarketGridTickerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots used by updateRegistration and onFieldChange,
        // IDs 0 to 4.
        super(bindingComponent, root, 5);
        // Collects the root and its five tagged descendants into a six-entry array in tag order;
        // setTag(null) on each then clears the tags that this lookup used.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.changeView = (TextView) bindings[4];
        this.changeView.setTag(null);
        this.changeRatioView = (TextView) bindings[5];
        this.changeRatioView.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first pass fills every view even before an item is
        // set; with a null item the texts become null, the background drawable is cleared and the
        // background view is GONE.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR, because the full-refresh bit already covers
                // every other bit.
                mDirtyFlags = 0x80L;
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
        // Variable 24 is the item; 18 is accepted and reported as set without storing anything;
        // any other ID returns false.
        switch(variableId) {
            // item
            case 24 :
                setItem((GridTickerItem) variable);
                break;
            // selection state, not used by any binding expression
            case 18 :
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    /**
     * Does nothing; the background view's visibility comes from item.selected, not from this
     * value.
     */
    public void setSelectedState(boolean selectedState) {

    }

    public boolean isPlaceholder() {
        return false;
    }

    public void setItem(GridTickerItem item) {
        this.item = item;
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings, so a new item redraws all six bound
            // views.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public GridTickerItem getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 change, 1 price, 2 tuple, 3
        // background, 4 change ratio. Each handler reacts only to fieldId 0, a whole-value change
        // of the ObservableField, and returns true so a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeChangeAmount((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePrice((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeTuple((android.databinding.ObservableField<TickerTuple>) object, fieldId);
            case 3 :
                return onChangeBackground((android.databinding.ObservableField<ColorDrawable>) object, fieldId);
            case 4 :
                return onChangeChangeRatio((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChangeAmount(android.databinding.ObservableField<String> ChangeAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePrice(android.databinding.ObservableField<String> Price, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A new TickerTuple sets 0x4, which is in the change, price, name and ratio masks, so all four
     * texts are re-read from it.
     */
    private boolean onChangeTuple(android.databinding.ObservableField<TickerTuple> Tuple, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBackground(android.databinding.ObservableField<ColorDrawable> Background, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeChangeRatio(android.databinding.ObservableField<String> ChangeRatio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GridTickerItem item = this.item;
        android.databinding.ObservableField<TickerTuple> itemTuple = null;
        boolean itemPriceIsFloat = false;
        TickerTuple tuple = null;
        String itemPrice = null;
        int itemSelectedVisibility;
        String itemChangeRatio;
        String itemName;
        String itemChangeAmount;
        ColorDrawable itemBackground;
        // Each block runs only when a bit its value depends on is dirty; defaults in the else
        // branches are never applied, because the view writes at the end are gated by the same
        // masks.
        if ((dirtyFlags & 0xbfL) != 0L) {
            if ((dirtyFlags & 0xb7L) != 0L) {
                if (item != null) {
                    // read item.tuple
                    itemTuple = item.tuple;
                }
                // Called even when itemTuple is null, which drops the listener on a previous
                // item's tuple so its changes stop marking this cell.
                updateRegistration(2, itemTuple);
                if (itemTuple != null) {
                    tuple = itemTuple.get();
                }
                // The change text depends on the item (0x20), the tuple (0x4) or the change field
                // itself (0x1); price and change ratio follow the same pattern with their own
                // field bits.
                if ((dirtyFlags & 0xa5L) != 0L) {
                    android.databinding.ObservableField<String> tupleChange;
                    if (tuple != null) {
                        tupleChange = tuple.change;
                    } else {
                        tupleChange = null;
                    }
                    // Slot 0, so later changes to this field reach onChangeChangeAmount.
                    updateRegistration(0, tupleChange);
                    if (tupleChange != null) {
                        itemChangeAmount = tupleChange.get();
                    } else {
                        itemChangeAmount = null;
                    }
                } else {
                    itemChangeAmount = null;
                }
                if ((dirtyFlags & 0xa6L) != 0L) {
                    android.databinding.ObservableField<String> tuplePrice;
                    if (tuple != null) {
                        tuplePrice = tuple.price;
                    } else {
                        tuplePrice = null;
                    }
                    updateRegistration(1, tuplePrice);
                    if (tuplePrice != null) {
                        itemPrice = tuplePrice.get();
                    } else {
                        itemPrice = null;
                    }
                    // When NumberUtils accepts the price as a float, the local bit 0x800 selects
                    // the two-decimal format below; otherwise the raw string is shown.
                    itemPriceIsFloat = NumberUtils.isFloat(itemPrice);
                    if ((dirtyFlags & 0xa6L) != 0L) {
                        if (itemPriceIsFloat) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                }
                // The name is a plain field, not an observable, so it is re-read only when the
                // item, the tuple or a full refresh is pending.
                if ((dirtyFlags & 0xa4L) != 0L && tuple != null) {
                    // read item.tuple.name
                    itemName = tuple.name;
                } else {
                    itemName = null;
                }
                if ((dirtyFlags & 0xb4L) != 0L) {
                    android.databinding.ObservableField<String> tupleChangeRatio;
                    if (tuple != null) {
                        tupleChangeRatio = tuple.changeRatio;
                    } else {
                        tupleChangeRatio = null;
                    }
                    updateRegistration(4, tupleChangeRatio);
                    if (tupleChangeRatio != null) {
                        itemChangeRatio = tupleChangeRatio.get();
                    } else {
                        itemChangeRatio = null;
                    }
                } else {
                    itemChangeRatio = null;
                }
            } else {
                itemChangeAmount = null;
                itemName = null;
                itemChangeRatio = null;
                itemPriceIsFloat = false;
            }
            if ((dirtyFlags & 0xa0L) != 0L) {
                boolean itemSelected;
                if (item != null) {
                    // read item.selected
                    itemSelected = item.selected.get();
                } else {
                    itemSelected = false;
                }
                if ((dirtyFlags & 0xa0L) != 0L) {
                    if (itemSelected) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Selected shows the background view; unselected removes it from layout.
                itemSelectedVisibility = itemSelected ? View.VISIBLE : View.GONE;
            } else {
                itemSelectedVisibility = 0;
            }
            if ((dirtyFlags & 0xa8L) != 0L) {
                android.databinding.ObservableField<ColorDrawable> background;
                if (item != null) {
                    // read item.background
                    background = item.colorState;
                } else {
                    background = null;
                }
                // Slot 3, so a new ColorDrawable in the item's color state reaches
                // onChangeBackground.
                updateRegistration(3, background);
                if (background != null) {
                    itemBackground = background.get();
                } else {
                    itemBackground = null;
                }
            } else {
                itemBackground = null;
            }
        } else {
            itemChangeAmount = null;
            itemName = null;
            itemPrice = null;
            itemChangeRatio = null;
            itemBackground = null;
            itemSelectedVisibility = 0;
            itemPriceIsFloat = false;
        }
        // a numeric price is shown with two decimals, anything else as it is
        String itemPriceString = (dirtyFlags & 0x800L) != 0L ? String.format("%.2f", Float.valueOf(itemPrice)) : null;
        // Example: a price of "3.5" that NumberUtils accepts becomes "3.50", with the separator
        // following the default locale; a value it rejects is passed through unchanged, and null
        // stays null.
        if ((dirtyFlags & 0xa6L) != 0L) {
            if (!itemPriceIsFloat) {
                itemPriceString = itemPrice;
            }
        } else {
            itemPriceString = null;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.backgroundView.setVisibility(itemSelectedVisibility);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // A null drawable clears the background.
            this.backgroundView.setBackgroundDrawable(itemBackground);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemName);
        }
        if ((dirtyFlags & 0xa6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, itemPriceString);
        }
        if ((dirtyFlags & 0xa5L) != 0) {
            CommonBindingAdapters.setChangeWithoutBackground(this.changeView, itemChangeAmount);
        }
        if ((dirtyFlags & 0xb4L) != 0) {
            CommonBindingAdapters.setChangeRatioWithoutBackground(this.changeRatioView, itemChangeRatio);
        }
    }

    /**
     * The inflate overloads fall back to the default DataBindingComponent. With a parent,
     * DataBindingUtil inflates and binds the grid ticker item layout; without one, the layout is
     * inflated with no parent and handed to bind.
     */
    public static MarketGridTickerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketGridTickerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MarketGridTickerItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.market_common_grid_view_ticker_recyclerview_item, root, attachToRoot, bindingComponent);
    }
    public static MarketGridTickerItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketGridTickerItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.market_common_grid_view_ticker_recyclerview_item, null, false), bindingComponent);
    }
    public static MarketGridTickerItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketGridTickerItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's root tag is accepted; a view from any other layout
        // throws here instead of failing later on a wrong cast.
        if (!"layout/market_common_grid_view_ticker_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketGridTickerItemBinding(bindingComponent, view);
    }
}
