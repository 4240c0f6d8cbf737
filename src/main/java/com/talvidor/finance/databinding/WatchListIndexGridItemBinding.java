/*
 * Binds one grid cell for a ticker from an IndexGridItemModel: the name, price, change and
 * change-ratio texts, plus whether the ticker container is shown. The item's selected and ticker
 * observables, and the ticker's change, price and changeRatio observables, are each registered in
 * a numbered slot. A change in any of them ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings takes a snapshot of the bits and reads again only the values whose masks are
 * hit. It then decides whether the price text is shown with two decimals and writes only the
 * affected views.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.home.IndexGridItemModel;

public class WatchListIndexGridItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView nameView;
    public final TextView changeRatioView;
    public final TextView priceView;
    private IndexGridItemModel item;
    public final TextView changeView;
    public final LinearLayout tickerContainer;
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x1 selected, 0x2 change, 0x4 price, 0x8 changeRatio, 0x10 ticker, 0x20 item, 0x40
     * full refresh. executeBindings also sets 0x80/0x100 and 0x200/0x400, but only on its local
     * copy, to record which branch of the selected and price tests was taken.
     */
    private long dirtyFlags = -1;

    public void setItem(IndexGridItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public IndexGridItemModel getItem() {
        return this.item;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask that executeBindings tests, so this one bit refreshes
            // every view.
            dirtyFlags = 0x40L;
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

    public WatchListIndexGridItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five observable slots (0 selected, 1 change, 2 price, 3 changeRatio, 4 ticker) and six
        // views found by tag at indexes 0 to 5.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.tickerContainer = (LinearLayout) bindings[1];
        this.tickerContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.changeView = (TextView) bindings[4];
        this.changeView.setTag(null);
        this.changeRatioView = (TextView) bindings[5];
        this.changeRatioView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 24:
                setItem((IndexGridItemModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisible((ObservableField<Boolean>
                                                ) object, fieldId);
            case 1:
                return onChangeChange((ObservableField<String>
                                               ) object, fieldId);
            case 2:
                return onChangePrice((ObservableField<String>
                                              ) object, fieldId);
            case 3:
                return onChangeChangeRatio((ObservableField<String>
                                                    ) object, fieldId);
            case 4:
                return onChangeTicker((ObservableField<TickerTuple>
                                               ) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisible(ObservableField<Boolean>
                                            Visible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChange(ObservableField<String>
                                           Change, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePrice(ObservableField<String>
                                          Price, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChangeRatio(ObservableField<String>
                                                ChangeRatio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTicker(ObservableField<TickerTuple>
                                           Ticker, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int tickerContainerVisibility = 0;
        String itemTickerName = null;
        String itemTickerChangeRatioGet = null;
        String itemTickerPriceGet = null;
        boolean itemTickerPriceIsFloat = false;
        ObservableField<Boolean> itemVisible = null;
        String itemTickerChangeGet = null;
        TickerTuple itemTicker = null;
        // The field is cleared under the lock, so changes that arrive during this pass set fresh
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final IndexGridItemModel item = this.item;

        // 0x7f covers every data bit, so this block runs on any change; the inner masks narrow
        // down what is read again.
        if (((dirtyFlags & 0x7fL) != 0)) {
            // 0x61 means the selected flag, the item or a full refresh.
            if (((dirtyFlags & 0x61L) != 0)) {
                if (item != null) {
                    itemVisible = item.selected;
                }
                // Registered even when null, so a replaced item stops delivering the old selected
                // observable's changes.
                updateRegistration(0, itemVisible);

                Boolean itemVisibleGet = null;
                if (itemVisible != null) {
                    itemVisibleGet = itemVisible.get();
                }
                // Records the branch in the local copy: 0x100 when selected is true, and 0x80 when
                // it is false or null. These bits are never written back to the field.
                if (((dirtyFlags & 0x61L) != 0)) {
                    if (itemVisibleGet != null && itemVisibleGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // a set flag hides the container
                if (itemVisibleGet != null) {
                    // A null selected value leaves the default 0, which equals View.VISIBLE.
                    tickerContainerVisibility = itemVisibleGet.booleanValue() ? View.GONE : View.VISIBLE;
                }
            }
            // 0x7e is every bit except selected: the ticker and its fields need reading again only
            // when something other than the selected flag changed.
            if (((dirtyFlags & 0x7eL) != 0)) {
                ObservableField<TickerTuple> observableTicker = item != null ? item.ticker : null;
                // With the ticker observable in slot 4, swapping in a new TickerTuple arrives as
                // bit 0x10, and the nested fields below are then registered on the new object.
                updateRegistration(4, observableTicker);
                if (observableTicker != null) {
                    itemTicker = observableTicker.get();
                }

                // 0x72 means change, ticker, item or a full refresh.
                if (((dirtyFlags & 0x72L) != 0)) {
                    ObservableField<String> itemTickerChange = itemTicker != null ? itemTicker.change : null;
                    updateRegistration(1, itemTickerChange);
                    if (itemTickerChange != null) {
                        itemTickerChangeGet = itemTickerChange.get();
                    }
                }
                if (((dirtyFlags & 0x74L) != 0)) {
                    ObservableField<String> itemTickerPrice = itemTicker != null ? itemTicker.price : null;
                    updateRegistration(2, itemTickerPrice);
                    if (itemTickerPrice != null) {
                        itemTickerPriceGet = itemTickerPrice.get();
                    }
                    // isFloat is called even when the price text is null, and its result chooses
                    // between formatting the text and showing it as it is.
                    itemTickerPriceIsFloat = NumberUtils.isFloat(itemTickerPriceGet);
                    if (((dirtyFlags & 0x74L) != 0)) {
                        if (itemTickerPriceIsFloat) {
                            // Local bit 0x400 means format the price, and 0x200 means show it
                            // unchanged.
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                }
                // name is a plain field, not an observable, so it is read again only when the
                // ticker, the item or everything changes (0x70).
                if (((dirtyFlags & 0x70L) != 0) && itemTicker != null) {
                    itemTickerName = itemTicker.name;
                }
                if (((dirtyFlags & 0x78L) != 0)) {
                    ObservableField<String> itemTickerChangeRatio = itemTicker != null ? itemTicker.changeRatio : null;
                    updateRegistration(3, itemTickerChangeRatio);
                    if (itemTickerChangeRatio != null) {
                        itemTickerChangeRatioGet = itemTickerChangeRatio.get();
                    }
                }
            }
        }
        // When isFloat accepted the text, it is parsed and shown with two decimals; for example,
        // "12.3" becomes "12.30". String.format takes its decimal separator from the default
        // locale.
        String itemTickerPriceText = (dirtyFlags & 0x400L) != 0 ? String.format("%.2f", Float.valueOf(itemTickerPriceGet)) : null;
        // Text that isFloat rejects is shown unchanged. When the price bits are clear the text is
        // null, but priceView is not written in that case.
        if ((dirtyFlags & 0x74L) != 0) {
            if (!itemTickerPriceIsFloat) {
                itemTickerPriceText = itemTickerPriceGet;
            }
        } else {
            itemTickerPriceText = null;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Runs when selected, item or a full refresh is dirty, and applies the visibility
            // chosen above.
            this.tickerContainer.setVisibility(tickerContainerVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, itemTickerName);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, itemTickerPriceText);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // The change and change-ratio texts go through CommonBindingAdapters rather than a
            // plain setText.
            CommonBindingAdapters.setChangeText(this.changeView, itemTickerChangeGet);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            CommonBindingAdapters.setChangeRatioText(this.changeRatioView, itemTickerChangeRatioGet);
        }
    }

    public static WatchListIndexGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListIndexGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (WatchListIndexGridItemBinding) DataBindingUtil.inflate(inflater, R.layout.watch_list_index_grid_item, root, attachToRoot, bindingComponent);
    }

    public static WatchListIndexGridItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListIndexGridItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.watch_list_index_grid_item, null, false), bindingComponent);
    }

    public static WatchListIndexGridItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListIndexGridItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root that lacks this layout's binding tag.
        if (!"layout/watch_list_index_grid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WatchListIndexGridItemBinding(bindingComponent, view);
    }
}
