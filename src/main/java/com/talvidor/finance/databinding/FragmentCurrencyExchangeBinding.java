/*
 * Wraps the currency-exchange layout in typed fields for its two amount texts, two currency
 * spinners, swap button and result text. The id table fixes each view's slot and the constructor
 * casts each slot into its field; with no variables or observed fields, the binding passes have
 * nothing to set beyond clearing the dirty flag.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.talvidor.finance.R;

public class FragmentCurrencyExchangeBinding extends android.databinding.ViewDataBinding {

    /**
     * No included sub-layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the constructor's casts, e.g. R.id.switch_currency_id goes to
     * slot 3 and becomes switchCurrencyButton.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.source_currency_input_id, 1);
        sViewsWithIds.put(R.id.source_currency_id, 2);
        sViewsWithIds.put(R.id.switch_currency_id, 3);
        sViewsWithIds.put(R.id.target_currency_input_id, 4);
        sViewsWithIds.put(R.id.target_currency_id, 5);
        sViewsWithIds.put(R.id.exchange_result_textview_id, 6);
    }
    // views
    public final android.widget.TextView exchangeResultText;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.Spinner sourceCurrencySpinner;
    public final android.widget.TextView sourceCurrencyInput;
    public final android.widget.ImageButton switchCurrencyButton;
    public final android.widget.Spinner targetCurrencySpinner;
    public final android.widget.TextView targetCurrencyInput;

    public FragmentCurrencyExchangeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are registered.
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six id'd views at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.exchangeResultText = (android.widget.TextView) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root sits at slot 0; its layout tag, checked by bind(), is cleared after mapping.
        this.rootLayout.setTag(null);
        this.sourceCurrencySpinner = (android.widget.Spinner) bindings[2];
        this.sourceCurrencyInput = (android.widget.TextView) bindings[1];
        this.switchCurrencyButton = (android.widget.ImageButton) bindings[3];
        this.targetCurrencySpinner = (android.widget.Spinner) bindings[5];
        this.targetCurrencyInput = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole layout; hasPendingBindings reports true until
                // executeBindings clears it.
                dirtyFlags = 0x1L;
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
        // No variables exist, so every id is refused with false.
        switch(variableId) {
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; nothing else is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public static FragmentCurrencyExchangeBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCurrencyExchangeBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout into root through DataBindingUtil, attaching it only when
        // attachToRoot is true.
        return (FragmentCurrencyExchangeBinding)android.databinding.DataBindingUtil
            .inflate(inflater, com.talvidor.finance.R.layout.fragment_currency_exchange, root, attachToRoot, bindingComponent);
    }

    public static FragmentCurrencyExchangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCurrencyExchangeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflation, then bind() checks the root tag before construction.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_currency_exchange, null, false), bindingComponent);
    }

    public static FragmentCurrencyExchangeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCurrencyExchangeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, null included, throws with the tag it
        // found.
        if (!"layout/fragment_currency_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCurrencyExchangeBinding(bindingComponent, view);
    }
}
