/*
 * Binds one portfolio ticker row. The constructor maps 15 views. setHolding, setViewModel and
 * changes in fourteen observed fields each OR a bit into dirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, reads only the TickerFormState fields and
 * UserSettingData statics whose bits are set, and re-registers them so later changes come back
 * through onFieldChange. It then pushes the values into the views. Several pairs of text views get
 * the same text, and the shared name display type decides which member of each pair is visible.
 * Clicks on the row and on the quote text reach the holding through a reused
 * TickerItemClickListener.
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
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.sync.TickerFormState;
import com.talvidor.finance.portfolio.adapter.PortfolioTickerHoldingBindingUtils;
import com.talvidor.finance.portfolio.home.PortfolioItemListener;
import com.talvidor.finance.usercenter.common.UserSettingData;
import com.talvidor.finance.views.AutofitTextView;

public class PortfolioTickerItemBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only R.id.ticker_item is looked up by id, at index 14; the other indexes come from the tag
     * scan in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private PortfolioItemListener holding;
    private TickerFormState viewModel;
    /**
     * Cached click adapter, created on the first pass that has a holding and afterwards retargeted
     * to each new holding.
     */
    private TickerItemClickListener  mOnClickShowPriceItemDetailAndroidViewViewOnClickListener;
    /**
     * Bits 0x1 to 0x2000 match onFieldChange local ids 0 to 13, 0x4000 is holding, 0x8000 is
     * viewModel and 0x20000 is invalidateAll. The -1 start marks everything pending until the
     * constructor's invalidateAll overwrites it.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    private final View divider;
    /**
     * Public final views, fixed at construction, so callers can reach them directly.
     */
    public final TextView tickerPrice;
    public final TextView tickerPriceSub;
    public final TextView quantityLabel;
    public final TextView symbol;
    public final TextView marketValue;
    public final TextView name;
    public final ImageView icon;
    public final TextView changeText;
    public final LinearLayout container;
    public final LinearLayout clickContainer;
    public final TextView marketValueSub;
    public final TextView changeSub;
    public final AutofitTextView quoteText;

    static {
        sViewsWithIds.put(R.id.ticker_item, 14);
    }

    public PortfolioTickerItemBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the number of observable slots, matching local ids 0 to 13 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 14);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.tickerPrice = (TextView) bindings[11];
        this.tickerPrice.setTag(null);
        this.tickerPriceSub = (TextView) bindings[12];
        this.tickerPriceSub.setTag(null);
        this.quantityLabel = (TextView) bindings[10];
        this.quantityLabel.setTag(null);
        this.symbol = (TextView) bindings[4];
        this.symbol.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (View) bindings[13];
        this.divider.setTag(null);
        this.marketValue = (TextView) bindings[9];
        this.marketValue.setTag(null);
        this.name = (TextView) bindings[5];
        this.name.setTag(null);
        this.icon = (ImageView) bindings[7];
        this.icon.setTag(null);
        this.changeText = (TextView) bindings[8];
        this.changeText.setTag(null);
        // container is the view mapped by id, so unlike the others its tag is left as is.
        this.container = (LinearLayout) bindings[14];
        this.clickContainer = (LinearLayout) bindings[1];
        this.clickContainer.setTag(null);
        this.marketValueSub = (TextView) bindings[2];
        this.marketValueSub.setTag(null);
        this.changeSub = (TextView) bindings[3];
        this.changeSub.setTag(null);
        this.quoteText = (AutofitTextView) bindings[6];
        this.quoteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20000 is part of every mask in executeBindings, so a
                // full pass recomputes and applies every view anyway.
                dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 24 goes to setViewModel and 42 to setHolding, each through a cast, so a value of
            // another type throws ClassCastException. Id 41 is accepted and dropped, and any other
            // id returns false.
            switch(variableId) {
                case 24 :
                    setViewModel((TickerFormState) variable);
                    break;
                case 41 :
                    // not used, ignore
                    break;
                case 42 :
                    setHolding((PortfolioItemListener) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }
    public void setPortfolioTicker(PortfolioTickerItem portfolioTicker) {
        // not used, ignore
    }

    public PortfolioTickerItem getPortfolioTicker() {
        return null;
    }

    public void setHolding(PortfolioItemListener holding) {
        this.holding = holding;
        synchronized(this) {
                // 0x4000 appears only in mask 0x24000, so a new holding reruns just the
                // click-listener work.
                dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public PortfolioItemListener getHolding() {
        return holding;
    }

    public void setViewModel(TickerFormState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                // 0x8000 is in every view-model mask, so a new model re-reads all its fields and
                // re-registers them, replacing the old model's registrations.
                dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public TickerFormState getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. A true return
        // tells the base class the change matters, and it schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserSettingDataNameDisplayType((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelHoldingChange((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelQuantity((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelHoldingChangeRatio((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelChange((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelShowDivider((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelSymbol((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelQuote((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelQuoteFlag((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelMarketValue((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelHoldingValue((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelHideRegionIcon((ObservableField<Boolean>) object, fieldId);
            case 13 :
                return onChangeUserSettingDataIsChangeRow((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the fourteen handlers below sets bit 1 << localFieldId: local id 0 sets 0x1 and
     * local id 13 sets 0x2000. They do so only for field id 0, which ObservableField reports for a
     * whole-value change; any other field id returns false and causes no rebind.
     */
    private boolean onChangeUserSettingDataNameDisplayType(ObservableField<Integer> UserSettingDataObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelHoldingChange(ObservableField<String> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuantity(ObservableField<String> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelHoldingChangeRatio(ObservableField<String> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelChange(ObservableField<String> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDivider(ObservableField<Boolean> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelSymbol(ObservableField<String> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuote(ObservableField<String> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuoteFlag(ObservableField<Boolean> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarketValue(ObservableField<String> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelHoldingValue(ObservableField<String> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelHideRegionIcon(ObservableField<Boolean> ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeUserSettingDataIsChangeRow(ObservableField<Boolean> UserSettingDataObj, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copies both variables once, so the whole pass works with one reference each even if a
        // setter runs meanwhile.
        PortfolioItemListener holding = this.holding;
        TickerFormState viewModel = this.viewModel;
        // Starts at null because each value is assigned only inside the blocks whose bits are set.
        Boolean viewModelQuoteFlag = null;
        String viewModelName = null;
        String viewModelHoldingChange = null;
        TickerItemClickListener holdingOnClickListener;
        // Runs on invalidateAll or a new holding. With a null holding the views get a null
        // listener, which removes any earlier one.
        if ((dirtyFlags & 0x24000L) != 0 && holding != null) {
            TickerItemClickListener listener;
            if (mOnClickShowPriceItemDetailAndroidViewViewOnClickListener == null) {
                listener = new TickerItemClickListener();
                mOnClickShowPriceItemDetailAndroidViewViewOnClickListener = listener;
            } else {
                listener = mOnClickShowPriceItemDetailAndroidViewViewOnClickListener;
            }
            // setHolding returns the adapter itself for a non-null holding, so the same instance
            // stays installed and only its target changes.
            holdingOnClickListener = listener.setHolding(holding);
        } else {
            holdingOnClickListener = null;
        }
        // visibilities of the views shown for name display type 2 and type 1
        int nameDisplayTypeTwoVisibility;
        int nameDisplayTypeOneVisibility;
        // Runs on invalidateAll or a change to the shared name display type in slot 0.
        if ((dirtyFlags & 0x20001L) != 0) {
            // A static field shared by every row, so registering it makes each row rebind when the
            // global setting changes.
            ObservableField<Integer> nameDisplayType = UserSettingData.mNameDisplayType;
            updateRegistration(0, nameDisplayType);
            Integer nameDisplayTypeValue;
            if (nameDisplayType != null) {
                nameDisplayTypeValue = nameDisplayType.get();
            } else {
                nameDisplayTypeValue = null;
            }
            boolean isNameDisplayTypeOne = nameDisplayTypeValue.intValue() == 1;
            boolean isNameDisplayTypeTwo = nameDisplayTypeValue.intValue() == 2;
            if ((dirtyFlags & 0x20001L) != 0) {
                if (isNameDisplayTypeOne) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x20001L) != 0) {
                if (isNameDisplayTypeTwo) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // Example: type 1 makes the type-one views VISIBLE and the type-two views GONE. Any
            // value other than 1 or 2 makes both GONE.
            nameDisplayTypeTwoVisibility = isNameDisplayTypeTwo ? View.VISIBLE : View.GONE;
            nameDisplayTypeOneVisibility = isNameDisplayTypeOne ? View.VISIBLE : View.GONE;
        } else {
            // 0 is View.VISIBLE, but these defaults are never applied, because the block that
            // applies them checks the same 0x20001 mask.
            nameDisplayTypeTwoVisibility = 0;
            nameDisplayTypeOneVisibility = 0;
        }
        String viewModelQuote;
        String viewModelChange;
        String viewModelHoldingChangeRatio;
        String viewModelSymbol;
        int regionIconVisibility;
        String viewModelQuantity;
        String viewModelMarketValue;
        int dividerVisibility;
        String viewModelHoldingValue;
        // 0x29ffe is invalidateAll, viewModel and local ids 1 to 12, every field read from the
        // view model. When none is set, the else branch nulls all values; each apply block below
        // checks the same mask as its read, so those nulls are never written.
        if ((dirtyFlags & 0x29ffeL) != 0) {
            // Each sub-block joins invalidateAll and viewModel with one field's bit. For example,
            // 0x28002 adds 0x2, slot 1, which here reads viewModel.symbol.
            if ((dirtyFlags & 0x28002L) != 0) {
                ObservableField<String> viewModelNameField;
                if (viewModel != null) {
                    viewModelNameField = viewModel.symbol;
                } else {
                    viewModelNameField = null;
                }
                // Registering under slot 1 routes later changes to onChangeViewModelName; a null
                // view model passes null, dropping the earlier registration.
                updateRegistration(1, viewModelNameField);
                if (viewModelNameField != null) {
                    viewModelName = viewModelNameField.get();
                }
            }
            // 0xa14 joins local ids 2, 4, 9 and 11, the four inputs of the two holding-value
            // calls, so a change to any one of them re-reads the three strings here and redraws
            // both views.
            if ((dirtyFlags & 0x28a14L) != 0) {
                ObservableField<String> viewModelHoldingChangeField;
                ObservableField<String> viewModelHoldingChangeRatioField;
                ObservableField<String> viewModelHoldingValueField;
                if (viewModel != null) {
                    viewModelHoldingChangeField = viewModel.status;
                    viewModelHoldingChangeRatioField = viewModel.code;
                    viewModelHoldingValueField = viewModel.tag;
                } else {
                    viewModelHoldingValueField = null;
                    viewModelHoldingChangeRatioField = null;
                    viewModelHoldingChangeField = null;
                }
                updateRegistration(2, viewModelHoldingChangeField);
                updateRegistration(4, viewModelHoldingChangeRatioField);
                updateRegistration(11, viewModelHoldingValueField);
                if (viewModelHoldingChangeField != null) {
                    viewModelHoldingChange = viewModelHoldingChangeField.get();
                }
                if (viewModelHoldingChangeRatioField != null) {
                    viewModelHoldingChangeRatio = viewModelHoldingChangeRatioField.get();
                } else {
                    viewModelHoldingChangeRatio = null;
                }
                if (viewModelHoldingValueField != null) {
                    viewModelHoldingValue = viewModelHoldingValueField.get();
                } else {
                    viewModelHoldingValue = null;
                }
            } else {
                viewModelHoldingChange = null;
                viewModelHoldingChangeRatio = null;
                viewModelHoldingValue = null;
            }
            if ((dirtyFlags & 0x28008L) != 0) {
                ObservableField<String> viewModelQuantityField;
                if (viewModel != null) {
                    viewModelQuantityField = viewModel.quantity;
                } else {
                    viewModelQuantityField = null;
                }
                updateRegistration(3, viewModelQuantityField);
                if (viewModelQuantityField != null) {
                    viewModelQuantity = viewModelQuantityField.get();
                } else {
                    viewModelQuantity = null;
                }
            } else {
                viewModelQuantity = null;
            }
            if ((dirtyFlags & 0x28020L) != 0) {
                ObservableField<String> viewModelChangeField;
                if (viewModel != null) {
                    viewModelChangeField = viewModel.costPrice;
                } else {
                    viewModelChangeField = null;
                }
                updateRegistration(5, viewModelChangeField);
                if (viewModelChangeField != null) {
                    viewModelChange = viewModelChangeField.get();
                } else {
                    viewModelChange = null;
                }
            } else {
                viewModelChange = null;
            }
            if ((dirtyFlags & 0x28040L) != 0) {
                ObservableField<Boolean> viewModelShowDividerField;
                if (viewModel != null) {
                    viewModelShowDividerField = viewModel.visible;
                } else {
                    viewModelShowDividerField = null;
                }
                updateRegistration(6, viewModelShowDividerField);
                Boolean viewModelShowDivider;
                if (viewModelShowDividerField != null) {
                    viewModelShowDivider = viewModelShowDividerField.get();
                } else {
                    viewModelShowDivider = null;
                }
                if ((dirtyFlags & 0x28040L) != 0) {
                    // A null showDivider value takes the false branch here, and the next check
                    // handles null.
                    if (viewModelShowDivider != null && viewModelShowDivider) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // A null value leaves 0, which is View.VISIBLE, so the divider shows.
                if (viewModelShowDivider != null) {
                    dividerVisibility = viewModelShowDivider.booleanValue() ? View.VISIBLE : View.GONE;
                } else {
                    dividerVisibility = 0;
                }
            } else {
                dividerVisibility = 0;
            }
            if ((dirtyFlags & 0x28080L) != 0) {
                ObservableField<String> viewModelSymbolField;
                if (viewModel != null) {
                    viewModelSymbolField = viewModel.price;
                } else {
                    viewModelSymbolField = null;
                }
                updateRegistration(7, viewModelSymbolField);
                if (viewModelSymbolField != null) {
                    viewModelSymbol = viewModelSymbolField.get();
                } else {
                    viewModelSymbol = null;
                }
            } else {
                viewModelSymbol = null;
            }
            // 0x300 joins slot 8, the quote, and slot 9, the quote flag, the two inputs of the
            // quote text adapter.
            if ((dirtyFlags & 0x28300L) != 0) {
                ObservableField<String> viewModelQuoteField;
                if (viewModel != null) {
                    viewModelQuoteField = viewModel.searchText;
                } else {
                    viewModelQuoteField = null;
                }
                updateRegistration(8, viewModelQuoteField);
                if (viewModelQuoteField != null) {
                    viewModelQuote = viewModelQuoteField.get();
                } else {
                    viewModelQuote = null;
                }
            } else {
                viewModelQuote = null;
            }
            // 0x28b14 is the union of 0x28a14 and 0x28300, so the flag is read whenever either of
            // its two consumers runs. Example: only slot 9 changes, giving dirtyFlags 0x200; both
            // masks match, and the holding strings, quote and flag are all re-read.
            if ((dirtyFlags & 0x28b14L) != 0) {
                ObservableField<Boolean> viewModelQuoteFlagField;
                if (viewModel != null) {
                    viewModelQuoteFlagField = viewModel.selectable;
                } else {
                    viewModelQuoteFlagField = null;
                }
                updateRegistration(9, viewModelQuoteFlagField);
                viewModelQuoteFlag = viewModelQuoteFlagField != null ? viewModelQuoteFlagField.get() : null;
            }
            if ((dirtyFlags & 0x28400L) != 0) {
                ObservableField<String> viewModelMarketValueField;
                if (viewModel != null) {
                    viewModelMarketValueField = viewModel.title;
                } else {
                    viewModelMarketValueField = null;
                }
                updateRegistration(10, viewModelMarketValueField);
                if (viewModelMarketValueField != null) {
                    viewModelMarketValue = viewModelMarketValueField.get();
                } else {
                    viewModelMarketValue = null;
                }
            } else {
                viewModelMarketValue = null;
            }
            if ((dirtyFlags & 0x29000L) != 0) {
                ObservableField<Boolean> viewModelHideRegionIconField;
                if (viewModel != null) {
                    viewModelHideRegionIconField = viewModel.checkable;
                } else {
                    viewModelHideRegionIconField = null;
                }
                updateRegistration(12, viewModelHideRegionIconField);
                Boolean viewModelHideRegionIcon;
                if (viewModelHideRegionIconField != null) {
                    viewModelHideRegionIcon = viewModelHideRegionIconField.get();
                } else {
                    viewModelHideRegionIcon = null;
                }
                if ((dirtyFlags & 0x29000L) != 0) {
                    // A null hideRegionIcon value takes the false branch here. Otherwise true
                    // means View.GONE, which is the reverse of showDivider.
                    if (viewModelHideRegionIcon != null && viewModelHideRegionIcon) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if (viewModelHideRegionIcon != null) {
                    regionIconVisibility = viewModelHideRegionIcon.booleanValue() ? View.GONE : View.VISIBLE;
                } else {
                    // A null value leaves 0, View.VISIBLE, so the icon shows.
                    regionIconVisibility = 0;
                }
            } else {
                regionIconVisibility = 0;
            }
        } else {
            regionIconVisibility = 0;
            viewModelHoldingChange = null;
            viewModelSymbol = null;
            viewModelName = null;
            viewModelHoldingChangeRatio = null;
            viewModelQuantity = null;
            viewModelChange = null;
            viewModelMarketValue = null;
            viewModelQuote = null;
            dividerVisibility = 0;
            viewModelHoldingValue = null;
        }
        Boolean singleLine;
        // Runs on invalidateAll or a change to the shared change-row setting in slot 13.
        if ((dirtyFlags & 0x22000L) != 0) {
            ObservableField<Boolean> isChangeRow = UserSettingData.mIsChangeRow;
            updateRegistration(13, isChangeRow);
            // singleLine is the negation of the setting: when it is true the three text views
            // below may wrap onto several lines, and when false each stays on one line.
            singleLine = !(isChangeRow != null ? isChangeRow.get() : null);
        } else {
            singleLine = null;
        }
        // Both holding views receive the same four inputs; how those become text is decided inside
        // PortfolioTickerHoldingBindingUtils.
        if ((dirtyFlags & 0x28a14L) != 0) {
                PortfolioTickerHoldingBindingUtils.setValue(this.tickerPrice, viewModelHoldingValue, viewModelQuoteFlag, viewModelHoldingChange, viewModelHoldingChangeRatio);
                PortfolioTickerHoldingBindingUtils.setHoldingChange(this.tickerPriceSub, viewModelHoldingValue, viewModelQuoteFlag, viewModelHoldingChange, viewModelHoldingChangeRatio);
        }
        // quantityLabel and symbol get the same quantity text, and the visibility block below
        // shows at most one of them.
        if ((dirtyFlags & 0x28008L) != 0) {
                TextViewBindingAdapter.setText(this.quantityLabel, viewModelQuantity);
                TextViewBindingAdapter.setText(this.symbol, viewModelQuantity);
        }
        // Pairs that share text are split across the two display types. Type 1 shows
        // quantityLabel, changeText and marketValueSub; type 2 shows symbol, marketValue and
        // changeSub.
        if ((dirtyFlags & 0x20001L) != 0) {
        		this.quantityLabel.setVisibility(nameDisplayTypeOneVisibility);
        	    this.symbol.setVisibility(nameDisplayTypeTwoVisibility);
        	    this.marketValue.setVisibility(nameDisplayTypeTwoVisibility);
        	    this.changeText.setVisibility(nameDisplayTypeOneVisibility);
        	    this.marketValueSub.setVisibility(nameDisplayTypeOneVisibility);
        	    this.changeSub.setVisibility(nameDisplayTypeTwoVisibility);
        }
        if ((dirtyFlags & 0x28080L) != 0) {
                // The icon image comes from the value read from viewModel.price in slot 7, while
                // slot 12 separately controls its visibility.
                CommonBindingAdapters.setRegionIconWithoutVisibility(this.icon, viewModelSymbol);
        }
        if ((dirtyFlags & 0x28040L) != 0) {
                this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            	    this.marketValue.setSingleLine(singleLine.booleanValue()); 
            	    this.marketValueSub.setSingleLine(singleLine.booleanValue()); 
            	    this.changeSub.setSingleLine(singleLine.booleanValue()); 
        }
        if ((dirtyFlags & 0x28400L) != 0) {
                // marketValue and marketValueSub both show the string read from viewModel.title.
                TextViewBindingAdapter.setText(this.marketValue, viewModelMarketValue);
                TextViewBindingAdapter.setText(this.marketValueSub, viewModelMarketValue);
        }
        if ((dirtyFlags & 0x28002L) != 0) {
                // name shows the string read from viewModel.symbol in slot 1, passed through
                // setPriceText.
                CommonBindingAdapters.setPriceText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0x29000L) != 0) {
        		this.icon.setVisibility(regionIconVisibility);
        }
        if ((dirtyFlags & 0x28020L) != 0) {
                // changeText and changeSub both show the string read from viewModel.costPrice.
                TextViewBindingAdapter.setText(this.changeText, viewModelChange);
                TextViewBindingAdapter.setText(this.changeSub, viewModelChange);
        }
        if ((dirtyFlags & 0x24000L) != 0) {
                // Both views share one listener, whose onClick forwards the clicked view to the
                // holding.
                this.clickContainer.setOnClickListener(holdingOnClickListener);
                this.quoteText.setOnClickListener(holdingOnClickListener);
        }
        if ((dirtyFlags & 0x28300L) != 0) {
                // A null viewModelQuoteFlag, as with a null view model, counts as false.
                CommonBindingAdapters.setChangeRatioWithBackgroundFlag(this.quoteText, viewModelQuote, viewModelQuoteFlag != null && viewModelQuoteFlag.booleanValue());
        }
    }
    public static PortfolioTickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PortfolioTickerItemBinding)DataBindingUtil.inflate(inflater, R.layout.portfolio_ticker_item, root, attachToRoot, bindingComponent);
    }
    public static PortfolioTickerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so, unlike the DataBindingUtil overloads,
        // the view is never attached to a parent here.
        return bind(inflater.inflate(R.layout.portfolio_ticker_item, null, false), bindingComponent);
    }
    public static PortfolioTickerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout by an exact match on the layout tag; a null
        // tag also throws.
        if (!"layout/portfolio_ticker_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerItemBinding(bindingComponent, view);
    }
    /**
     * Adapts View.OnClickListener to PortfolioItemListener; setHolding retargets it and returns
     * it, so the result can be assigned straight to the views.
     */
    public static class TickerItemClickListener implements android.view.View.OnClickListener{
        private PortfolioItemListener holding;
        public TickerItemClickListener setHolding(PortfolioItemListener value) {
            this.holding = value;
            // Returning null for a null holding lets executeBindings remove the views' listener
            // instead of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            // Forwards to the holding from the latest setHolding call on this instance.
            this.holding.onClick(view); 
        }
    }
}
