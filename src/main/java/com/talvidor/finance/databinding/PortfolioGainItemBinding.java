/*
 * Binds one portfolio gain row to a PortfolioGainViewModel whose eight ObservableFields supply
 * name, currency, market value, day gain and ratio, unrealized gain and ratio, and a color id.
 * Each field is registered in its own slot. When a field changes, onFieldChange sets that slot's
 * bit, and executeBindings re-reads only the fields a dirty view needs before calling the view
 * model's static bind helpers. The currency value feeds four of the five text views, so a currency
 * change rebinds everything except the name. Instances come from the inflate and bind factories,
 * which check the root view's layout tag.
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

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.views.AutofitTextView;

public class PortfolioGainItemBinding extends ViewDataBinding {

    private static final IncludedLayouts bindingComponent = null;

    /**
     * Only the item container is looked up by id (slot 6); slots 0 to 5 hold the bound views.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.item_container, 6);
    }

    /**
     * Bits: 1 market value, 2 currency id, 4 day gain ratio, 8 day gain, 16 color id, 32 name, 64
     * unrealized gain ratio, 128 unrealized gain, 256 view model, 512 full rebind. The low eight
     * bits equal 1 shifted left by the observable's slot number.
     */
    private long dirtyFlags = -1;

    private PortfolioGainViewModel gainItem;

    public final LinearLayout itemContainer;

    private final LinearLayout rootLayout;

    private final TextView nameText;

    private final TextView currencyText;

    private final TextView marketValueText;

    private final AutofitTextView dayGainText;

    private final TextView unrealizedGainText;

    public PortfolioGainItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // 8 observable slots, one per view model field, matching the eight cases in onFieldChange.
        super(dataBindingComponent, view, 8);
        // 7 view slots: six bound views plus the container found by id.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 7, bindingComponent, viewIdIndexes);
        this.itemContainer = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag((Object) null);
        this.currencyText = (TextView) bindings[2];
        this.currencyText.setTag((Object) null);
        this.marketValueText = (TextView) bindings[3];
        this.marketValueText.setTag((Object) null);
        this.dayGainText = (AutofitTextView) bindings[4];
        this.dayGainText.setTag((Object) null);
        this.unrealizedGainText = (TextView) bindings[5];
        this.unrealizedGainText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is in every mask, so the next pass re-reads all fields and re-registers all
            // eight slots.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            setGainItem((PortfolioGainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGainItem(PortfolioGainViewModel gainItem) {
        this.gainItem = gainItem;
        synchronized (this) {
            // Bit 256 is in every view's mask, so a new view model moves all registrations to its
            // fields and rewrites all five views.
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public PortfolioGainViewModel getGainItem() {
        return this.gainItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot. Each handler sets the bit for its slot (for
        // example, slot 5, the name, sets 0x20) and returns true only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onChangeMarketValue((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeCurrencyId((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeDayGainRatio((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeDayGain((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeColorId((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeUnrealizedGainRatio((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeUnrealizedGain((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMarketValue(ObservableField<String> MarketValue, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCurrencyId(ObservableField<Integer> CurrencyId, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeDayGainRatio(ObservableField<String> DayGainRatio, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeDayGain(ObservableField<String> DayGain, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeColorId(ObservableField<Integer> ColorId, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeName(ObservableField<String> Name, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x20;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeUnrealizedGainRatio(ObservableField<String> UnrealizedGainRatio, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x40;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeUnrealizedGain(ObservableField<String> UnrealizedGain, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x80;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock so changes made during the pass are kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> gainItemMarketValue = null;
        PortfolioGainViewModel gainItem = this.gainItem;
        ObservableField<Integer> gainItemColorId = null;
        String marketValueGainItemMarketValue = null;
        String dayGainRatioGainItemDayGainRatio;
        String nameGainItemName;
        String unrealizedGainRatioGainItemUnrealizedGainRatio;
        Integer colorIdGainItemColorId;
        Integer currencyIdGainItemCurrencyId;
        String dayGainGainItemDayGain;
        String unrealizedGainGainItemUnrealizedGain;
        // 1023 is every defined bit. When none is set, every value stays null and no view is
        // touched below, because each write needs one of these bits.
        if ((dirtyFlags & 1023) != 0) {
            // 787 = market value (1), currency (2), color (16), view model (256) and full (512):
            // the inputs of bindMarketValue.
            if ((dirtyFlags & 787) != 0) {
                if (gainItem != null) {
                    gainItemMarketValue = gainItem.marketValue;
                }
                updateRegistration(0, gainItemMarketValue);
                if (gainItemMarketValue != null) {
                    marketValueGainItemMarketValue = gainItemMarketValue.get();
                }
            }
            // 991 is every bit except name (32), so currency and color are read whenever any of
            // the four views that take them is dirty. Slot 4 watches the view model's
            // currencyIdObservable field.
            if ((dirtyFlags & 991) != 0) {
                ObservableField<Integer> gainItemCurrencyId = null;
                if (gainItem != null) {
                    gainItemCurrencyId = gainItem.currencyId;
                    gainItemColorId = gainItem.currencyIdObservable;
                }
                updateRegistration(1, gainItemCurrencyId);
                updateRegistration(4, gainItemColorId);
                // A missing view model or field yields null rather than a default value.
                currencyIdGainItemCurrencyId = gainItemCurrencyId != null ? gainItemCurrencyId.get() : null;
                colorIdGainItemColorId = gainItemColorId != null ? gainItemColorId.get() : null;
            } else {
                currencyIdGainItemCurrencyId = null;
                colorIdGainItemColorId = null;
            }
            // 798 = currency, color, day gain ratio, day gain, view model and full: the inputs of
            // bindDayGainWithRatio.
            if ((dirtyFlags & 798) != 0) {
                ObservableField<String> gainItemDayGainRatio = null;
                ObservableField<String> gainItemDayGain = null;
                if (gainItem != null) {
                    gainItemDayGainRatio = gainItem.dayGainRatio;
                    gainItemDayGain = gainItem.dayGain;
                }
                updateRegistration(2, gainItemDayGainRatio);
                updateRegistration(3, gainItemDayGain);
                dayGainRatioGainItemDayGainRatio = gainItemDayGainRatio != null ? gainItemDayGainRatio.get() : null;
                dayGainGainItemDayGain = gainItemDayGain != null ? gainItemDayGain.get() : null;
            } else {
                dayGainGainItemDayGain = null;
                dayGainRatioGainItemDayGainRatio = null;
            }
            // 800 = name, view model and full; only the name view depends on it.
            if ((dirtyFlags & 800) != 0) {
                ObservableField<String> gainItemName = null;
                if (gainItem != null) {
                    gainItemName = gainItem.name;
                }
                updateRegistration(5, gainItemName);
                nameGainItemName = gainItemName != null ? gainItemName.get() : null;
            } else {
                nameGainItemName = null;
            }
            // 978 = currency, color, unrealized gain ratio, unrealized gain, view model and full:
            // the inputs of bindTotalGainWithRatio.
            if ((dirtyFlags & 978) != 0) {
                ObservableField<String> gainItemUnrealizedGainRatio = null;
                ObservableField<String> gainItemUnrealizedGain = null;
                if (gainItem != null) {
                    gainItemUnrealizedGainRatio = gainItem.unrealizedGainRatio;
                    gainItemUnrealizedGain = gainItem.unrealizedGain;
                }
                updateRegistration(6, gainItemUnrealizedGainRatio);
                updateRegistration(7, gainItemUnrealizedGain);
                unrealizedGainRatioGainItemUnrealizedGainRatio = gainItemUnrealizedGainRatio != null ? gainItemUnrealizedGainRatio.get() : null;
                unrealizedGainGainItemUnrealizedGain = gainItemUnrealizedGain != null ? gainItemUnrealizedGain.get() : null;
            } else {
                unrealizedGainRatioGainItemUnrealizedGainRatio = null;
                unrealizedGainGainItemUnrealizedGain = null;
            }
        } else {
            marketValueGainItemMarketValue = null;
            unrealizedGainRatioGainItemUnrealizedGainRatio = null;
            dayGainGainItemDayGain = null;
            nameGainItemName = null;
            dayGainRatioGainItemDayGainRatio = null;
            colorIdGainItemColorId = null;
            currencyIdGainItemCurrencyId = null;
            unrealizedGainGainItemUnrealizedGain = null;
        }
        if ((dirtyFlags & 800) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameGainItemName);
        }
        // 770 = currency, view model and full. Example: a currency change (bit 2) also passes 787,
        // 798 and 978, so the currency symbol, market value, day gain and total gain are all
        // rewritten while the name is left alone.
        if ((dirtyFlags & 770) != 0) {
            PortfolioGainViewModel.bindCurrencySymbol(this.currencyText, currencyIdGainItemCurrencyId);
        }
        if ((dirtyFlags & 787) != 0) {
            PortfolioGainViewModel.bindMarketValue(this.marketValueText, marketValueGainItemMarketValue, currencyIdGainItemCurrencyId, colorIdGainItemColorId);
        }
        if ((dirtyFlags & 798) != 0) {
            PortfolioGainViewModel.bindDayGainWithRatio(this.dayGainText, dayGainGainItemDayGain, dayGainRatioGainItemDayGainRatio, currencyIdGainItemCurrencyId, colorIdGainItemColorId);
        }
        if ((dirtyFlags & 978) != 0) {
            PortfolioGainViewModel.bindTotalGainWithRatio(this.unrealizedGainText, unrealizedGainGainItemUnrealizedGain, unrealizedGainRatioGainItemUnrealizedGainRatio, currencyIdGainItemCurrencyId, colorIdGainItemColorId);
        }
    }

    /**
     * Overloads without a component use the default DataBindingComponent; those with a root let
     * DataBindingUtil attach the view and create the binding.
     */
    public static PortfolioGainItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioGainItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PortfolioGainItemBinding) DataBindingUtil.inflate(inflater, R.layout.all_portfolio_gain_item, root, attachToRoot, bindingComponent);
    }

    public static PortfolioGainItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioGainItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root view to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.all_portfolio_gain_item, null, false), bindingComponent);
    }

    public static PortfolioGainItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioGainItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's tag, including an untagged one, by
        // throwing a RuntimeException.
        if (!"layout/all_portfolio_gain_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioGainItemBinding(bindingComponent, view);
    }
}
