/*
 * Binds a portfolio ticker's gain summary to eight auto-fitting text views by reading eleven
 * ObservableField<String> values from a PortfolioTickerGainViewModel. Each observable has a local
 * field id from 0 to 10 and a matching dirty bit from 0x1 to 0x400, so a change to one field sets
 * only its bit and executeBindings refreshes only the views that read it. Replacing the summary or
 * invalidating the binding sets a bit that every mask includes. That rereads all fields and moves
 * the change listeners onto the new summary's observables through updateRegistration. Formatting
 * is handed to static PortfolioTickerGainViewModel bind methods, while the currency list and total
 * holding cost views are only looked up and exposed.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel;
import com.talvidor.finance.views.AutofitTextView;

public class TickerGainSummaryBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled in by the static block with views found by resource id rather than by binding tag:
     * the currency list in slot 9 and the total holding cost in slot 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView currencyList;
    private final LinearLayout rootLayout;
    private final AutofitTextView marketValueView;
    private final AutofitTextView dayGainView;
    public final TextView totalHoldingCostView;
    private final AutofitTextView unrealizedGainView;
    private final AutofitTextView totalGainView;
    private final AutofitTextView lastPriceView;
    private final AutofitTextView costPriceView;
    private final AutofitTextView holdingsView;
    private final AutofitTextView totalCostView;
    /**
     * Its observable fields are what local field ids 0 to 10 watch once executeBindings registers
     * them.
     */
    private PortfolioTickerGainViewModel summary;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1000.
     */
    private long dirtyFlags = -1;

    public TickerGainSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // The 11 passed to super is the number of observable slots, matching local field ids 0 to
        // 10 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 11);
        // Slot 0 is the root, slots 1 to 8 are the formatted value views, and slots 9 and 10 are
        // the id-mapped views; only the tag-found views have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.currencyList = (TextView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.marketValueView = (AutofitTextView) bindings[1];
        this.marketValueView.setTag(null);
        this.dayGainView = (AutofitTextView) bindings[2];
        this.dayGainView.setTag(null);
        this.unrealizedGainView = (AutofitTextView) bindings[3];
        this.unrealizedGainView.setTag(null);
        this.totalGainView = (AutofitTextView) bindings[4];
        this.totalGainView.setTag(null);
        this.lastPriceView = (AutofitTextView) bindings[5];
        this.lastPriceView.setTag(null);
        this.costPriceView = (AutofitTextView) bindings[6];
        this.costPriceView.setTag(null);
        this.holdingsView = (AutofitTextView) bindings[7];
        this.holdingsView.setTag(null);
        this.totalCostView = (AutofitTextView) bindings[8];
        this.totalCostView.setTag(null);
        this.totalHoldingCostView = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every mask in executeBindings, so the next pass reads and
            // registers all eleven fields.
            dirtyFlags = 0x1000L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 24 :
                setSummary((PortfolioTickerGainViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setSummary(PortfolioTickerGainViewModel summary) {
        this.summary = summary;
        synchronized (this) {
            // 0x800 is also in every mask, so a new summary, or null, rebinds all views and
            // re-registers listeners on its fields.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public PortfolioTickerGainViewModel getSummary() {
        return summary;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids map to fields: 0 total gain, 1 market value, 2 holdings, 3 day gain ratio, 4
        // day gain, 5 cost price, 6 unrealized gain ratio, 7 last price, 8 unrealized gain, 9
        // total cost, 10 total gain ratio. These must stay in step with the updateRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTotalGain((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeMarketValue((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeHoldings((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeDayGainRatio((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDayGain((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeCostPrice((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeUnrealizedGainRatio((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeLastPrice((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeUnrealizedGain((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeTotalCost((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeTotalGainRatio((ObservableField<String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    /**
     * ObservableField reports a set with field id 0. Only that id sets bit 0x1 and returns true,
     * which makes the base class schedule a rebind; any other field id is ignored.
     */
    private boolean onChangeTotalGain(ObservableField<String> TotalGain, int fieldId) {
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
    /**
     * Follows the same pattern with bit 0x2. Each handler's bit is 1 shifted left by its slot id;
     * for example, slot 9 (total cost) gives 1 << 9 = 0x200.
     */
    private boolean onChangeMarketValue(ObservableField<String> MarketValue, int fieldId) {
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
    private boolean onChangeHoldings(ObservableField<String> Holdings, int fieldId) {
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
    private boolean onChangeDayGainRatio(ObservableField<String> DayGainRatio, int fieldId) {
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
    /**
     * Slot 4 gives 0x10. Day gain shares a view with day gain ratio (slot 3, 0x8), and both sit in
     * mask 0x1818.
     */
    private boolean onChangeDayGain(ObservableField<String> DayGain, int fieldId) {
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
    private boolean onChangeCostPrice(ObservableField<String> CostPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUnrealizedGainRatio(ObservableField<String> UnrealizedGainRatio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 gives 0x80; last price has a view of its own under mask 0x1880.
     */
    private boolean onChangeLastPrice(ObservableField<String> LastPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUnrealizedGain(ObservableField<String> UnrealizedGain, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTotalCost(ObservableField<String> TotalCost, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 gives 0x400. Total gain ratio and total gain (0x1) are read together under mask
     * 0x1c01.
     */
    private boolean onChangeTotalGainRatio(ObservableField<String> TotalGainRatio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits 0x1-0x400 mark single observable fields, 0x800 the summary variable, 0x1000 a full rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so a field change during the pass sets a new bit
            // and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String summaryTotalGainGet = null;
        java.lang.String summaryUnrealizedGainRatioGet = null;
        ObservableField<String> summaryUnrealizedGainRatio = null;
        ObservableField<String> summaryTotalGainRatio = null;
        ObservableField<String> summaryTotalGain = null;
        ObservableField<String> summaryCostPrice = null;
        ObservableField<String> summaryLastPrice = null;
        java.lang.String summaryDayGainRatioGet = null;
        java.lang.String summaryDayGainGet = null;
        ObservableField<String> summaryTotalCost = null;
        ObservableField<String> summaryDayGainRatio = null;
        ObservableField<String> summaryUnrealizedGain = null;
        java.lang.String summaryMarketValueGet = null;
        ObservableField<String> summaryHoldings = null;
        java.lang.String summaryHoldingsGet = null;
        ObservableField<String> summaryMarketValue = null;
        java.lang.String summaryTotalCostGet = null;
        java.lang.String summaryTotalGainRatioGet = null;
        java.lang.String summaryCostPriceGet = null;
        java.lang.String summaryLastPriceGet = null;
        ObservableField<String> summaryDayGain = null;
        java.lang.String summaryUnrealizedGainGet = null;
        // Read once, so every block below works from the same summary even if setSummary runs
        // meanwhile.
        PortfolioTickerGainViewModel summary = this.summary;
        // 0x1fff covers all thirteen bits; when no bit is set, nothing is read.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // 0x1c01 is full 0x1000 + summary 0x800 + total gain ratio 0x400 + total gain 0x1.
            // Either observable of the pair rereads both, because one view shows them together.
            if ((dirtyFlags & 0x1c01L) != 0) {
                if (summary != null) {
                    summaryTotalGain = summary.totalGain;
                    summaryTotalGainRatio = summary.totalGainRatio;
                }
                // Keeps the slot's listener on the current summary's field; a null field leaves
                // the slot with no registration.
                updateRegistration(0, summaryTotalGain);
                updateRegistration(10, summaryTotalGainRatio);
                // A null summary or field leaves the value null, and it is passed to the bind
                // method as is.
                if (summaryTotalGain != null) {
                    summaryTotalGainGet = summaryTotalGain.get();
                }
                if (summaryTotalGainRatio != null) {
                    summaryTotalGainRatioGet = summaryTotalGainRatio.get();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                if (summary != null) {
                    summaryMarketValue = summary.marketValue;
                }
                updateRegistration(1, summaryMarketValue);
                if (summaryMarketValue != null) {
                    summaryMarketValueGet = summaryMarketValue.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                if (summary != null) {
                    summaryHoldings = summary.holdings;
                }
                updateRegistration(2, summaryHoldings);
                if (summaryHoldings != null) {
                    summaryHoldingsGet = summaryHoldings.get();
                }
            }
            // 0x1818 pairs day gain ratio (slot 3, 0x8) with day gain (slot 4, 0x10).
            if ((dirtyFlags & 0x1818L) != 0) {
                if (summary != null) {
                    summaryDayGainRatio = summary.dayGainRatio;
                    summaryDayGain = summary.dayGain;
                }
                updateRegistration(3, summaryDayGainRatio);
                updateRegistration(4, summaryDayGain);
                if (summaryDayGainRatio != null) {
                    summaryDayGainRatioGet = summaryDayGainRatio.get();
                }
                if (summaryDayGain != null) {
                    summaryDayGainGet = summaryDayGain.get();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if (summary != null) {
                    summaryCostPrice = summary.costPrice;
                }
                updateRegistration(5, summaryCostPrice);
                if (summaryCostPrice != null) {
                    summaryCostPriceGet = summaryCostPrice.get();
                }
            }
            // 0x1940 pairs unrealized gain ratio (slot 6, 0x40) with unrealized gain (slot 8,
            // 0x100); slot 7, in between, belongs to last price.
            if ((dirtyFlags & 0x1940L) != 0) {
                if (summary != null) {
                    summaryUnrealizedGainRatio = summary.unrealizedGainRatio;
                    summaryUnrealizedGain = summary.unrealizedGain;
                }
                updateRegistration(6, summaryUnrealizedGainRatio);
                updateRegistration(8, summaryUnrealizedGain);
                if (summaryUnrealizedGainRatio != null) {
                    summaryUnrealizedGainRatioGet = summaryUnrealizedGainRatio.get();
                }
                if (summaryUnrealizedGain != null) {
                    summaryUnrealizedGainGet = summaryUnrealizedGain.get();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                if (summary != null) {
                    summaryLastPrice = summary.lastPrice;
                }
                updateRegistration(7, summaryLastPrice);
                if (summaryLastPrice != null) {
                    summaryLastPriceGet = summaryLastPrice.get();
                }
            }
            // 0x1a00 is 0x1000 + 0x800 + the total cost bit 0x200.
            if ((dirtyFlags & 0x1a00L) != 0) {
                if (summary != null) {
                    summaryTotalCost = summary.totalCost;
                }
                updateRegistration(9, summaryTotalCost);
                if (summaryTotalCost != null) {
                    summaryTotalCostGet = summaryTotalCost.get();
                }
            }
        }
        // Each view updates under the same mask as the block that read its values. Example:
        // lastPrice.set(...) fires slot 7, which sets only 0x80; 0x80 & 0x1880 is nonzero while
        // every other mask gives 0, so only the last price view is redrawn.
        if ((dirtyFlags & 0x1802L) != 0) {
            PortfolioTickerGainViewModel.bindMarketValue(this.marketValueView, summaryMarketValueGet);
        }
        if ((dirtyFlags & 0x1818L) != 0) {
            PortfolioTickerGainViewModel.bindDayGainWithRatio(this.dayGainView, summaryDayGainGet, summaryDayGainRatioGet);
        }
        if ((dirtyFlags & 0x1940L) != 0) {
            // The unrealized pair goes through bindDayGainWithRatio, the same method used for the
            // day gain view.
            PortfolioTickerGainViewModel.bindDayGainWithRatio(this.unrealizedGainView, summaryUnrealizedGainGet, summaryUnrealizedGainRatioGet);
        }
        if ((dirtyFlags & 0x1c01L) != 0) {
            PortfolioTickerGainViewModel.bindTotalGainWithRatio(this.totalGainView, summaryTotalGainGet, summaryTotalGainRatioGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            PortfolioTickerGainViewModel.bindLastPrice(this.lastPriceView, summaryLastPriceGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            PortfolioTickerGainViewModel.bindCostPrice(this.costPriceView, summaryCostPriceGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            PortfolioTickerGainViewModel.bindHoldings(this.holdingsView, summaryHoldingsGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            PortfolioTickerGainViewModel.bindTotalCost(this.totalCostView, summaryTotalCostGet);
        }
    }
    public static TickerGainSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TickerGainSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TickerGainSummaryBinding)DataBindingUtil.inflate(inflater, R.layout.ticker_gain_summary, root, attachToRoot, bindingComponent);
    }
    public static TickerGainSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TickerGainSummaryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.ticker_gain_summary, null, false), bindingComponent);
    }
    public static TickerGainSummaryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TickerGainSummaryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root whose tag is not layout/ticker_gain_summary_0, a null tag included, raises a
        // RuntimeException.
        if (!"layout/ticker_gain_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TickerGainSummaryBinding(bindingComponent, view);
    }
    static {
        // These two views have no binding expression, so they are found by resource id and land in
        // slots 9 and 10 of the constructor's array.
        sViewsWithIds.put(R.id.currency_list, 9);
        sViewsWithIds.put(R.id.totalHoldingCost, 10);
    }
}
