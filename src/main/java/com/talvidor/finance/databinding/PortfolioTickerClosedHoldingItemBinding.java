/*
 * Binds a swipeable closed-holding row to a PortfolioTickerGainViewModel whose six observable
 * String fields are name, symbol, last price, total cost, total gain and gain ratio. Each field
 * owns one local slot and one dirty bit (0x1 to 0x20), the holding variable uses 0x40 and
 * invalidateAll uses 0x80, so a change to one field refreshes only its own text view.
 * executeBindings re-reads and re-registers each dirty field. It writes name, symbol and price as
 * plain text, while cost, gain and ratio go through static methods of the view model class. The
 * swipe content view and the right menu icon are public and are found by view id rather than by
 * binding tag.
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

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.views.TintableImageView;

public class PortfolioTickerClosedHoldingItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout contentView;
    private final SwipeHorizontalMenuLayout swipeMenu;
    private final TextView nameText;
    private final TextView symbolText;
    public final TintableImageView menuRightIcon;
    private final AutofitTextView lastPriceText;
    private final AutofitTextView totalCostText;
    private final AutofitTextView totalGainText;
    private final AutofitTextView totalGainRatioText;
    /**
     * This is the row's data source, and every text view reads one of its observable fields.
     */
    private PortfolioTickerGainViewModel holding;
    /**
     * The bits are 0x1 totalCost, 0x2 totalGain, 0x4 lastPrice, 0x8 name, 0x10 totalGainRatio,
     * 0x20 symbol, 0x40 holding and 0x80 all; every bit starts set until invalidateAll replaces
     * them with 0x80.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // These two views are found by id instead of by binding tag, at array positions 7 and 8
        // after the seven tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smContentView, 7);
        sViewsWithIds.put(R.id.smMenuViewRight, 8);
    }

    public PortfolioTickerClosedHoldingItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are six observable slots, one per watched String field of the holding.
        super(bindingComponent, root, 6);
        // There are nine positions: 0 to 6 are tagged views and 7 and 8 the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.swipeMenu = (SwipeHorizontalMenuLayout) bindings[0];
        this.swipeMenu.setTag(null);
        // Id-mapped views keep their tags, and only the tagged views are cleared.
        this.contentView = (LinearLayout) bindings[7];
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.symbolText = (TextView) bindings[2];
        this.symbolText.setTag(null);
        this.lastPriceText = (AutofitTextView) bindings[3];
        this.lastPriceText.setTag(null);
        this.totalCostText = (AutofitTextView) bindings[4];
        this.totalCostText.setTag(null);
        this.totalGainText = (AutofitTextView) bindings[5];
        this.totalGainText.setTag(null);
        this.totalGainRatioText = (AutofitTextView) bindings[6];
        this.totalGainRatioText.setTag(null);
        this.menuRightIcon = (TintableImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone passes every mask in executeBindings because each mask includes it.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 13 goes to setHolding, and any other id changes nothing and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 13:
                setHolding((PortfolioTickerGainViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHolding(PortfolioTickerGainViewModel Holding) {
        this.holding = Holding;
        synchronized (this) {
            // Bit 0x40 is in every field mask, so a new holding re-reads and re-registers all six
            // fields.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public PortfolioTickerGainViewModel getHolding() {
        return holding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls in executeBindings: 0 is cost, 1
        // gain, 2 price, 3 name, 4 ratio and 5 symbol.
        switch (localFieldId) {
            case 0:
                return onChangeHoldingTotalCost((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeHoldingTotalGain((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeHoldingLastPrice((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeHoldingName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeHoldingTotalGainRatio((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeHoldingSymbol((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHoldingTotalCost(ObservableField<String> HoldingTotalCost, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change (fieldId 0) is counted, and other ids return false without
            // a rebind.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeHoldingTotalGain(ObservableField<String> HoldingTotalGain, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeHoldingLastPrice(ObservableField<String> HoldingLastPrice, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeHoldingName(ObservableField<String> HoldingName, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeHoldingTotalGainRatio(ObservableField<String> HoldingTotalGainRatio, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeHoldingSymbol(ObservableField<String> HoldingSymbol, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are snapshotted and cleared under the lock, so a field change during the pass
        // is kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<java.lang.String> holdingTotalCost = null;
        java.lang.String holdingTotalCostJavaLangObjectNull = null;
        ObservableField<java.lang.String> holdingTotalGain = null;
        ObservableField<java.lang.String> holdingLastPrice = null;
        ObservableField<java.lang.String> holdingName = null;
        java.lang.String holdingSymbolJavaLangObjectNull = null;
        ObservableField<java.lang.String> holdingTotalGainRatio = null;
        java.lang.String holdingNameJavaLangObjectNull = null;
        PortfolioTickerGainViewModel holding = this.holding;
        ObservableField<java.lang.String> holdingSymbol = null;
        java.lang.String holdingTotalGainRatioJavaLangObjectNull = null;
        java.lang.String holdingTotalGainJavaLangObjectNull = null;
        java.lang.String holdingLastPriceJavaLangObjectNull = null;

        // 0xff matches any bit, so every pass with pending work enters here, and each field block
        // then tests its own mask.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 means all, holding or totalCost; a totalCost change alone gives 0x1, which
            // passes only this block and the matching write below, so only totalCostText is
            // touched.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (holding != null) {
                        // read holding.totalCost
                        holdingTotalCost = holding.totalCost;
                    }
                    // Attaches slot 0 to the current totalCost observable, and passes null when
                    // there is no holding.
                    updateRegistration(0, holdingTotalCost);


                // A null holding or field leaves the string null, and that null is what gets
                // written to the view.
                if (holdingTotalCost != null) {
                    // read holding.totalCost.get()
                    holdingTotalCostJavaLangObjectNull = holdingTotalCost.get();
                }
            }
            // Each later block follows the same pattern, with masks 0xc2, 0xc4, 0xc8, 0xd0 and
            // 0xe0 pairing the field's own bit with 0x40 and 0x80.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (holding != null) {
                        // read holding.totalGain
                        holdingTotalGain = holding.totalGain;
                    }
                    updateRegistration(1, holdingTotalGain);


                if (holdingTotalGain != null) {
                    // read holding.totalGain.get()
                    holdingTotalGainJavaLangObjectNull = holdingTotalGain.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (holding != null) {
                        // read holding.lastPrice
                        holdingLastPrice = holding.lastPrice;
                    }
                    updateRegistration(2, holdingLastPrice);


                if (holdingLastPrice != null) {
                    // read holding.lastPrice.get()
                    holdingLastPriceJavaLangObjectNull = holdingLastPrice.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (holding != null) {
                        // read holding.name
                        holdingName = holding.name;
                    }
                    updateRegistration(3, holdingName);


                if (holdingName != null) {
                    // read holding.name.get()
                    holdingNameJavaLangObjectNull = holdingName.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (holding != null) {
                        // read holding.totalGainRatio
                        holdingTotalGainRatio = holding.totalGainRatio;
                    }
                    updateRegistration(4, holdingTotalGainRatio);


                if (holdingTotalGainRatio != null) {
                    // read holding.totalGainRatio.get()
                    holdingTotalGainRatioJavaLangObjectNull = holdingTotalGainRatio.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (holding != null) {
                        // read holding.symbol
                        holdingSymbol = holding.symbol;
                    }
                    updateRegistration(5, holdingSymbol);


                if (holdingSymbol != null) {
                    // read holding.symbol.get()
                    holdingSymbolJavaLangObjectNull = holdingSymbol.get();
                }
            }
        }
        // Each write tests the same mask as the read that produced its value, so a view is never
        // set from a string that stayed null only because its block was skipped.
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, holdingNameJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.symbolText, holdingSymbolJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.lastPriceText, holdingLastPriceJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Cost, gain and ratio are handed to static methods of the view model class instead of
            // being set directly.
            PortfolioTickerGainViewModel.bindHoldings(this.totalCostText, holdingTotalCostJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            PortfolioTickerGainViewModel.bindTotalGain(this.totalGainText, holdingTotalGainJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            PortfolioTickerGainViewModel.bindTotalGainRatio(this.totalGainRatioText, holdingTotalGainRatioJavaLangObjectNull);
        }
    }

    public static PortfolioTickerClosedHoldingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioTickerClosedHoldingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.portfolio_ticker_closed_holding_item, root, attachToRoot, bindingComponent);
    }

    public static PortfolioTickerClosedHoldingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioTickerClosedHoldingItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.portfolio_ticker_closed_holding_item, null, false), bindingComponent);
    }

    public static PortfolioTickerClosedHoldingItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioTickerClosedHoldingItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag.
        if (!"layout/portfolio_ticker_closed_holding_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerClosedHoldingItemBinding(bindingComponent, view);
    }
}
