/*
 * Binds the currency popup's RecyclerView to a CurrencyList. Setting the view model marks bit 0x1
 * and requests a rebind. executeBindings then passes the list from getCurrencies() to
 * CurrencyListAdapter.bindCurrencies, or passes null when there is no view model. The fast
 * scroller is only exposed as a field and receives no bound value.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;

public class MarketExchangePopupWindowBinding extends android.databinding.ViewDataBinding  {
    // views
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final com.talvidor.finance.market.foreignexchange.fastscroller.RecyclerViewFastScroller fastScroller;
    // variables
    private com.talvidor.finance.market.foreignexchange.converter.CurrencyList viewModel;
    // 0x1: viewModel, 0x2: initial binding
    private long dirtyFlags = -1L;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The fast scroller is found by view id rather than by tag. The static block maps
     * R.id.fast_scroller to slot 2 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fast_scroller, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public MarketExchangePopupWindowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots are declared, so the CurrencyList is read only when setViewModel
        // triggers a rebind.
        super(bindingComponent, root, 0);
        // There are three slots: 0 is the root layout, 1 is the recycler view and 2 is the fast
        // scroller.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        // Unlike the other two views, its tag is not reset, because it was matched through
        // sViewsWithIds by id.
        this.fastScroller = (com.talvidor.finance.market.foreignexchange.fastscroller.RecyclerViewFastScroller) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This sets only the initial bit 0x2, which the 0x3 mask includes, so the first pass calls
        // bindCurrencies even before any view model is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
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
        // 24 matches the id setViewModel passes to notifyPropertyChanged. Any other id returns
        // false.
        if (24 == variableId) {
            setViewModel((com.talvidor.finance.market.foreignexchange.converter.CurrencyList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.talvidor.finance.market.foreignexchange.converter.CurrencyList viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass fetch the list again from the new view model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.talvidor.finance.market.foreignexchange.converter.CurrencyList getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no observable slots were declared and so no field callbacks
        // can arrive.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.talvidor.finance.market.foreignexchange.converter.CurrencyList viewModel = this.viewModel;
        // viewModel.getCurrencies()
        java.util.ArrayList<java.lang.String> viewModelGetCurrencies = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // 0x3 is viewModel (0x1) or initial (0x2). Both checks use the same mask, so
        // bindCurrencies runs exactly on the passes where the list was re-read.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelJavaLangObjectNull) {
                    // getCurrencies() is called anew on each such pass. With a null view model,
                    // bindCurrencies receives null.
                    viewModelGetCurrencies = viewModel.getCurrencies();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.talvidor.finance.market.foreignexchange.CurrencyListAdapter.bindCurrencies(this.recyclerView, viewModelGetCurrencies);
        }
    }
    public static MarketExchangePopupWindowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketExchangePopupWindowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MarketExchangePopupWindowBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.market_exchange_popupwindow, root, attachToRoot, bindingComponent);
    }
    public static MarketExchangePopupWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketExchangePopupWindowBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.market_exchange_popupwindow, null, false), bindingComponent);
    }
    public static MarketExchangePopupWindowBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketExchangePopupWindowBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag, or a RuntimeException is thrown before
        // construction.
        if (!"layout/market_exchange_popupwindow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketExchangePopupWindowBinding(bindingComponent, view);
    }
}
