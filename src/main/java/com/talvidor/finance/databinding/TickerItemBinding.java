/*
 * Binds one ticker row to a TickerItem, a click listener and a shared name-display setting,
 * updating only the views whose inputs changed. Setters and observable callbacks OR bits into
 * dirtyFlags under the object lock and request a rebind. executeBindings snapshots and clears
 * those bits, then tests combined masks to decide which values to reread and which views to write.
 * Each observable is read through updateRegistration with a fixed local id from 0 to 6, and
 * onFieldChange maps that id back to its dirty bit, so later changes to those fields come back
 * through the same path. Static inflate and bind methods build an instance from the row layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerItemClickListener;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.usercenter.common.UserSettingData;
import com.talvidor.finance.views.AutofitTextView;

public class TickerItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout clickableLayout;
    /**
     * Reused across rebinds, so a new listener only swaps the forwarded target instead of
     * allocating another OnClickListener.
     */
    private TickerClickDelegate cachedClickDelegate;
    private TickerItemClickListener clickListener;
    private final LinearLayout contentLayout;
    // Bits 0-6: observable fields, 0x80: click listener, 0x100: view model, 0x400: full rebind
    private long dirtyFlags = -1;
    private final TextView changeLabel;
    private final TextView showCodeLabel;
    private final TextView secTypeLabel;
    private final View topDivider;
    private final View middleDivider;
    private final View bottomDivider;
    private final TextView nameLabel;
    private final TextView symbolLabel;
    private final TextView showCodeValue;
    private final TextView priceLabel;
    private final AutofitTextView changeRatioLabel;
    private final ImageView exchangeIcon;
    private final TextView nameSecondaryLabel;
    private final TextView symbolSecondaryLabel;
    private TickerItem viewModel;

    public TickerItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable slots, matching local ids 0 to 6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7);
        // mapBindings returns the 16 tagged views in the order the casts below rely on: 0 and 1
        // are the outer and clickable layouts, 2 to 9 the name, symbol, code, price, ratio, icon
        // and secondary labels, and 10 to 15 the remaining labels and the three dividers.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.clickableLayout = (LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.showCodeLabel = (TextView) bindings[10];
        this.showCodeLabel.setTag(null);
        this.secTypeLabel = (TextView) bindings[11];
        this.secTypeLabel.setTag(null);
        this.changeLabel = (TextView) bindings[12];
        this.changeLabel.setTag(null);
        this.topDivider = (View) bindings[13];
        this.topDivider.setTag(null);
        this.middleDivider = (View) bindings[14];
        this.middleDivider.setTag(null);
        this.bottomDivider = (View) bindings[15];
        this.bottomDivider.setTag(null);
        this.nameLabel = (TextView) bindings[2];
        this.nameLabel.setTag(null);
        this.symbolLabel = (TextView) bindings[3];
        this.symbolLabel.setTag(null);
        this.showCodeValue = (TextView) bindings[4];
        this.showCodeValue.setTag(null);
        this.priceLabel = (TextView) bindings[5];
        this.priceLabel.setTag(null);
        this.changeRatioLabel = (AutofitTextView) bindings[6];
        this.changeRatioLabel.setTag(null);
        this.exchangeIcon = (ImageView) bindings[7];
        this.exchangeIcon.setTag(null);
        this.nameSecondaryLabel = (TextView) bindings[8];
        this.nameSecondaryLabel.setTag(null);
        this.symbolSecondaryLabel = (TextView) bindings[9];
        this.symbolSecondaryLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every mask tested in executeBindings, so this single bit makes the
            // next pass write every view.
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 14 reports success without storing anything; setLifecycleOwner below keeps
            // nothing either.
            case 14:
                break;
            case 24:
                setViewModel((TickerItem) variable);
                break;
            case 42:
                setClickListener((TickerItemClickListener) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    public void setLifecycleOwner(AppSession lifecycleOwner) {
    }

    public AppSession getLifecycleOwner() {
        return null;
    }

    public void setClickListener(TickerItemClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x80 appears only in mask 0x480, so a new listener reinstalls the click handler
            // and triggers no text or visibility work.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public TickerItemClickListener getClickListener() {
        return this.clickListener;
    }

    public void setViewModel(TickerItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x100 is in every data mask except 0x480 and 0x402, so a new view model rereads
            // the ticker, divider and visibility state but not the click listener or the
            // name-display setting.
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public TickerItem getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id is the one passed to updateRegistration in executeBindings, and its
        // handler sets bit 1 << id: id 3, the ticker tuple, sets 0x8, and id 6, the change ratio,
        // sets 0x40.
        switch (localFieldId) {
            case 0:
                return onChangeChange((ObservableField) object, fieldId);
            case 1:
                return onChangeNameDisplayType((ObservableField) object, fieldId);
            case 2:
                return onChangePrice((ObservableField) object, fieldId);
            case 3:
                return onChangeTicker((ObservableField) object, fieldId);
            case 4:
                return onChangeFlag((ObservableField) object, fieldId);
            case 5:
                return onChangeShowCode((ObservableField) object, fieldId);
            case 6:
                return onChangeChangeRatio((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeChange(ObservableField<String> Change, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id returns false and leaves the flags
        // alone. The six handlers below follow the same pattern, each with its own bit.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeNameDisplayType(ObservableField<Integer> NameDisplayType, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangePrice(ObservableField<String> Price, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 0x8 is in every mask that reads a tuple value, so a new tuple rereads change, price,
     * show code, change ratio and the plain fields together.
     */
    private boolean onChangeTicker(ObservableField<TickerTuple> ticker, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * This slot holds the view model's hideBottomDivider, registered under id 4.
     */
    private boolean onChangeFlag(ObservableField<Boolean> flag, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeShowCode(ObservableField<String> ShowCode, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeChangeRatio(ObservableField<String> ChangeRatio, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that lands during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TickerItemClickListener clickListener = this.clickListener;
        // Defaults for skipped blocks. Every view write below is guarded by a mask that also
        // guards the computation of its value, so these defaults never reach a view in a pass that
        // skipped that computation.
        boolean showTopDivider = false;
        int topDividerVisibility = 0;
        int middleDividerVisibility = 0;
        TickerItem viewModel = this.viewModel;
        int secTypeVisibility = 0;
        int priceVisibility = 0;
        boolean changeRatioStyled = false;
        int exchangeIconVisibility = 0;
        int changeVisibility = 0;
        TickerTuple ticker = null;
        String price = null;
        TickerClickDelegate clickDelegate;
        // A null listener leaves clickDelegate null, which later clears the row's click handler.
        if ((dirtyFlags & 0x480L) != 0 && clickListener != null) {
            TickerClickDelegate delegate;
            if (this.cachedClickDelegate == null) {
                delegate = new TickerClickDelegate();
                this.cachedClickDelegate = delegate;
            } else {
                delegate = this.cachedClickDelegate;
            }
            clickDelegate = delegate.setValue(clickListener);
        } else {
            clickDelegate = null;
        }
        // Name display type 1 shows the first label set, type 2 the second one
        int displayTypeTwoVisibility;
        int displayTypeOneVisibility;
        // Bit 0x2 comes from the shared UserSettingData setting, registered as local id 1, so
        // changing that setting reruns only this block and the six visibility calls that use it.
        if ((dirtyFlags & 0x402L) != 0) {
            ObservableField<Integer> nameDisplayTypeObservable = UserSettingData.mNameDisplayType;
            updateRegistration(1, nameDisplayTypeObservable);
            Integer nameDisplayType;
            if (nameDisplayTypeObservable != null) {
                nameDisplayType = nameDisplayTypeObservable.get();
            } else {
                nameDisplayType = null;
            }
            boolean isDisplayTypeOne = nameDisplayType.intValue() == 1;
            boolean isDisplayTypeTwo = nameDisplayType.intValue() == 2;
            if ((dirtyFlags & 0x402L) != 0) {
                if (isDisplayTypeOne) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x402L) != 0) {
                if (isDisplayTypeTwo) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. Example: type 1 makes the first label set
            // visible and the second gone, type 2 does the reverse, and any other value hides both
            // sets.
            displayTypeTwoVisibility = isDisplayTypeTwo ? 0 : 8;
            displayTypeOneVisibility = isDisplayTypeOne ? 0 : 8;
        } else {
            displayTypeTwoVisibility = 0;
            displayTypeOneVisibility = 0;
        }
        int bottomDividerVisibility;
        int[] secType;
        String exchangeCode;
        String change;
        String symbol;
        String name;
        String showCode;
        String changeRatio;
        // 0x57d combines the view model bit, the full-rebind bit and every observable bit except
        // the name-display one; when none of them is set, every derived value takes its default in
        // the else branch.
        if ((dirtyFlags & 0x57dL) != 0) {
            // 0x548 adds the ticker and change-ratio bits to 0x500 because bindChangeRatio needs
            // showTopDivider and changeRatioStyled whenever the ratio text is rewritten, not only
            // when the view model changes.
            if ((dirtyFlags & 0x548L) != 0) {
                if (viewModel != null) {
                    showTopDivider = viewModel.isShowTopDivider();
                    changeRatioStyled = viewModel.isChangeRatioStyled();
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (showTopDivider) {
                        dirtyFlags |= 0x1000L | 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    // A shown top divider hides the middle one and vice versa, so after a
                    // view-model pass exactly one of the two is visible.
                    topDividerVisibility = showTopDivider ? 0 : 8;
                    middleDividerVisibility = showTopDivider ? 8 : 0;
                }
            }
            if ((dirtyFlags & 0x500L) != 0) {
                boolean showSecType;
                boolean showExchangeIcon;
                boolean showPrice;
                boolean showChange;
                // With no view model, the sec type, exchange icon, price and change views are all
                // hidden.
                if (viewModel != null) {
                    showSecType = viewModel.isShowSecType();
                    showExchangeIcon = viewModel.isShowExchangeIcon();
                    showPrice = viewModel.isShowPrice();
                    showChange = viewModel.isShowChange();
                } else {
                    showChange = false;
                    showPrice = false;
                    showExchangeIcon = false;
                    showSecType = false;
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (showSecType) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (showExchangeIcon) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (showPrice) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (showChange) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                secTypeVisibility = showSecType ? 0 : 8;
                exchangeIconVisibility = showExchangeIcon ? 0 : 8;
                priceVisibility = showPrice ? 0 : 8;
                changeVisibility = showChange ? 0 : 8;
            }
            // 0x56d covers every value read from the tuple, so the tuple is reread and
            // re-registered as id 3 before any of its fields. Example: a price-only change sets
            // 0x4; this block runs, but only the 0x50c test below passes, so only priceLabel gets
            // new text.
            if ((dirtyFlags & 0x56dL) != 0) {
                ObservableField<TickerTuple> tickerObservable;
                if (viewModel != null) {
                    tickerObservable = viewModel.tuple;
                } else {
                    tickerObservable = null;
                }
                // Registering the current tuple observable, even when it is null, keeps id 3
                // following whatever the present view model holds.
                updateRegistration(3, tickerObservable);
                if (tickerObservable != null) {
                    ticker = tickerObservable.get();
                }
                if ((dirtyFlags & 0x509L) != 0) {
                    ObservableField<String> changeObservable;
                    if (ticker != null) {
                        changeObservable = ticker.change;
                    } else {
                        changeObservable = null;
                    }
                    updateRegistration(0, changeObservable);
                    if (changeObservable != null) {
                        change = changeObservable.get();
                    } else {
                        change = null;
                    }
                } else {
                    change = null;
                }
                // Name, symbol, sec type and exchange code are plain tuple fields, not
                // observables, so they refresh only when the tuple or the view model itself
                // changes.
                if ((dirtyFlags & 0x508L) != 0 && ticker != null) {
                    exchangeCode = ticker.exchangeCode;
                    secType = ticker.secType;
                    name = ticker.name;
                    symbol = ticker.symbol;
                } else {
                    symbol = null;
                    name = null;
                    secType = null;
                    exchangeCode = null;
                }
                if ((dirtyFlags & 0x50cL) != 0) {
                    ObservableField<String> priceObservable;
                    if (ticker != null) {
                        priceObservable = ticker.price;
                    } else {
                        priceObservable = null;
                    }
                    updateRegistration(2, priceObservable);
                    if (priceObservable != null) {
                        price = priceObservable.get();
                    }
                }
                if ((dirtyFlags & 0x528L) != 0) {
                    ObservableField<String> showCodeObservable;
                    if (ticker != null) {
                        showCodeObservable = ticker.showCode;
                    } else {
                        showCodeObservable = null;
                    }
                    updateRegistration(5, showCodeObservable);
                    if (showCodeObservable != null) {
                        showCode = showCodeObservable.get();
                    } else {
                        showCode = null;
                    }
                } else {
                    showCode = null;
                }
                if ((dirtyFlags & 0x548L) != 0) {
                    ObservableField<String> changeRatioObservable;
                    if (ticker != null) {
                        changeRatioObservable = ticker.changeRatio;
                    } else {
                        changeRatioObservable = null;
                    }
                    updateRegistration(6, changeRatioObservable);
                    if (changeRatioObservable != null) {
                        changeRatio = changeRatioObservable.get();
                    } else {
                        changeRatio = null;
                    }
                } else {
                    changeRatio = null;
                }
            } else {
                change = null;
                symbol = null;
                name = null;
                showCode = null;
                price = null;
                changeRatio = null;
                secType = null;
                exchangeCode = null;
            }
            // 0x510 is the hideBottomDivider bit, id 4, plus the view model and full-rebind bits.
            if ((dirtyFlags & 0x510L) != 0) {
                ObservableField<Boolean> hideBottomDividerObservable;
                if (viewModel != null) {
                    hideBottomDividerObservable = viewModel.hideBottomDivider;
                } else {
                    hideBottomDividerObservable = null;
                }
                updateRegistration(4, hideBottomDividerObservable);
                Boolean hideBottomDivider;
                if (hideBottomDividerObservable != null) {
                    hideBottomDivider = hideBottomDividerObservable.get();
                } else {
                    hideBottomDivider = null;
                }
                if ((dirtyFlags & 0x510L) != 0) {
                    // hideBottomDivider is unboxed here only when it is not null, so a null value
                    // takes the same path as false.
                    if (hideBottomDivider != null && hideBottomDivider) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if (hideBottomDivider != null) {
                    // A true value gives GONE (8); false or null leaves the divider VISIBLE (0).
                    bottomDividerVisibility = hideBottomDivider.booleanValue() ? 8 : 0;
                } else {
                    bottomDividerVisibility = 0;
                }
            } else {
                bottomDividerVisibility = 0;
            }
        } else {
            name = null;
            showCode = null;
            price = null;
            changeRatio = null;
            changeVisibility = 0;
            bottomDividerVisibility = 0;
            priceVisibility = 0;
            secTypeVisibility = 0;
            secType = null;
            exchangeCode = null;
            middleDividerVisibility = 0;
            topDividerVisibility = 0;
            change = null;
            symbol = null;
            changeRatioStyled = false;
            exchangeIconVisibility = 0;
            showTopDivider = false;
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // This also runs when clickDelegate is null, so removing the listener removes the
            // row's click handler too.
            this.clickableLayout.setOnClickListener(clickDelegate);
        }
        if ((dirtyFlags & 0x528L) != 0) {
            // The same show code goes into two views; the name-display visibility below decides
            // which one is on screen.
            TextViewBindingAdapter.setText(this.showCodeLabel, showCode);
            TextViewBindingAdapter.setText(this.showCodeValue, showCode);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // Type 1 shows the show code label, the name label and the secondary symbol label;
            // type 2 shows the symbol label, the show code value and the secondary name label.
            this.showCodeLabel.setVisibility(displayTypeOneVisibility);
            this.nameLabel.setVisibility(displayTypeOneVisibility);
            this.symbolLabel.setVisibility(displayTypeTwoVisibility);
            this.showCodeValue.setVisibility(displayTypeTwoVisibility);
            this.nameSecondaryLabel.setVisibility(displayTypeTwoVisibility);
            this.symbolSecondaryLabel.setVisibility(displayTypeOneVisibility);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.secTypeLabel.setVisibility(secTypeVisibility);
            this.changeLabel.setVisibility(changeVisibility);
            this.topDivider.setVisibility(topDividerVisibility);
            this.middleDivider.setVisibility(middleDividerVisibility);
            this.priceLabel.setVisibility(priceVisibility);
            this.exchangeIcon.setVisibility(exchangeIconVisibility);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            // Name and symbol each fill both a primary and a secondary label, so whichever set the
            // display type reveals already has text.
            TickerItem.bindSecTypeText(this.secTypeLabel, secType);
            TextViewBindingAdapter.setText(this.nameLabel, name);
            TextViewBindingAdapter.setText(this.symbolLabel, symbol);
            CommonBindingAdapters.setRegionIconByExchange(this.exchangeIcon, exchangeCode);
            TextViewBindingAdapter.setText(this.nameSecondaryLabel, name);
            TextViewBindingAdapter.setText(this.symbolSecondaryLabel, symbol);
        }
        if ((dirtyFlags & 0x509L) != 0) {
            TextViewBindingAdapter.setText(this.changeLabel, change);
            CommonBindingAdapters.setChangeNumberWithColor(this.changeLabel, change);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            this.bottomDivider.setVisibility(bottomDividerVisibility);
        }
        if ((dirtyFlags & 0x50cL) != 0) {
            TextViewBindingAdapter.setText(this.priceLabel, price);
        }
        if ((dirtyFlags & 0x548L) != 0) {
            // showTopDivider and changeRatioStyled arrive as false when the view model is null.
            TickerItem.bindChangeRatio(this.changeRatioLabel, changeRatio, showTopDivider, changeRatioStyled);
        }
    }

    public static TickerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TickerItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.market_common_list_ticker_recyclerview_item, null, false), bindingComponent);
    }

    public static TickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TickerItemBinding) DataBindingUtil.inflate(inflater, R.layout.market_common_list_ticker_recyclerview_item, root, attachToRoot, bindingComponent);
    }

    public static TickerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TickerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is bound; any other tag, null included, throws
        // a RuntimeException that reports the tag.
        if ("layout/market_common_list_ticker_recyclerview_item_0".equals(view.getTag())) {
            return new TickerItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Uses the same reuse scheme as the news card delegate: setValue swaps the forwarded listener
     * and returns null for a null listener, so no handler is installed in that case.
     */
    public static class TickerClickDelegate implements View.OnClickListener {
        private TickerItemClickListener clickListener;

        public TickerClickDelegate setValue(TickerItemClickListener value) {
            this.clickListener = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.clickListener.onClick(arg0);
        }
    }
}
