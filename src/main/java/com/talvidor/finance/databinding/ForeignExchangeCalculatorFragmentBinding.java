/*
 * Binds the foreign-exchange calculator screen: it maps a back button, a text view and an included
 * exchange view out of the inflated layout, then passes two variables, a view model and a
 * presenter, into that included binding. Setters and setVariable record which input changed as
 * bits in dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * pushes only the affected values down. The static inflate and bind factories all end in the
 * constructor.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter;
import com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel;
import com.talvidor.finance.views.TintableImageView;

public class ForeignExchangeCalculatorFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts =
                new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // Declares that slot 1 under the root layout (slot 0) is an included market_exchange_view
        // layout, so mapBindings builds an ExchangeViewBinding there instead of a plain view.
        includedLayouts.setIncludes(0,
                new String[]{"market_exchange_view"},
                new int[]{1},
                new int[]{R.layout.market_exchange_view});
        // Maps view ids to binding slots: the constructor turns slot 2 into backButton and slot 3
        // into calculatorText.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.back_id, 2);
        viewIdMap.put(R.id.foreign_exchange_caculator, 3);
    }
    // views
    public final TintableImageView backButton;
    public final TextView calculatorText;
    public final ExchangeViewBinding marketExchangeView;
    private final LinearLayout rootLayout;
    // variables
    private ExchangePresenter exchangeData;
    private ExchangeViewModel calculatorData;
    /**
     * Pending-work bits: 0x1 means the included view reported a change, 0x2 means exchangeData was
     * set, 0x4 means calculatorData was set, and 0x8 means a full invalidation. It is only read or
     * written inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public ForeignExchangeCalculatorFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed field slot; onFieldChange routes slot 0 to changes from the
        // included binding.
        super(bindingComponent, root, 1);
        // Returns the views indexed by slot: 0 is the root layout, 1 is the included binding, and
        // 2 and 3 are the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.backButton = (TintableImageView) bindings[2];
        this.calculatorText = (TextView) bindings[3];
        this.marketExchangeView = (ExchangeViewBinding) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Resets the tag read during mapping; setRootTag then lets the root view be traced back to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the included view receives both variables even if
        // neither is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 is in both masks used by executeBindings,
                // so every value is rebound.
                dirtyFlags = 0x8L;
        }
        // Passes the invalidation down so the included view also redoes all of its own bindings.
        marketExchangeView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending inside the included binding counts as pending here, because executeBindings
        // flushes it.
        if (marketExchangeView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true only for the two ids this binding knows and false for any other. A
            // value of the wrong type throws ClassCastException at the cast.
            if (8 == variableId) {
                setCalculatorData((ExchangeViewModel) variable);
            }
            else if (9 == variableId) {
                setExchangeData((ExchangePresenter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setExchangeData(ExchangePresenter ExchangeData) {
        this.exchangeData = ExchangeData;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers with id 9, the same id that setVariable routes here.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public ExchangePresenter getExchangeData() {
        return exchangeData;
    }
    public void setCalculatorData(ExchangeViewModel CalculatorData) {
        this.calculatorData = CalculatorData;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public ExchangeViewModel getCalculatorData() {
        return calculatorData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMarketExchangeViewChanged((ExchangeViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onMarketExchangeViewChanged(ExchangeViewBinding MarketExchangeView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 sets bit 0x1; other ids return false and cause no rebind.
                        // Bit 0x1 is in neither mask below, so it only leads to the child's
                        // pending bindings being flushed.
                        dirtyFlags |= 0x1L;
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
            // Snapshots and clears the bits under the lock, so a setter that runs during the bind
            // sets bits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExchangePresenter exchangeData = this.exchangeData;
        ExchangeViewModel calculatorData = this.calculatorData;
        // 0xc is 0x8|0x4. Example: if only setExchangeData was called, flags are 0x2; 0x2 & 0xc =
        // 0 skips this block, and 0x2 & 0xa = 0x2 runs the next one.
        if ((dirtyFlags & 0xcL) != 0) {
                    marketExchangeView.setViewModel(calculatorData);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                    marketExchangeView.setClickHandler(exchangeData);
        }
        // Runs unconditionally, so changes queued inside the included binding are applied in the
        // same pass.
        marketExchangeView.executePendingBindings();
    }
    public static ForeignExchangeCalculatorFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForeignExchangeCalculatorFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ForeignExchangeCalculatorFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_foreign_exchange_caculator, root, attachToRoot, bindingComponent);
    }
    public static ForeignExchangeCalculatorFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForeignExchangeCalculatorFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_foreign_exchange_caculator, null, false), bindingComponent);
    }
    public static ForeignExchangeCalculatorFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForeignExchangeCalculatorFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout: the root must carry this exact tag,
        // otherwise a RuntimeException names the tag it found.
        if (!"layout/fragment_foreign_exchange_caculator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForeignExchangeCalculatorFragmentBinding(bindingComponent, view);
    }
}
