/*
 * Binds one row of the currency popup to a CurrencyItem and an ExchangePresenter. The setters
 * record a bit in dirtyFlags and request a rebind. executeBindings then copies the item's
 * displayName into the label and routes clicks on both the row and its label to the presenter
 * through one reused ItemClickListener. No observable is registered, so a change inside a
 * CurrencyItem appears only after setItem is called again.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MarketExchangePopupItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * Hands each click to the presenter from the last setPresenter call. For a null presenter,
     * setPresenter returns null, and that null is what gets installed on the views.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter presenter;
        public com.talvidor.finance.databinding.MarketExchangePopupItemBinding.ItemClickListener setPresenter(com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.presenter.onClick(view); 
        }
    }
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no includes and no id-only views, both views are found through their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView label;
    // variables
    private com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter presenter;
    private com.talvidor.finance.market.foreignexchange.converter.CurrencyItem item;
    private com.talvidor.finance.databinding.MarketExchangePopupItemBinding.ItemClickListener clickListener;
    // 0x1: presenter, 0x2: item, 0x8: initial binding
    private long dirtyFlags = -1L;

    public MarketExchangePopupItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The zero declares no observable slots, which is why onFieldChange below has nothing to
        // handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        // This sets only the initial bit 0x8. Both masks in executeBindings (0x9 and 0xa) include
        // it, so the first pass fills the label and sets the click listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x8L;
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
        // Returns true for ids 14, 42 and 24 and false for any other id. The ids 42 and 24 match
        // the ones the setters pass to notifyPropertyChanged.
        if (14 == variableId) {
            setCallback((com.talvidor.finance.callback.AppSession) variable);
        }
        else if (42 == variableId) {
            setPresenter((com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter) variable);
        }
        else if (24 == variableId) {
            setItem((com.talvidor.finance.market.foreignexchange.converter.CurrencyItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(com.talvidor.finance.callback.AppSession callback) {
    }
    public com.talvidor.finance.callback.AppSession getCallback() {
        return null;
    }


    public void setPresenter(com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x1 refreshes only the click listeners and leaves the label text alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter getPresenter() {
        return presenter;
    }

    public void setItem(com.talvidor.finance.market.foreignexchange.converter.CurrencyItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x2 refreshes only the label text and leaves the click listeners alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.talvidor.finance.market.foreignexchange.converter.CurrencyItem getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since the constructor declared no observable slots.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so an update made during the pass
            // schedules another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter presenter = this.presenter;
        // item.displayName
        java.lang.String itemDisplayName = null;
        com.talvidor.finance.market.foreignexchange.converter.CurrencyItem item = this.item;
        // presenter.onClick(android.view.View)
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        // 0x9 is presenter (0x1) or initial (0x8). For example, after setItem alone the mask is
        // 0x2, and 0x2 & 0x9 == 0, so the click listeners are left as they were.
        if ((dirtyFlags & 0x9L) != 0) {
            if (presenterJavaLangObjectNull) {
                    presenterOnClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new com.talvidor.finance.databinding.MarketExchangePopupItemBinding.ItemClickListener()) : clickListener).setPresenter(presenter));
            }
        }
        // 0xa is item (0x2) or initial (0x8). A null item leaves itemDisplayName null, and that
        // null is then written into the label.
        if ((dirtyFlags & 0xaL) != 0) {
                if (item != null) {
                        itemDisplayName = item.displayName;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The row and the label share one listener instance, so a click on either reaches
            // presenter.onClick with the clicked view. When the presenter is null, both handlers
            // are cleared.
            this.rootLayout.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.label.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemDisplayName);
        }
    }

    public static MarketExchangePopupItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketExchangePopupItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MarketExchangePopupItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.market_exchange_popupwindow_item, root, attachToRoot, bindingComponent);
    }
    public static MarketExchangePopupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketExchangePopupItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.market_exchange_popupwindow_item, null, false), bindingComponent);
    }
    public static MarketExchangePopupItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketExchangePopupItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag, or a RuntimeException is thrown before
        // construction.
        if (!"layout/market_exchange_popupwindow_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketExchangePopupItemBinding(bindingComponent, view);
    }
}
