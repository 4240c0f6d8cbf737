/*
 * Binds an AllPortfolioGainViewModel's nine observable fields to the currency view and the seven
 * amount and ratio views of the all-portfolio gain summary layout. Setters and observable
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, re-reads only the fields the set bits reach, and moves listeners onto the
 * current item's observables. It then calls the static PortfolioGainViewModel and
 * PortfolioTickerGainViewModel binders. Instances come from the static inflate and bind factories,
 * which go through the constructor and its full invalidation.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.AllPortfolioGainViewModel;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel;

/**
 * dirtyFlags bits: 0x1 totalGain, 0x2 marketValue, 0x4 currencyId, 0x8 dayGainRatio, 0x10 dayGain,
 * 0x20 currencyIdObservable, 0x40 unrealizedGainRatio, 0x80 unrealizedGain, 0x100 totalGainRatio
 * (bit n for observable slot n), then 0x200 for a new item and 0x400 for a full invalidation; the
 * last two are in every mask, so either one rebinds every view.
 */
public class AllPortfolioGainSummaryBinding extends ViewDataBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets null for both of these.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray includes = null;
    private final android.widget.LinearLayout rootView;
    private final com.talvidor.finance.views.AutofitTextView marketValueView;
    private final android.widget.TextView dayGainView;
    private final android.widget.TextView dayGainRatioView;
    private final android.widget.TextView unrealizedGainView;
    private final android.widget.TextView unrealizedGainRatioView;
    private final android.widget.TextView totalGainView;
    private final android.widget.TextView totalGainRatioView;
    /**
     * The only view exposed to callers; the other views are used only inside this class.
     */
    public final android.widget.TextView currencyView;
    /**
     * Written outside the lock; the 0x200 bit set after it is what makes the next pass read it,
     * and executeBindings copies it to a local once per pass.
     */
    private AllPortfolioGainViewModel item;
    // runtime
    private long dirtyFlags = -1L;


    public AllPortfolioGainSummaryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the number of observable slots, 0 to 8, that updateRegistration and onFieldChange
        // use.
        super(bindingComponent, root, 9);

        // Gathers the nine views into indices 0–8 of the array; index 0 is the root layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, includes);
        this.currencyView = (android.widget.TextView) bindings[1];
        // The tag was needed only for mapBindings to find the view, so each one is cleared.
        this.currencyView.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.marketValueView = (com.talvidor.finance.views.AutofitTextView) bindings[2];
        this.marketValueView.setTag(null);
        this.dayGainView = (android.widget.TextView) bindings[3];
        this.dayGainView.setTag(null);
        this.dayGainRatioView = (android.widget.TextView) bindings[4];
        this.dayGainRatioView.setTag(null);
        this.unrealizedGainView = (android.widget.TextView) bindings[5];
        this.unrealizedGainView.setTag(null);
        this.unrealizedGainRatioView = (android.widget.TextView) bindings[6];
        this.unrealizedGainRatioView.setTag(null);
        this.totalGainView = (android.widget.TextView) bindings[7];
        this.totalGainView.setTag(null);
        this.totalGainRatioView = (android.widget.TextView) bindings[8];
        this.totalGainRatioView.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before an item is set;
        // with no item each binder gets nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, since 0x400 alone already passes every mask in
            // executeBindings.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit means a pass is still due; executeBindings resets the flags to 0 when it
            // starts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 24 is the variable id this binding answers with setItem; setItem reports the same id
            // through notifyPropertyChanged.
            case 24 :
                setItem((AllPortfolioGainViewModel) variable);
                variableSet = true;
                break;
            default:
                // Any other id is reported as not belonging to this layout, and nothing changes.
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(AllPortfolioGainViewModel item) {
        this.item = item;
        synchronized(this) {
            // 0x200 is in every mask, so the next pass re-reads every field from the new item and
            // re-registers every slot.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public AllPortfolioGainViewModel getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so
        // these cases and casts must match the observables registered in those slots.
        switch (localFieldId) {
            case 0 :
                return onChangeTotalGain((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMarketValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCurrencyId((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeDayGainRatio((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDayGain((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeCurrencySymbol((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeUnrealizedGainRatio((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeUnrealizedGain((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeTotalGainRatio((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot marks nothing and returns false, so no rebind follows.
        return false;
    }
    private boolean onChangeTotalGain(android.databinding.ObservableField<java.lang.String> ObservableTotalGain, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change to the whole observable, sets bit 0x1; returning true tells
            // the base class to schedule a rebind, while any other id is ignored.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMarketValue(android.databinding.ObservableField<java.lang.String> ObservableMarketValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 is item.currencyId; its bit 0x4 reaches all four amount views but not currencyView,
     * whose mask 0x620 lacks it.
     */
    private boolean onChangeCurrencyId(android.databinding.ObservableField<java.lang.Integer> ObservableCurrencyId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDayGainRatio(android.databinding.ObservableField<java.lang.String> ObservableDayGainRatio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDayGain(android.databinding.ObservableField<java.lang.String> ObservableDayGain, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 is item.currencyIdObservable; its bit 0x20 reaches currencyView and all four amount
     * views.
     */
    private boolean onChangeCurrencySymbol(android.databinding.ObservableField<java.lang.Integer> ObservableCurrencySymbol, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUnrealizedGainRatio(android.databinding.ObservableField<java.lang.String> ObservableUnrealizedGainRatio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUnrealizedGain(android.databinding.ObservableField<java.lang.String> ObservableUnrealizedGain, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTotalGainRatio(android.databinding.ObservableField<java.lang.String> ObservableTotalGainRatio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared in one locked step, so a change arriving while views are
        // being set marks fresh bits and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ObservableTotalGainGet = null;
        com.talvidor.finance.portfolio.binding.AllPortfolioGainViewModel item = this.item;
        java.lang.String ObservableMarketValueGet = null;
        java.lang.Integer ObservableCurrencyIdGet = null;
        java.lang.Integer ObservableCurrencySymbolGet = null;
        android.databinding.ObservableField<java.lang.String> ObservableTotalGainRatio = null;
        java.lang.String ObservableTotalGainRatioGet = null;
        java.lang.String ObservableDayGainRatioGet = null;
        android.databinding.ObservableField<java.lang.String> ObservableDayGainRatio = null;
        java.lang.String ObservableDayGainGet = null;
        java.lang.String ObservableUnrealizedGainGet = null;
        android.databinding.ObservableField<java.lang.Integer> ObservableCurrencyId = null;
        android.databinding.ObservableField<java.lang.String> ObservableUnrealizedGainRatio = null;
        java.lang.String ObservableUnrealizedGainRatioGet = null;
        android.databinding.ObservableField<java.lang.String> ObservableUnrealizedGain = null;
        android.databinding.ObservableField<java.lang.Integer> ObservableCurrencySymbol1 = null;
        android.databinding.ObservableField<java.lang.String> ObservableMarketValue = null;
        android.databinding.ObservableField<java.lang.String> ObservableTotalGain1 = null;
        android.databinding.ObservableField<java.lang.String> ObservableDayGain1 = null;

        // 0x7ff covers all eleven bits; when none is set, nothing is read and every binder call
        // below is skipped as well.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x625 is totalGain, currencyId, currencyIdObservable, item and invalidation;
            // totalGain is re-read on a currency change because bindTotalGain runs on the same
            // mask and needs its value again.
            if ((dirtyFlags & 0x625L) != 0) {
                    // read item.totalGain
                    ObservableTotalGain1 = null;
                if (item != null) {
                    // read item.totalGain
                    ObservableTotalGain1 = item.totalGain;
                }
                // Points slot 0 at the current item's observable; with a null item or field the
                // slot is unregistered, so the old item's changes stop reaching this binding.
                updateRegistration(0, ObservableTotalGain1);


                // A missing observable leaves the value null, and the binder receives null.
                if (ObservableTotalGain1 != null) {
                    // read item.totalGain.get()
                    ObservableTotalGainGet = ObservableTotalGain1.get();
                }
            }
            // 0x626 likewise re-reads marketValue on a currency change, because bindMarketValue
            // uses the same mask.
            if ((dirtyFlags & 0x626L) != 0) {

                    // read item.marketValue
                    ObservableMarketValue = null;
                if (item != null) {
                    // read item.marketValue
                    ObservableMarketValue = item.marketValue;
                }
                updateRegistration(1, ObservableMarketValue);


                if (ObservableMarketValue != null) {
                    // read item.marketValue.get()
                    ObservableMarketValueGet = ObservableMarketValue.get();
                }
            }
            // 0x6b7 joins every bit whose binder takes currency arguments (totalGain, marketValue,
            // currencyId, dayGain, currencyIdObservable, unrealizedGain) plus item and
            // invalidation. Example: only dayGain changes (0x10); 0x10 & 0x634 re-reads the day
            // gain and 0x10 & 0x6b7 re-reads both currency values, so bindDayGain gets the current
            // currency rather than null.
            if ((dirtyFlags & 0x6b7L) != 0) {

                    // read item.currencyId
                    ObservableCurrencyId = null;
                    // read item.currencyIdObservable
                    ObservableCurrencySymbol1 = null;
                if (item != null) {
                    // read item.currencyId
                    ObservableCurrencyId = item.currencyId;
                    // read item.currencyIdObservable
                    ObservableCurrencySymbol1 = item.currencyIdObservable;
                }
                updateRegistration(2, ObservableCurrencyId);
                // Slot 5 watches item.currencyIdObservable, whose value is passed on as the
                // currency symbol.
                updateRegistration(5, ObservableCurrencySymbol1);


                if (ObservableCurrencyId != null) {
                    // read item.currencyId.get()
                    ObservableCurrencyIdGet = ObservableCurrencyId.get();
                }

                    // read item.currencyIdObservable.get()
                ObservableCurrencySymbolGet = null;
                if (ObservableCurrencySymbol1 != null) {
                    // read item.currencyIdObservable.get()
                    ObservableCurrencySymbolGet = ObservableCurrencySymbol1.get();
                }
            }
            // 0x608 holds only its own bit plus item and invalidation, because its binder takes no
            // currency.
            if ((dirtyFlags & 0x608L) != 0) {

                    // read item.dayGainRatio
                    ObservableDayGainRatio = null;
                if (item != null) {
                    // read item.dayGainRatio
                    ObservableDayGainRatio = item.dayGainRatio;
                }
                updateRegistration(3, ObservableDayGainRatio);


                if (ObservableDayGainRatio != null) {
                    // read item.dayGainRatio.get()
                    ObservableDayGainRatioGet = ObservableDayGainRatio.get();
                }
            }
            // 0x634: the day gain is re-read when either currency value changes, matching
            // bindDayGain's mask.
            if ((dirtyFlags & 0x634L) != 0) {

                    // read item.dayGain
                    ObservableDayGain1 = null;
                if (item != null) {
                    // read item.dayGain
                    ObservableDayGain1 = item.dayGain;
                }
                updateRegistration(4, ObservableDayGain1);


                if (ObservableDayGain1 != null) {
                    // read item.dayGain.get()
                    ObservableDayGainGet = ObservableDayGain1.get();
                }
            }
            // 0x640: the unrealized gain ratio, like the other ratios, ignores currency bits.
            if ((dirtyFlags & 0x640L) != 0) {

                    // read item.unrealizedGainRatio
                    ObservableUnrealizedGainRatio = null;
                if (item != null) {
                    // read item.unrealizedGainRatio
                    ObservableUnrealizedGainRatio = item.unrealizedGainRatio;
                }
                updateRegistration(6, ObservableUnrealizedGainRatio);


                if (ObservableUnrealizedGainRatio != null) {
                    // read item.unrealizedGainRatio.get()
                    ObservableUnrealizedGainRatioGet = ObservableUnrealizedGainRatio.get();
                }
            }
            // 0x6a4: the unrealized gain is re-read on either currency change, matching its
            // binder's mask.
            if ((dirtyFlags & 0x6a4L) != 0) {

                    // read item.unrealizedGain
                    ObservableUnrealizedGain = null;
                if (item != null) {
                    // read item.unrealizedGain
                    ObservableUnrealizedGain = item.unrealizedGain;
                }
                updateRegistration(7, ObservableUnrealizedGain);


                if (ObservableUnrealizedGain != null) {
                    // read item.unrealizedGain.get()
                    ObservableUnrealizedGainGet = ObservableUnrealizedGain.get();
                }
            }
            // 0x700: the total gain ratio depends only on its own bit, the item and invalidation.
            if ((dirtyFlags & 0x700L) != 0) {

                    // read item.totalGainRatio
                    ObservableTotalGainRatio = null;
                if (item != null) {
                    // read item.totalGainRatio
                    ObservableTotalGainRatio = item.totalGainRatio;
                }
                updateRegistration(8, ObservableTotalGainRatio);


                if (ObservableTotalGainRatio != null) {
                    // read item.totalGainRatio.get()
                    ObservableTotalGainRatioGet = ObservableTotalGainRatio.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x620L) != 0) {

            // 0x620: currencyView uses only the currencyIdObservable value, so a change to
            // currencyId alone (0x4) leaves it as it is.
            PortfolioGainViewModel.bindCurrencySymbol(this.currencyView, ObservableCurrencySymbolGet);
        }
        if ((dirtyFlags & 0x626L) != 0) {

            // Each amount binder gets its raw text plus both currency values; with a null item all
            // three arguments are null.
            PortfolioGainViewModel.bindMarketValue(this.marketValueView, ObservableMarketValueGet, ObservableCurrencyIdGet, ObservableCurrencySymbolGet);
        }
        if ((dirtyFlags & 0x634L) != 0) {

            PortfolioGainViewModel.bindDayGain(this.dayGainView, ObservableDayGainGet, ObservableCurrencyIdGet, ObservableCurrencySymbolGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            PortfolioTickerGainViewModel.bindDayGainRatio(this.dayGainRatioView, ObservableDayGainRatioGet);
        }
        if ((dirtyFlags & 0x6a4L) != 0) {

            // The unrealized gain goes through the same bindDayGain helper, with its own value and
            // the shared currency values.
            PortfolioGainViewModel.bindDayGain(this.unrealizedGainView, ObservableUnrealizedGainGet, ObservableCurrencyIdGet, ObservableCurrencySymbolGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The unrealized gain ratio is set through bindDayGainRatio, like the day gain ratio.
            PortfolioTickerGainViewModel.bindDayGainRatio(this.unrealizedGainRatioView, ObservableUnrealizedGainRatioGet);
        }
        if ((dirtyFlags & 0x625L) != 0) {

            PortfolioGainViewModel.bindTotalGain(this.totalGainView, ObservableTotalGainGet, ObservableCurrencyIdGet, ObservableCurrencySymbolGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            PortfolioTickerGainViewModel.bindTotalGainRatio(this.totalGainRatioView, ObservableTotalGainRatioGet);
        }
    }
    public static AllPortfolioGainSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AllPortfolioGainSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AllPortfolioGainSummaryBinding)DataBindingUtil.inflate(inflater, R.layout.all_portfolio_gain_summary, root, attachToRoot, bindingComponent);
    }
    public static AllPortfolioGainSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AllPortfolioGainSummaryBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached root.
        return bind(inflater.inflate(R.layout.all_portfolio_gain_summary, null, false), bindingComponent);
    }
    public static AllPortfolioGainSummaryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AllPortfolioGainSummaryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; a view from another layout, or one with no tag,
        // throws before any view is cast.
        if (!"layout/all_portfolio_gain_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and invalidates everything, so the first pass fills them
        // all.
        return new AllPortfolioGainSummaryBinding(bindingComponent, view);
    }
}
