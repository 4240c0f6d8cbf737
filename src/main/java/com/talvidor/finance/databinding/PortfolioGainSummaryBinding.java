/*
 * Shows a portfolio gain summary: market value plus day, unrealized and total gains, each with
 * ratio and currency values taken from a PortfolioGainViewModel whose values are ObservableFields.
 * setModel swaps the whole model. The binding also puts a listener on each of the nine fields in
 * its own slot, and onFieldChange turns a change in slot n into dirty bit 1 << n. executeBindings
 * reads only the fields whose bits, or the model or invalidate bit, are set, re-registers those
 * slots and passes the values to the view model's static binders. Each view has one mask, used
 * both to read its inputs and to rebind it, so a view is redrawn only when one of its inputs
 * changed.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.views.AutofitTextView;

/**
 * This is a generated class.
 */
public class PortfolioGainSummaryBinding extends android.databinding.ViewDataBinding {

    /**
     * currencyList and dayGainSummaryLayout are found by id and never bound here; they are public
     * with rootLayout and marketValueTextView, while the three gain views are reached only through
     * the binders.
     */
    public final TextView currencyList;
    public final LinearLayout dayGainSummaryLayout;
    public final LinearLayout rootLayout;
    private final AutofitTextView dayGainTextView;
    private final AutofitTextView unrealizedGainTextView;
    private final AutofitTextView totalGainTextView;
    public final TextView marketValueTextView;

    /**
     * Eleven dirty bits. Bits 0x1 to 0x100 follow the nine observable fields, in the same order as
     * the localFieldId cases 0 to 8 below. 0x200 is the model and 0x400 is set by invalidateAll(). All ones
     * until the first pass through executeBindings().
     */
    private long mDirtyFlags = -1L;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These two entries put the views with these ids at slots 5 and 6 of the array mapBindings
        // fills; the constructor's casts for those slots depend on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.currency_list, 5);
        sViewsWithIds.put(R.id.day_gain_summary_layout, 6);
    }
    public PortfolioGainSummaryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine is the number of observable field slots. It must equal the highest localFieldId
        // handled below plus one.
        super(bindingComponent, root, 9);
        // Seven slots: the root, four ids bound by the layout (1 to 4), and two looked up by id (5
        // and 6).
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.currencyList = (TextView) bindings[5];
        // The two views found by id keep their tags; only views located through binding tags have
        // theirs cleared below.
        this.dayGainSummaryLayout = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dayGainTextView = (AutofitTextView) bindings[2];
        this.dayGainTextView.setTag(null);
        this.unrealizedGainTextView = (AutofitTextView) bindings[3];
        this.unrealizedGainTextView.setTag(null);
        this.totalGainTextView = (AutofitTextView) bindings[4];
        this.totalGainTextView.setTag(null);
        this.marketValueTextView = (TextView) bindings[1];
        this.marketValueTextView.setTag(null);
        setRootTag(root);
        // After this the bits are 0x400, so the first pass runs every read block and every binder,
        // with null values if no model has been set yet.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x400. Each update mask below includes this bit, so every view is
                // rebound on the next pass.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass, and again after any setter call or field
        // change until the next pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 24 : {
                // Passing a value that is not a PortfolioGainViewModel throws ClassCastException
                // here.
                setModel((PortfolioGainViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setModel(PortfolioGainViewModel model) {
        // Setting a new model sets 0x200. Every update mask includes this bit, so all four views
        // rebind even when the model is null.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public PortfolioGainViewModel getModel() { return mModel; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1 << n. The slot numbers and cast types here must match the
        // updateRegistration calls in executeBindings, where slots 2 and 5 hold Integer fields and
        // the others String fields. A true result makes the base class request a rebind. Example:
        // a change to model.dayGain arrives on slot 4 and sets 0x10, which only the 0x63c mask
        // holds, so only dayGainTextView is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTotalGain((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelMarketValue((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelCurrencyId((android.databinding.ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeModelDayGainRatio((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeModelDayGain((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeModelCurrencyIdObservable((android.databinding.ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeModelUnrealizedGainRatio((android.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeModelUnrealizedGain((android.databinding.ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeModelTotalGainRatio((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTotalGain(android.databinding.ObservableField<String> ModelTotalGain, int fieldId) {
        // Only fieldId 0 marks the field dirty. Other ids return false and leave the view as it
        // is.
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
     * Bit 0x2 is held only by the 0x626 mask, so a market value change rebinds only
     * marketValueTextView.
     */
    private boolean onChangeModelMarketValue(android.databinding.ObservableField<String> ModelMarketValue, int fieldId) {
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
     * Bit 0x4 is held by all four masks, so a currencyId change rebinds every view.
     */
    private boolean onChangeModelCurrencyId(android.databinding.ObservableField<Integer> ModelCurrencyId, int fieldId) {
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
    /**
     * Bit 0x8 is held only by the 0x63c mask, so only the day-gain view is rebound.
     */
    private boolean onChangeModelDayGainRatio(android.databinding.ObservableField<String> ModelDayGainRatio, int fieldId) {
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
    private boolean onChangeModelDayGain(android.databinding.ObservableField<String> ModelDayGain, int fieldId) {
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
    /**
     * Bit 0x20 is held by all four masks, so, as with currencyId, every view is rebound.
     */
    private boolean onChangeModelCurrencyIdObservable(android.databinding.ObservableField<Integer> ModelCurrencyIdObservable, int fieldId) {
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
     * Bit 0x40 is held only by the 0x6e4 mask, so only unrealizedGainTextView is rebound.
     */
    private boolean onChangeModelUnrealizedGainRatio(android.databinding.ObservableField<String> ModelUnrealizedGainRatio, int fieldId) {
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
     * Bit 0x80 is also held only by the 0x6e4 mask.
     */
    private boolean onChangeModelUnrealizedGain(android.databinding.ObservableField<String> ModelUnrealizedGain, int fieldId) {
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
    /**
     * Bit 0x100 is held only by the 0x725 mask, so only totalGainTextView is rebound.
     */
    private boolean onChangeModelTotalGainRatio(android.databinding.ObservableField<String> ModelTotalGainRatio, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock. A change made during the rest of this
        // method sets fresh bits and leads to another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null; a Get value stays null when its field is null or when its
        // read block is skipped on this pass.
        android.databinding.ObservableField<String> modelTotalGain = null;
        com.talvidor.finance.portfolio.binding.PortfolioGainViewModel model = mModel;
        android.databinding.ObservableField<Integer> modelCurrencyIdObservable = null;
        java.lang.String modelMarketValueGet = null;
        java.lang.String modelTotalGainRatioGet = null;
        java.lang.Integer modelCurrencyIdObservableGet = null;
        android.databinding.ObservableField<String> modelTotalGainRatio = null;
        java.lang.Integer modelCurrencyIdGet = null;
        android.databinding.ObservableField<String> modelDayGain = null;
        java.lang.String modelUnrealizedGainGet = null;
        java.lang.String modelTotalGainGet = null;
        java.lang.String modelUnrealizedGainRatioGet = null;
        android.databinding.ObservableField<String> modelUnrealizedGain = null;
        java.lang.String modelDayGainRatioGet = null;
        android.databinding.ObservableField<String> modelUnrealizedGainRatio = null;
        java.lang.String modelDayGainGet = null;
        android.databinding.ObservableField<String> modelMarketValue = null;
        android.databinding.ObservableField<String> modelDayGainRatio = null;
        android.databinding.ObservableField<Integer> modelCurrencyId = null;

        // 0x7ff is all eleven bits. Nothing is read when no bit is set.
        if (((dirtyFlags & 0x7ffL) != 0)) {


                // 0x725 = invalidateAll() | model | totalGainRatio | currencyIdObservable | currencyId |
                // totalGain. The currency bits are included because the total-gain text also
                // depends on them.
                if (((dirtyFlags & 0x725L) != 0)) {
                        // When the model is null, the fields stay null. Registering null slots
                        // drops the old listeners, and the binders receive null values.
                        if (model != null) {
                            // read model.totalGain
                            modelTotalGain = model.totalGain;
                            // read model.totalGainRatio
                            modelTotalGainRatio = model.totalGainRatio;
                        }
                        // Registration runs inside the block, so a slot is refreshed only on a
                        // pass whose mask matches. Because the model bit 0x200 is in every mask, a
                        // new model re-registers all nine slots and moves each listener to the new
                        // model's fields.
                        updateRegistration(0, modelTotalGain);


                        updateRegistration(8, modelTotalGainRatio);


                        if (modelTotalGain != null) {
                            // read model.totalGain.get()
                            modelTotalGainGet = modelTotalGain.get();
                        }
                        if (modelTotalGainRatio != null) {
                            // read model.totalGainRatio.get()
                            modelTotalGainRatioGet = modelTotalGainRatio.get();
                        }
                }
                // 0x626 = invalidateAll() | model | currencyIdObservable | currencyId | marketValue.
                if (((dirtyFlags & 0x626L) != 0)) {
                        if (model != null) {
                            // read model.marketValue
                            modelMarketValue = model.marketValue;
                        }
                        // Slot 1 is re-registered only when the 0x626 mask matches, which includes
                        // every model change.
                        updateRegistration(1, modelMarketValue);


                        if (modelMarketValue != null) {
                            // read model.marketValue.get()
                            modelMarketValueGet = modelMarketValue.get();
                        }
                }

                // Both currency fields are read on every pass, with no mask check. All four
                // binders take them, so a change to either one refreshes every view.
                if (model != null) {
                    // read model.currencyId
                    modelCurrencyId = model.currencyId;
                    // read model.currencyIdObservable
                    modelCurrencyIdObservable = model.currencyIdObservable;
                }
                // Slots 2 and 5 are re-registered on every pass that has any dirty bit, since this
                // code sits outside the per-view masks.
                updateRegistration(2, modelCurrencyId);
                updateRegistration(5, modelCurrencyIdObservable);


                if (modelCurrencyId != null) {
                    // read model.currencyId.get()
                    modelCurrencyIdGet = modelCurrencyId.get();
                }
                if (modelCurrencyIdObservable != null) {
                    // read model.currencyIdObservable.get()
                    modelCurrencyIdObservableGet = modelCurrencyIdObservable.get();
                }
                // 0x63c = invalidateAll() | model | currencyIdObservable | dayGain | dayGainRatio |
                // currencyId.
                if (((dirtyFlags & 0x63cL) != 0)) {
                        if (model != null) {
                            // read model.dayGainRatio
                            modelDayGainRatio = model.dayGainRatio;
                            // read model.dayGain
                            modelDayGain = model.dayGain;
                        }
                        updateRegistration(3, modelDayGainRatio);
                        updateRegistration(4, modelDayGain);


                        if (modelDayGainRatio != null) {
                            // read model.dayGainRatio.get()
                            modelDayGainRatioGet = modelDayGainRatio.get();
                        }
                        if (modelDayGain != null) {
                            // read model.dayGain.get()
                            modelDayGainGet = modelDayGain.get();
                        }
                }
                // 0x6e4 = invalidateAll() | model | unrealizedGain | unrealizedGainRatio |
                // currencyIdObservable | currencyId.
                if (((dirtyFlags & 0x6e4L) != 0)) {
                        if (model != null) {
                            // read model.unrealizedGainRatio
                            modelUnrealizedGainRatio = model.unrealizedGainRatio;
                            // read model.unrealizedGain
                            modelUnrealizedGain = model.unrealizedGain;
                        }
                        updateRegistration(6, modelUnrealizedGainRatio);
                        updateRegistration(7, modelUnrealizedGain);


                        if (modelUnrealizedGainRatio != null) {
                            // read model.unrealizedGainRatio.get()
                            modelUnrealizedGainRatioGet = modelUnrealizedGainRatio.get();
                        }
                        if (modelUnrealizedGain != null) {
                            // read model.unrealizedGain.get()
                            modelUnrealizedGainGet = modelUnrealizedGain.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x63cL) != 0) {
            // The day-gain view uses the same binder as the unrealized and total views, with the
            // day-gain values passed in.
            com.talvidor.finance.portfolio.binding.PortfolioGainViewModel.bindUnrealizedGainWithRatio(this.dayGainTextView, modelDayGainGet, modelDayGainRatioGet, modelCurrencyIdGet, modelCurrencyIdObservableGet);
        }
        if ((dirtyFlags & 0x6e4L) != 0) {
            com.talvidor.finance.portfolio.binding.PortfolioGainViewModel.bindUnrealizedGainWithRatio(this.unrealizedGainTextView, modelUnrealizedGainGet, modelUnrealizedGainRatioGet, modelCurrencyIdGet, modelCurrencyIdObservableGet);
        }
        if ((dirtyFlags & 0x725L) != 0) {
            // The total-gain view goes through the same binder as the day and unrealized views,
            // taking the total gain and its ratio with both currency values.
            com.talvidor.finance.portfolio.binding.PortfolioGainViewModel.bindUnrealizedGainWithRatio(this.totalGainTextView, modelTotalGainGet, modelTotalGainRatioGet, modelCurrencyIdGet, modelCurrencyIdObservableGet);
        }
        if ((dirtyFlags & 0x626L) != 0) {
            // The market value binder takes no ratio, only the market value string and both
            // currency values.
            com.talvidor.finance.portfolio.binding.PortfolioGainViewModel.bindMarketValue(this.marketValueTextView, modelMarketValueGet, modelCurrencyIdGet, modelCurrencyIdObservableGet);
        }
    }
    /**
     * Set only through setModel and read once into a local at the start of each pass, so the whole
     * pass works from one model.
     */
    private PortfolioGainViewModel mModel;
    public static PortfolioGainSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGainSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Uses the layout portfolio_gain_summary with the given parent and component.
        return (PortfolioGainSummaryBinding)android.databinding.DataBindingUtil
            .inflate(inflater, R.layout.portfolio_gain_summary, root, attachToRoot, bindingComponent);
    }
    public static PortfolioGainSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGainSummaryBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.portfolio_gain_summary, null, false), bindingComponent);
    }
    public static PortfolioGainSummaryBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGainSummaryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout makes bind throw RuntimeException naming the tag it found.
        if (!"layout/portfolio_gain_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioGainSummaryBinding(bindingComponent, view);
    }
}
