/*
 * Binds a ticker card to a TickerListState and a TickerTagClickListener. The title shows the
 * state's name, and the content layout is hidden while the state is pending and forwards clicks to
 * the handler. The embedded ScrollDisabledRecyclerView is set up through
 * ListTickerAdapter.setupListView with the state's items, symbol and the handler's item callback.
 * setData and setClickHandler mark bits 0x2 and 0x4, the observed items adapter marks 0x1 through
 * onFieldChange, and invalidateAll sets 0x8; executeBindings consumes those bits and updates only
 * the affected views.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.market.common.TickerListAdapter;
import com.talvidor.finance.market.common.list.ListTickerAdapter;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerItemCallback;
import com.talvidor.finance.market.common.list.TickerListState;
import com.talvidor.finance.market.common.list.TickerTagClickListener;

public class MarketListTickerCardBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // card_view has no binding tag, so it is found by its ID and put in slot 4 of the bindings
        // array; being untagged, it gets no setTag(null) in the constructor.
        sViewsWithIds.put(R.id.card_view, 4);
    }
    public final CardView cardView;
    public final LinearLayout contentLayout;
    private final LinearLayout rootLayout;
    public final ScrollDisabledRecyclerView recyclerView;
    public final TextView titleView;
    private TickerTagClickListener clickHandler;
    private TickerListState data;
    /**
     * A single forwarder, created on first need and pointed at each new handler after that.
     */
    private TickerCardClickListener clickListener;
    /**
     * Bits: 0x1 items changed, 0x2 data set, 0x4 click handler set, 0x8 full refresh; 0x10 and
     * 0x20 are only set on the local copy during binding.
     */
    private long mDirtyFlags = -1L;

    public MarketListTickerCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for data.items.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[4];
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (ScrollDisabledRecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // With nothing set yet, the first pass shows the content layout, sets a null title,
        // removes any click listener and calls setupListView with null items, callback and symbol.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the click handler and 21 the data; any other ID returns false.
        switch(variableId) {
            // clickHandler
            case 22 :
                setClickHandler((TickerTagClickListener) variable);
                break;
            // data
            case 21 :
                setData((TickerListState) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setClickHandler(TickerTagClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public TickerTagClickListener getClickHandler() {
        return clickHandler;
    }
    /**
     * Only items is observed; name, symbol and pending are read when a pass runs, so changing them
     * on the same TickerListState has no effect until setData or invalidateAll runs again.
     */
    public void setData(TickerListState data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public TickerListState getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds whichever data.items was current at the last executeBindings.
                return onChangeTickers((TickerListAdapter<TickerItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTickers(TickerListAdapter<TickerItem> Tickers, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a change made during the view writes for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TickerListState data = this.data;
        TickerListAdapter<TickerItem> dataItems = null;
        String dataName = null;
        TickerTagClickListener clickHandler = this.clickHandler;
        String dataSymbol = null;
        int dataPendingVisibility;
        TickerCardClickListener clickHandlerOnClickListener;
        TickerItemCallback clickHandlerItemCallback;
        // 0xf covers every bit, so this branch runs for any pending change.
        if ((dirtyFlags & 0xfL) != 0L) {
            if (data != null) {
                // read data.items
                dataItems = data.items;
                // read data.symbol
                dataSymbol = data.symbol;
            }
            // Re-registering on every pass moves the listener from a previous state's items to the
            // current ones, or drops it when data or its items are null.
            updateRegistration(0, dataItems);
            // The item callback is read on every pass because setupListView below runs for any
            // dirty bit and needs all its arguments.
            if (clickHandler != null) {
                clickHandlerItemCallback = clickHandler.itemCallback;
            } else {
                clickHandlerItemCallback = null;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                boolean dataPending;
                if (data != null) {
                    // read data.name
                    dataName = data.name;
                    dataPending = data.pending;
                } else {
                    dataPending = false;
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    if (dataPending) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // read data.pending ? View.GONE : View.VISIBLE
                dataPendingVisibility = dataPending ? View.GONE : View.VISIBLE;
            } else {
                dataPendingVisibility = 0;
            }
            // A null handler gives a null listener, which clears the content layout's click
            // listener below.
            if ((dirtyFlags & 0xcL) != 0L && clickHandler != null) {
                TickerCardClickListener listener;
                if (clickListener == null) {
                    listener = new TickerCardClickListener();
                    clickListener = listener;
                } else {
                    listener = clickListener;
                }
                clickHandlerOnClickListener = listener.withHandler(clickHandler);
            } else {
                clickHandlerOnClickListener = null;
            }
        } else {
            dataName = null;
            clickHandlerOnClickListener = null;
            dataItems = null;
            dataSymbol = null;
            dataPendingVisibility = 0;
            clickHandlerItemCallback = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.contentLayout.setOnClickListener(clickHandlerOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.contentLayout.setVisibility(dataPendingVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataName);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs on every pass, so a change to only the title or the click handler also re-runs
            // list setup with the same items.
            ListTickerAdapter.setupListView(this.recyclerView, dataItems, clickHandlerItemCallback, dataSymbol);
        }
    }
    // forwards clicks on the content layout to the bound click handler
    public static class TickerCardClickListener implements android.view.View.OnClickListener{
        private TickerTagClickListener value;
        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener and
         * remove clicks.
         */
        public TickerCardClickListener withHandler(TickerTagClickListener value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the last handler given to withHandler; this binding installs the forwarder
            // only after a non-null one.
            this.value.onClick(arg0);
        }
    }
    /**
     * The inflate overloads fall back to the default DataBindingComponent; without a parent, the
     * card layout is inflated with no parent and handed to bind.
     */
    public static MarketListTickerCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketListTickerCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MarketListTickerCardBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.market_common_list_ticker_card, root, attachToRoot, bindingComponent);
    }
    public static MarketListTickerCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketListTickerCardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.market_common_list_ticker_card, null, false), bindingComponent);
    }
    public static MarketListTickerCardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketListTickerCardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's root tag is accepted; a view from any other layout
        // throws here.
        if (!"layout/market_common_list_ticker_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketListTickerCardBinding(bindingComponent, view);
    }
}
