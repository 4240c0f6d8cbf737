/*
 * Binds one holding row of a portfolio to a PortfolioTickerGainViewModel, whose twelve
 * ObservableFields feed name, symbol, exchange text and logo, currency symbol, prices, holdings,
 * market value and two gain views inside a swipe-menu layout. setHolding sets bit 0x1000, and each
 * observable that changes sets its own bit, 0x1 to 0x800, through onFieldChange. executeBindings
 * takes and clears the bits; for each set bit it re-reads the field, re-registers it under its
 * local id and pushes the value to its view through a binding adapter. Day gain and its ratio
 * share one view and one block, as do unrealized gain and its ratio, so a change to either
 * refreshes both.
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

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel;
import com.talvidor.finance.portfolio.holding.HoldingAdapter;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.views.TintableImageView;

public class PortfolioTickerHoldingItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * The four views without binding expressions, placed at slots 12 to 15 after the bound views
     * at 0 to 11.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.smContentView, 12);
        sViewsWithIds.put(R.id.pth_name_remain_layout, 13);
        sViewsWithIds.put(R.id.bottom_line, 14);
        sViewsWithIds.put(R.id.smMenuViewRight, 15);
    }
    // views
    public final TextView currencyText;

    /**
     * Shows day gain and its ratio together through setChangeNumberAndRatio.
     */
    public final AutofitTextView dayGainText;

    public final TextView exchangeText;

    public final ImageView exchangeLogo;

    /**
     * Root view at slot 0 of the bindings array.
     */
    private final SwipeHorizontalMenuLayout swipeMenuLayout;

    public final LinearLayout contentLayout;
    /**
     * Shows unrealized gain and its ratio together, like dayGainText.
     */
    private final AutofitTextView unrealizedGainText;

    private final AutofitTextView lastPriceText;

    private final AutofitTextView costPriceText;

    /**
     * Filled through PortfolioTickerGainViewModel.bindHoldings, the same adapter used for
     * marketValueText.
     */
    public final AutofitTextView holdingsText;

    public final TintableImageView menuRightView;

    public final View bottomLine;

    public final TextView nameText;

    public final TextView symbolText;

    public final LinearLayout nameRemainLayout;

    public final AutofitTextView marketValueText;

    // variables
    private PortfolioTickerGainViewModel holding;

    public PortfolioTickerHoldingItemBinding(DataBindingComponent bindingComponent, View root) {
        // 12 watched observables, local ids 0 to 11, one per view model field as listed in the
        // flag mapping.
        super(bindingComponent, root, 12);
        // 16 slots in all; each cast below assumes its index matches the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bottomLine = (View) bindings[14];
        this.currencyText = (TextView) bindings[5];
        this.currencyText.setTag(null);
        this.dayGainText = (AutofitTextView) bindings[9];
        this.dayGainText.setTag(null);
        this.exchangeText = (TextView) bindings[4];
        this.exchangeText.setTag(null);
        this.swipeMenuLayout = (SwipeHorizontalMenuLayout) bindings[0];
        this.swipeMenuLayout.setTag(null);
        this.unrealizedGainText = (AutofitTextView) bindings[11];
        this.unrealizedGainText.setTag(null);
        this.lastPriceText = (AutofitTextView) bindings[6];
        this.lastPriceText.setTag(null);
        this.costPriceText = (AutofitTextView) bindings[7];
        this.costPriceText.setTag(null);
        this.holdingsText = (AutofitTextView) bindings[8];
        this.holdingsText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.nameRemainLayout = (LinearLayout) bindings[13];
        this.exchangeLogo = (ImageView) bindings[1];
        this.exchangeLogo.setTag(null);
        this.contentLayout = (LinearLayout) bindings[12];
        this.menuRightView = (TintableImageView) bindings[15];
        this.symbolText = (TextView) bindings[3];
        this.symbolText.setTag(null);
        this.marketValueText = (AutofitTextView) bindings[10];
        this.marketValueText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial field value with 0x2000, since field initializers run
        // before this constructor body, so the first pass runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 lies in every mask of executeBindings, from the outer 0x3fff to each
                // per-view mask such as 0x3001, so each view is refreshed.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 13 is the holding variable; setHolding also notifies with 13, so the two must
            // match. Other ids return false.
            case 13 :
                setHolding((PortfolioTickerGainViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setHolding(PortfolioTickerGainViewModel holding) {
        this.holding = holding;
        synchronized(this) {
            // 0x1000 is in every block mask, so a new view model re-reads and re-registers all
            // twelve fields. With a null model each field reads as null and each registration is
            // cleared.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public PortfolioTickerGainViewModel getHolding() {
        return this.holding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n sets bit 1 << n. For example, id 6 (dayGainRatio) sets 0x40 and id 11
        // (dayGain) sets 0x800.
        switch (localFieldId) {
            case 0 :
                return onChangeHoldingCurrencyId((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeHoldingCostPrice((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeHoldingMarketValue((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeHoldingLastPrice((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeHoldingName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeHoldingSymbol((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeHoldingDayGainRatio((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeHoldingExchangeCode((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeHoldingHoldings((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeHoldingUnrealizedGainRatio((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeHoldingUnrealizedGain((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeHoldingDayGain((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed; any other id is ignored. Returning true asks
     * the base class for a rebind.
     */
    private boolean onChangeHoldingCurrencyId(ObservableField<Integer> HoldingCurrencyId, int fieldId) {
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
    /**
     * Bit 0x2 maps to the costPriceText block, mask 0x3002.
     */
    private boolean onChangeHoldingCostPrice(ObservableField<String> HoldingCostPrice, int fieldId) {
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
     * Bit 0x4 maps to the marketValueText block, mask 0x3004.
     */
    private boolean onChangeHoldingMarketValue(ObservableField<String> HoldingMarketValue, int fieldId) {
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
    private boolean onChangeHoldingLastPrice(ObservableField<String> HoldingLastPrice, int fieldId) {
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
    private boolean onChangeHoldingName(ObservableField<String> HoldingName, int fieldId) {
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
    private boolean onChangeHoldingSymbol(ObservableField<String> HoldingSymbol, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 shares mask 0x3840 with dayGain's 0x800, so the day gain text is rebuilt from both
     * values.
     */
    private boolean onChangeHoldingDayGainRatio(ObservableField<String> HoldingDayGainRatio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes both the exchange text and the exchange logo.
     */
    private boolean onChangeHoldingExchangeCode(ObservableField<String> HoldingExchangeCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHoldingHoldings(ObservableField<String> HoldingHoldings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHoldingUnrealizedGainRatio(ObservableField<String> HoldingUnrealizedGainRatio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x400 falls in mask 0x3600 together with unrealizedGainRatio's 0x200.
     */
    private boolean onChangeHoldingUnrealizedGain(ObservableField<String> HoldingUnrealizedGain, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x800 pairs with 0x40 in mask 0x3840.
     */
    private boolean onChangeHoldingDayGain(ObservableField<String> HoldingDayGain, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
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
            // Copying and zeroing under the lock means bits set during this pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer holdingCurrencyIdValue = null;
        java.lang.String holdingCostPriceString = null;
        java.lang.String holdingDayGainRatioString = null;
        java.lang.String holdingMarketValueString = null;
        java.lang.String holdingLastPriceString = null;
        java.lang.String holdingNameString = null;
        java.lang.String holdingDayGainString = null;
        ObservableField<Integer> holdingCurrencyId = null;
        java.lang.String holdingExchangeCodeString = null;
        ObservableField<String> holdingUnrealizedGainRatio = null;
        java.lang.String holdingSymbolString = null;
        java.lang.String holdingHoldingsString = null;
        ObservableField<String> holdingHoldings = null;
        PortfolioTickerGainViewModel holding = this.holding;
        ObservableField<String> holdingCostPrice = null;
        ObservableField<String> holdingDayGainRatio = null;
        java.lang.String holdingUnrealizedGainRatioString = null;
        java.lang.String holdingUnrealizedGainString = null;
        ObservableField<String> holdingMarketValue = null;
        ObservableField<String> holdingLastPrice = null;
        ObservableField<String> holdingExchangeCode = null;
        ObservableField<String> holdingName = null;
        ObservableField<String> holdingSymbol = null;
        ObservableField<String> holdingUnrealizedGain = null;
        ObservableField<String> holdingDayGain = null;

        // 0x3fff covers every bit from 0x1 to 0x2000; with none set, no field is read.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Mask 0x3001 is the currencyId bit plus holding (0x1000) and invalidate-all (0x2000).
            // Each block below pairs its own bit with the same 0x3000.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (holding != null) {
                        // read holding.currencyId
                        holdingCurrencyId = holding.currencyId;
                    }
                // Replaces the earlier registration for local id 0 with this field, or clears it
                // when the field is null, so only the current model's field can set bit 0x1.
                updateRegistration(0, holdingCurrencyId);


                // A null model or field leaves the value null, and that null is passed on to the
                // adapter.
                if (holdingCurrencyId != null) {
                    // read holding.currencyId.get()
                    holdingCurrencyIdValue = holdingCurrencyId.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (holding != null) {
                        // read holding.costPrice
                        holdingCostPrice = holding.costPrice;
                    }
                updateRegistration(1, holdingCostPrice);


                if (holdingCostPrice != null) {
                    // read holding.costPrice.get()
                    holdingCostPriceString = holdingCostPrice.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (holding != null) {
                        // read holding.marketValue
                        holdingMarketValue = holding.marketValue;
                    }
                updateRegistration(2, holdingMarketValue);


                if (holdingMarketValue != null) {
                    // read holding.marketValue.get()
                    holdingMarketValueString = holdingMarketValue.get();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (holding != null) {
                        // read holding.lastPrice
                        holdingLastPrice = holding.lastPrice;
                    }
                updateRegistration(3, holdingLastPrice);


                if (holdingLastPrice != null) {
                    // read holding.lastPrice.get()
                    holdingLastPriceString = holdingLastPrice.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (holding != null) {
                        // read holding.name
                        holdingName = holding.name;
                    }
                updateRegistration(4, holdingName);


                if (holdingName != null) {
                    // read holding.name.get()
                    holdingNameString = holdingName.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (holding != null) {
                        // read holding.symbol
                        holdingSymbol = holding.symbol;
                    }
                updateRegistration(5, holdingSymbol);


                if (holdingSymbol != null) {
                    // read holding.symbol.get()
                    holdingSymbolString = holdingSymbol.get();
                }
            }
            // 0x3840 joins dayGainRatio (0x40) and dayGain (0x800). A change to either re-reads
            // and re-registers both, because the adapter needs both strings.
            if ((dirtyFlags & 0x3840L) != 0) {

                    if (holding != null) {
                        // read holding.dayGainRatio
                        holdingDayGainRatio = holding.dayGainRatio;
                        // read holding.dayGain
                        holdingDayGain = holding.dayGain;
                    }
                updateRegistration(6, holdingDayGainRatio);
                    // Local id 11 belongs to dayGain even though it is registered here next to id
                    // 6.
                    updateRegistration(11, holdingDayGain);


                if (holdingDayGainRatio != null) {
                    // read holding.dayGainRatio.get()
                    holdingDayGainRatioString = holdingDayGainRatio.get();
                }
                if (holdingDayGain != null) {
                    // read holding.dayGain.get()
                    holdingDayGainString = holdingDayGain.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (holding != null) {
                        // read holding.exchangeCode
                        holdingExchangeCode = holding.exchangeCode;
                    }
                updateRegistration(7, holdingExchangeCode);


                if (holdingExchangeCode != null) {
                    // read holding.exchangeCode.get()
                    holdingExchangeCodeString = holdingExchangeCode.get();
                }
            }
            // Mask 0x3100: a holdings change, bit 0x100, touches only holdingsText.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (holding != null) {
                        // read holding.holdings
                        holdingHoldings = holding.holdings;
                    }
                updateRegistration(8, holdingHoldings);


                if (holdingHoldings != null) {
                    // read holding.holdings.get()
                    holdingHoldingsString = holdingHoldings.get();
                }
            }
            // 0x3600 joins unrealizedGainRatio (0x200) and unrealizedGain (0x400). For example,
            // dirty bits 0x400 alone give 0x400 & 0x3600 = 0x400, so both values are read again.
            if ((dirtyFlags & 0x3600L) != 0) {

                    if (holding != null) {
                        // read holding.unrealizedGainRatio
                        holdingUnrealizedGainRatio = holding.unrealizedGainRatio;
                        // read holding.unrealizedGain
                        holdingUnrealizedGain = holding.unrealizedGain;
                    }
                updateRegistration(9, holdingUnrealizedGainRatio);
                    // Local id 10 belongs to unrealizedGain, registered here next to id 9.
                    updateRegistration(10, holdingUnrealizedGain);


                if (holdingUnrealizedGainRatio != null) {
                    // read holding.unrealizedGainRatio.get()
                    holdingUnrealizedGainRatioString = holdingUnrealizedGainRatio.get();
                }
                if (holdingUnrealizedGain != null) {
                    // read holding.unrealizedGain.get()
                    holdingUnrealizedGainString = holdingUnrealizedGain.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3001L) != 0) {

            // Each write below uses the same mask as its read above, so the value it passes was
            // read in this pass. For example, bits 0x8 alone update lastPriceText and no other
            // view.
            HoldingAdapter.bindCurrencySymbol(this.currencyText, holdingCurrencyIdValue);
        }
        if ((dirtyFlags & 0x3840L) != 0) {

            // Receives both the amount and its ratio, read together in the 0x3840 block.
            CommonBindingAdapters.setChangeNumberAndRatio(this.dayGainText, holdingDayGainString, holdingDayGainRatioString);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // One exchange code string feeds two views: this text and the region icon on
            // exchangeLogo.
            TextViewBindingAdapter.setText(this.exchangeText, holdingExchangeCodeString);
            CommonBindingAdapters.setRegionIconByExchange(this.exchangeLogo, holdingExchangeCodeString);
        }
        if ((dirtyFlags & 0x3600L) != 0) {

            // Same adapter as the day gain view, with the unrealized pair read in the 0x3600
            // block.
            CommonBindingAdapters.setChangeNumberAndRatio(this.unrealizedGainText, holdingUnrealizedGainString, holdingUnrealizedGainRatioString);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            TextViewBindingAdapter.setText(this.lastPriceText, holdingLastPriceString);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            TextViewBindingAdapter.setText(this.costPriceText, holdingCostPriceString);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // Holdings go through PortfolioTickerGainViewModel.bindHoldings instead of the plain
            // text setter.
            PortfolioTickerGainViewModel.bindHoldings(this.holdingsText, holdingHoldingsString);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, holdingNameString);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            TextViewBindingAdapter.setText(this.symbolText, holdingSymbolString);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // Market value uses the same bindHoldings adapter as holdings.
            PortfolioTickerGainViewModel.bindHoldings(this.marketValueText, holdingMarketValueString);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holding.currencyId
        flag 1 (0x2L): holding.costPrice
        flag 2 (0x4L): holding.marketValue
        flag 3 (0x8L): holding.lastPrice
        flag 4 (0x10L): holding.name
        flag 5 (0x20L): holding.symbol
        flag 6 (0x40L): holding.dayGainRatio
        flag 7 (0x80L): holding.exchangeCode
        flag 8 (0x100L): holding.holdings
        flag 9 (0x200L): holding.unrealizedGainRatio
        flag 10 (0x400L): holding.unrealizedGain
        flag 11 (0x800L): holding.dayGain
        flag 12 (0x1000L): holding
        flag 13 (0x2000L): invalidate all
    flag mapping end*/

    public static PortfolioTickerHoldingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerHoldingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding that matches it.
        return (PortfolioTickerHoldingItemBinding)DataBindingUtil.inflate(inflater, R.layout.portfolio_ticker_holding_item, root, attachToRoot, bindingComponent);
    }
    public static PortfolioTickerHoldingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerHoldingItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and then bound, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.portfolio_ticker_holding_item, null, false), bindingComponent);
    }
    public static PortfolioTickerHoldingItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerHoldingItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Otherwise bind throws rather than casting the
        // wrong views in the constructor.
        if (!"layout/portfolio_ticker_holding_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerHoldingItemBinding(bindingComponent, view);
    }
}
