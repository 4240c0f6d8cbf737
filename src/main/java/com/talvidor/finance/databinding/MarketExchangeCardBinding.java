/*
 * Connects the exchange card's six views to an ExchangeViewModel and an ExchangePresenter, using a
 * bit mask of pending changes. Setters and observable-field callbacks only OR bits into dirtyFlags
 * and ask for a rebind. executeBindings later takes the mask, clears it under the lock and
 * refreshes only the views whose bits are set. Text flows both ways: sourceCode and targetCode
 * fill codeInput and amountInput, and the two change listeners attached on the first pass write
 * user edits back into those fields. The swap button reaches the presenter's onClick through a
 * single reused CardClickListener.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MarketExchangeCardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no id-only views, mapBindings finds all six views through their
     * layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.Spinner spinnerFirst;
    public final android.widget.EditText codeInput;
    public final android.widget.ImageButton swapButton;
    public final android.widget.Spinner spinnerSecond;
    public final android.widget.EditText amountInput;
    // variables
    private com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter presenter;
    /**
     * Package-private rather than private, so CodeChangeListener and AmountChangeListener can read
     * it directly when an edit arrives.
     */
    com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel;
    private com.talvidor.finance.databinding.MarketExchangeCardBinding.CardClickListener cardClickListener;
    /**
     * Each watcher is created once per binding and attached to its EditText only on passes that
     * carry the initial bit 0x10.
     */
    private android.databinding.InverseBindingListener codeWatcher =
            new com.talvidor.finance.databinding.CodeChangeListener(this);
    private android.databinding.InverseBindingListener amountWatcher =
            new com.talvidor.finance.databinding.AmountChangeListener(this);
    // 0x1: sourceCode changed, 0x2: targetCode changed, 0x4: presenter, 0x8: viewModel, 0x10: initial binding
    private long dirtyFlags = -1L;

    public MarketExchangeCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 declares two observable slots, local ids 0 and 1, which updateRegistration later
        // uses for sourceCode and targetCode.
        super(bindingComponent, root, 2);
        // The array holds six views, and the casts below fix which index holds which view:
        // codeInput is at 1 and amountInput at 4, not in field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinnerFirst = (android.widget.Spinner) bindings[2];
        this.spinnerFirst.setTag(null);
        this.codeInput = (android.widget.EditText) bindings[1];
        this.codeInput.setTag(null);
        this.swapButton = (android.widget.ImageButton) bindings[3];
        this.swapButton.setTag(null);
        this.spinnerSecond = (android.widget.Spinner) bindings[5];
        this.spinnerSecond.setTag(null);
        this.amountInput = (android.widget.EditText) bindings[4];
        this.amountInput.setTag(null);
        setRootTag(root);
        // This replaces the -1 starting mask with only the initial bit 0x10. Every mask tested in
        // executeBindings (0x14, 0x1b, 0x19, 0x1a, 0x18, 0x10) includes that bit, so the first
        // pass refreshes everything.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a change whose requested rebind has not run
            // yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 8 and 9 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (8 == variableId) {
            setViewModel((com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel) variable);
        }
        else if (9 == variableId) {
            setPresenter((com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x4 makes the next pass rebuild only the swap button's click listener. The text
            // fields and spinners are left untouched.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter getPresenter() {
        return presenter;
    }

    public void setViewModel(com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-register observers on the new view model's two fields
            // and refresh both text fields and both spinners.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is sourceCode and id 1 is targetCode, matching the updateRegistration calls
        // in executeBindings. Returning true tells the library that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onCodeChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onAmountChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onCodeChanged(android.databinding.ObservableField<java.lang.String> viewModelSourceCode, int fieldId) {
        // Only field id 0 marks bit 0x1. Any other id returns false and schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Receives the targetCode observable registered under local id 1. Field id 0 marks bit 0x2.
     */
    private boolean onAmountChanged(android.databinding.ObservableField<java.lang.String> viewModelTargetCode, int fieldId) {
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
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step. A change that arrives during this
        // pass therefore sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter presenter = this.presenter;
        // presenter.onClick(android.view.View)
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = this.viewModel;
        java.lang.String viewModelSourceCodeGet = null;
        boolean viewModelJavaLangObjectNull = false;
        java.lang.String viewModelTargetCodeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSourceCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelTargetCode = null;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // 0x14 is presenter (0x4) or initial (0x10). When the presenter is null the listener stays
        // null, so the swap button's click handler is cleared below.
        if ((dirtyFlags & 0x14L) != 0) {


                if (presenterJavaLangObjectNull) {


                    presenterOnClickAndroidViewViewOnClickListener = (((cardClickListener == null) ? (cardClickListener = new com.talvidor.finance.databinding.MarketExchangeCardBinding.CardClickListener()) : cardClickListener).setPresenter(presenter));
                }
        }
        // 0x1b covers the sourceCode, targetCode, viewModel and initial bits, and the inner masks
        // split it by field. For example, a mask of 0x1 from typing in codeInput gives 0x1 & 0x19
        // != 0 and 0x1 & 0x1a == 0, so only sourceCode is re-read.
        if ((dirtyFlags & 0x1bL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModelJavaLangObjectNull) {

                                viewModelSourceCode = viewModel.sourceCode;
                        }
                    // This runs even when the view model is null, passing null so that the
                    // observer on a previous view model's sourceCode no longer feeds this binding.
                    updateRegistration(0, viewModelSourceCode);


                    if (viewModelSourceCode != null) {
                        // read viewModel.sourceCode.get()
                        viewModelSourceCodeGet = viewModelSourceCode.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModelJavaLangObjectNull) {

                                viewModelTargetCode = viewModel.targetCode;
                        }
                    // Same as slot 0 but for targetCode. A null here detaches any earlier
                    // targetCode from this binding.
                    updateRegistration(1, viewModelTargetCode);


                    if (viewModelTargetCode != null) {
                        // read viewModel.targetCode.get()
                        viewModelTargetCodeGet = viewModelTargetCode.get();
                    }
                }
        }
        // The spinners are rebuilt only for a new view model or the first pass, never for text
        // edits. initSpinner receives the view model even when it is null.
        if ((dirtyFlags & 0x18L) != 0) {

            com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter.initSpinner(this.spinnerFirst, viewModel);
            com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter.initSpinner(this.spinnerSecond, viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, viewModelSourceCodeGet);
        }
        // The watchers are attached only when bit 0x10 is set, meaning the first pass or a pass
        // after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountWatcher);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.swapButton.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelTargetCodeGet);
        }
    }

    /**
     * Forwards a click to the presenter from the last setPresenter call. setPresenter returns null
     * for a null presenter, and the binding installs that null instead of this listener.
     */
    public static class CardClickListener implements android.view.View.OnClickListener{
        private com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter presenter;
        public com.talvidor.finance.databinding.MarketExchangeCardBinding.CardClickListener setPresenter(com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.presenter.onClick(view); 
        }
    }
    public static MarketExchangeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument use the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketExchangeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MarketExchangeCardBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.market_exchange_card, root, attachToRoot, bindingComponent);
    }
    public static MarketExchangeCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketExchangeCardBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is not attached anywhere, and then goes through
        // bind's tag check.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.market_exchange_card, null, false), bindingComponent);
    }
    public static MarketExchangeCardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketExchangeCardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view throws before a binding is
        // built.
        if (!"layout/market_exchange_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketExchangeCardBinding(bindingComponent, view);
    }
}
