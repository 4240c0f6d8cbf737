/*
 * Keeps a currency-exchange screen's thirteen views in step with a view model made of eight
 * ObservableField<String> values, and sends clicks on eight of those views to a presenter. Setters
 * and field-change callbacks only OR bits into dirtyFlags under the object lock and ask for a
 * rebind. executeBindings() later takes and clears those bits, re-reads only the affected fields,
 * re-registers their observers and writes the views. Bit 0x400 forces the first pass, which also
 * attaches text watchers that report edits through five inverse-binding listener objects. The
 * static inflate and bind factories are the entry points, and bind rejects any root view whose tag
 * is not this layout's.
 */
package com.talvidor.finance.databinding;

import android.view.View;

/**
 * Binds the market_exchange_view layout to an ExchangeViewModel and an ExchangePresenter. Each
 * observable field of the view model owns one bit in dirtyFlags, and executeBindings() pushes only the views
 * whose bits are set.
 */
public class ExchangeViewBinding extends android.databinding.ViewDataBinding {

    /**
     * With no included layouts and no separate id table, mapBindings fills the 13 slots only from
     * the layout's own bound views, with index 0 holding the root LinearLayout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    public final android.widget.EditText amountInput;
    public final android.widget.TextView firstCodeText;
    public final android.widget.TextView firstNameText;
    public final android.widget.ImageView firstFlagImage;
    public final android.widget.ImageView firstIconButton;
    public final android.widget.TextView priceText;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.EditText secondAmountInput;
    public final android.widget.TextView secondCodeText;
    public final android.widget.TextView secondNameText;
    public final android.widget.ImageView secondFlagImage;
    public final android.widget.ImageView secondIconButton;
    public final android.widget.TextView rateText;
    // variables
    private com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter clickHandler;
    /**
     * Cached wrapper reused across passes; executeBindings() creates it for the first non-null
     * handler and afterwards only swaps its target through withHandler().
     */
    private ClickListener clickListener;
    /**
     * Package-private, unlike clickHandler, and read once into a local at the start of each
     * binding pass.
     */
    com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel;
    // listeners
    private android.databinding.InverseBindingListener sourceRateTextListener = new com.talvidor.finance.databinding.SourceRateTextCallback(this);
    private android.databinding.InverseBindingListener sourceCodeTextListener = new com.talvidor.finance.databinding.SourceCodeTextCallback(this);
    private android.databinding.InverseBindingListener targetRateTextListener = new com.talvidor.finance.databinding.TargetRateTextCallback(this);
    private android.databinding.InverseBindingListener targetCodeTextListener = new com.talvidor.finance.databinding.TargetCodeTextCallback(this);
    private android.databinding.InverseBindingListener targetAmountTextListener = new com.talvidor.finance.databinding.TargetAmountTextCallback(this);
    /**
     * Starts with every bit set; the constructor calls invalidateAll(), which narrows it to 0x400 so the first
     * pass touches every view once.
     */
    private long dirtyFlags = -1;
    /**
     * The 8 passed to super is the number of observed local fields, ids 0 to 7, that
     * updateRegistration() and onFieldChange() use. The bindings indices are fixed by the layout,
     * not by field order: for example, 5 is the first amount input and 12 the price text.
     */
    public ExchangeViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 8);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.amountInput = (android.widget.EditText) bindings[5];
        this.amountInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (android.widget.TextView) bindings[12];
        this.priceText.setTag(null);
        this.firstIconButton = (android.widget.ImageView) bindings[3];
        this.firstIconButton.setTag(null);
        this.firstFlagImage = (android.widget.ImageView) bindings[2];
        this.firstFlagImage.setTag(null);
        this.firstNameText = (android.widget.TextView) bindings[4];
        this.firstNameText.setTag(null);
        this.secondNameText = (android.widget.TextView) bindings[11];
        this.secondNameText.setTag(null);
        this.secondIconButton = (android.widget.ImageView) bindings[8];
        this.secondIconButton.setTag(null);
        this.secondFlagImage = (android.widget.ImageView) bindings[7];
        this.secondFlagImage.setTag(null);
        this.rateText = (android.widget.TextView) bindings[9];
        this.rateText.setTag(null);
        this.secondAmountInput = (android.widget.EditText) bindings[10];
        this.secondAmountInput.setTag(null);
        this.firstCodeText = (android.widget.TextView) bindings[1];
        this.firstCodeText.setTag(null);
        this.secondCodeText = (android.widget.TextView) bindings[6];
        this.secondCodeText.setTag(null);
        // Attaches this binding to the root, and invalidateAll() requests the first full rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x400 is part of every mask in executeBindings(), so any bits it
     * overwrites are covered anyway. Example: pending 0x81 becomes 0x400, and the next pass
     * refreshes all eight fields, attaches the watchers and sets the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400L;
        }
        // Called outside the lock; requestRebind() schedules executeBindings() rather than running
        // it here.
        requestRebind();
    }

    /**
     * True while any bit is set, that is, between a setter or field change and the
     * executeBindings() pass that clears dirtyFlags; the flags are read under the same lock the
     * writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry used by the binding framework: id 8 goes to setViewModel and id 9 to
     * setClickHandler. A value of the wrong type throws ClassCastException, and any other id
     * returns false without touching the binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 8 :
                setViewModel((com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel) variable);
                break;
            case 9 :
                setClickHandler((com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The field is stored before the bit is set, so the pass that requestRebind() triggers reads
     * the new handler when it snapshots the fields at the top of executeBindings(). Passing null
     * clears the eight click listeners on that pass.
     */
    public void setClickHandler(com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x100 alone makes executeBindings() rebuild and reassign the click listeners, leaving text and
            // flags untouched.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter getClickHandler() {
        return clickHandler;
    }
    /**
     * Bit 0x200 lies in all eight field masks but outside 0x500 and the 0x400 watcher block. The
     * next pass therefore re-reads every field of the new model, moves the observer registrations
     * onto its fields and rewrites all text and flags, leaving click listeners and watchers as
     * they are. A null model makes every read yield null.
     */
    public void setViewModel(com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Called by the base class when a registered ObservableField reports a change. localFieldId is
     * the index given to updateRegistration() for that field, so ids 0 to 7 must stay aligned with
     * bits 0x1 to 0x80. Returning true makes the base class schedule a rebind, and unknown ids
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSourceSymbol((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTargetAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTargetRateText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSourceCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSourceRateText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTargetSymbol((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTargetCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSourceAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change an ObservableField raises from set(), marks bit 0x1;
     * other ids return false and leave the flags alone. The seven handlers below follow the same
     * pattern with bits 0x2 through 0x80.
     */
    private boolean onChangeViewModelSourceSymbol(android.databinding.ObservableField<java.lang.String> ViewModelSourceSymbol, int fieldId) {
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
    private boolean onChangeViewModelTargetAmount(android.databinding.ObservableField<java.lang.String> ViewModelTargetAmount, int fieldId) {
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
    private boolean onChangeViewModelTargetRateText(android.databinding.ObservableField<java.lang.String> ViewModelTargetRateText, int fieldId) {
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
    private boolean onChangeViewModelSourceCode(android.databinding.ObservableField<java.lang.String> ViewModelSourceCode, int fieldId) {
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
    private boolean onChangeViewModelSourceRateText(android.databinding.ObservableField<java.lang.String> ViewModelSourceRateText, int fieldId) {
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
    private boolean onChangeViewModelTargetSymbol(android.databinding.ObservableField<java.lang.String> ViewModelTargetSymbol, int fieldId) {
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
    private boolean onChangeViewModelTargetCode(android.databinding.ObservableField<java.lang.String> ViewModelTargetCode, int fieldId) {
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
    private boolean onChangeViewModelSourceAmount(android.databinding.ObservableField<java.lang.String> ViewModelSourceAmount, int fieldId) {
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

    /**
     * Every field block is keyed by its own bit plus 0x200 and 0x400, so a new view model or a
     * full invalidation refreshes all of them. Example: after sourceAmount.set(...) only 0x80 is
     * pending. Both 0x80 & 0x6ff and 0x80 & 0x680 are nonzero, so sourceAmount is re-read and
     * written to amountInput. Every other mask, such as 0x601, gives zero, and those views stay
     * untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives mid-pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals default to null, so a null view model or null field passes null to the setters
        // below. Each setter runs under the same mask as its read, so a skipped read is never
        // written.
        java.lang.String viewModelSourceAmountGet = null;
        java.lang.String viewModelSourceRateTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTargetRateText = null;
        java.lang.String viewModelTargetAmountGet = null;
        // Both variables are read once here; a setter racing with this pass still sets its bit, so
        // the next pass picks up the new value.
        com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter clickHandler = this.clickHandler;
        java.lang.String viewModelTargetSymbolGet = null;
        java.lang.String viewModelSourceCodeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSourceAmount = null;
        android.databinding.ObservableField<java.lang.String> viewModelSourceCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelSourceSymbol = null;
        com.talvidor.finance.databinding.ExchangeViewBinding.ClickListener clickHandlerOnClick = null;
        android.databinding.ObservableField<java.lang.String> viewModelTargetSymbol = null;
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = this.viewModel;
        java.lang.String viewModelTargetCodeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTargetCode = null;
        java.lang.String viewModelSourceSymbolGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTargetAmount = null;
        java.lang.String viewModelTargetRateTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSourceRateText = null;

        // Needs 0x100 or 0x400: a new handler or a full invalidation rebuilds the listener, but
        // 0x200 alone does not.
        if ((dirtyFlags & 0x500L) != 0) {

                // A null handler leaves clickHandlerOnClick null, which clears the click listeners on
                // all eight views.
                if (clickHandler != null) {
                    // read clickHandler::onClick
                    clickHandlerOnClick = (((clickListener == null) ? (clickListener = new com.talvidor.finance.databinding.ExchangeViewBinding.ClickListener()) : clickListener).withHandler(clickHandler));
                }
        }
        // Covers bits 0 to 7, 9 and 10, so a pass caused only by 0x100 skips all field reads.
        if ((dirtyFlags & 0x6ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sourceSymbol
                        viewModelSourceSymbol = viewModel.sourceSymbol;
                    }
                    // Runs even when the view model is null. Passing null drops the observer on
                    // the previous sourceSymbol field, and passing a new field moves the observer
                    // to it, so changes to a replaced model's field no longer reach
                    // onFieldChange().
                    updateRegistration(0, viewModelSourceSymbol);

                    if (viewModelSourceSymbol != null) {
                        // read viewModel.sourceSymbol.get()
                        viewModelSourceSymbolGet = viewModelSourceSymbol.get();
                    }
            }
            // Same read, register and get sequence for targetAmount under id 1; each later block
            // uses the id that matches its bit position.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.targetAmount
                        viewModelTargetAmount = viewModel.targetAmount;
                    }
                    updateRegistration(1, viewModelTargetAmount);

                    if (viewModelTargetAmount != null) {
                        // read viewModel.targetAmount.get()
                        viewModelTargetAmountGet = viewModelTargetAmount.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.targetRateText
                        viewModelTargetRateText = viewModel.targetRateText;
                    }
                    updateRegistration(2, viewModelTargetRateText);

                    if (viewModelTargetRateText != null) {
                        // read viewModel.targetRateText.get()
                        viewModelTargetRateTextGet = viewModelTargetRateText.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sourceCode
                        viewModelSourceCode = viewModel.sourceCode;
                    }
                    updateRegistration(3, viewModelSourceCode);

                    if (viewModelSourceCode != null) {
                        // read viewModel.sourceCode.get()
                        viewModelSourceCodeGet = viewModelSourceCode.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sourceRateText
                        viewModelSourceRateText = viewModel.sourceRateText;
                    }
                    updateRegistration(4, viewModelSourceRateText);

                    if (viewModelSourceRateText != null) {
                        // read viewModel.sourceRateText.get()
                        viewModelSourceRateTextGet = viewModelSourceRateText.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.targetSymbol
                        viewModelTargetSymbol = viewModel.targetSymbol;
                    }
                    updateRegistration(5, viewModelTargetSymbol);

                    if (viewModelTargetSymbol != null) {
                        // read viewModel.targetSymbol.get()
                        viewModelTargetSymbolGet = viewModelTargetSymbol.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.targetCode
                        viewModelTargetCode = viewModel.targetCode;
                    }
                    updateRegistration(6, viewModelTargetCode);

                    if (viewModelTargetCode != null) {
                        // read viewModel.targetCode.get()
                        viewModelTargetCodeGet = viewModelTargetCode.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sourceAmount
                        viewModelSourceAmount = viewModel.sourceAmount;
                    }
                    updateRegistration(7, viewModelSourceAmount);

                    if (viewModelSourceAmount != null) {
                        // read viewModel.sourceAmount.get()
                        viewModelSourceAmountGet = viewModelSourceAmount.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x680L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // writing back text the view already shows does not disturb its cursor or fire its
            // watchers again.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelSourceAmountGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelSourceRateTextGet);
        }
        // Watchers are attached only on a 0x400 pass, meaning the first pass and any pass after
        // invalidateAll(). Each call passes only an InverseBindingListener, so the watcher just
        // notifies that listener on each text change.
        if ((dirtyFlags & 0x400L) != 0) {
            // Edits to priceText flow back into viewModel.sourceRateText through sourceRateTextListener.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.priceText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener) sourceRateTextListener
            );
            // Text and watcher pairings stay matched view by view. firstNameText shows sourceCode
            // and reports through sourceCodeTextListener, secondNameText shows targetRateText and
            // reports through targetRateTextListener, and rateText shows targetCode and reports
            // through targetCodeTextListener.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener) sourceCodeTextListener
            );
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondNameText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener) targetRateTextListener
            );
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rateText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener) targetCodeTextListener
            );
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondAmountInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener) targetAmountTextListener
            );
        }
        // The same eight views get either the cached ClickListener, when a handler is set, or
        // null, which removes their listeners.
        if ((dirtyFlags & 0x500L) != 0) {
            this.firstIconButton.setOnClickListener(clickHandlerOnClick);
            this.firstFlagImage.setOnClickListener(clickHandlerOnClick);
            this.firstNameText.setOnClickListener(clickHandlerOnClick);
            this.secondIconButton.setOnClickListener(clickHandlerOnClick);
            this.secondFlagImage.setOnClickListener(clickHandlerOnClick);
            this.rateText.setOnClickListener(clickHandlerOnClick);
            this.firstCodeText.setOnClickListener(clickHandlerOnClick);
            this.secondCodeText.setOnClickListener(clickHandlerOnClick);
        }
        // Flag images are set through the app's own adapter, which receives the symbol string and
        // gets null when the view model or field is missing.
        if ((dirtyFlags & 0x601L) != 0) {
            com.talvidor.finance.CommonBindingAdapters.setCurrencyFlagIcon(this.firstFlagImage, viewModelSourceSymbolGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameText, viewModelSourceCodeGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondNameText, viewModelTargetRateTextGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            com.talvidor.finance.CommonBindingAdapters.setCurrencyFlagIcon(this.secondFlagImage, viewModelTargetSymbolGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, viewModelTargetCodeGet);
        }
        // secondAmountInput shows targetAmount; its watcher above reports edits through
        // targetAmountTextListener.
        if ((dirtyFlags & 0x602L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondAmountInput, viewModelTargetAmountGet);
        }
    }

    /**
     * Convenience overload that uses the process-wide default DataBindingComponent.
     */
    public static ExchangeViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil.inflate, which inflates the layout under the given parent and
     * returns its binding, attaching it only when attachToRoot is true.
     */
    public static ExchangeViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ExchangeViewBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.market_exchange_view, root, attachToRoot, bindingComponent);
    }
    public static ExchangeViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params are applied, then goes through bind()
     * and its tag check.
     */
    public static ExchangeViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.market_exchange_view, null, false), bindingComponent);
    }
    public static ExchangeViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag check stops a view from another layout from being bound, since its views would not
     * match the fixed bindings indices. A mismatch throws RuntimeException with the actual tag. A
     * view that passes yields a new binding, which schedules its own first pass.
     */
    public static ExchangeViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/market_exchange_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExchangeViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.sourceSymbol
        flag 1 (0x2L): viewModel.targetAmount
        flag 2 (0x4L): viewModel.targetRateText
        flag 3 (0x8L): viewModel.sourceCode
        flag 4 (0x10L): viewModel.sourceRateText
        flag 5 (0x20L): viewModel.targetSymbol
        flag 6 (0x40L): viewModel.targetCode
        flag 7 (0x80L): viewModel.sourceAmount
        flag 8 (0x100L): clickHandler
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
    public static class ClickListener implements android.view.View.OnClickListener {
        /**
         * Replaced on every call to withHandler(). The single instance is shared by all eight
         * views, so all of them forward to the same presenter.
         */
        private com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter handler;
        /**
         * Returns this for a non-null handler and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public ClickListener withHandler(com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter handler) {
            this.handler = handler;
            return this.handler == null ? null : this;
        }
        /**
         * Passes the clicked view through unchanged. All eight views share this one listener, so
         * the view argument is what differs between their clicks.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.handler.onClick(arg0);
        }
    }
}
