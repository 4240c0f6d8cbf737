/*
 * Binds the commodity market list: a swipe-to-refresh root holding a ScrollDisabledRecyclerView
 * that ListTickerAdapter.setupListView configures. Two stored variables feed it: listModel
 * supplies the items adapter and a symbol, and stateModel supplies the item callback. Setting
 * either one, a full invalidation, or a change reported by the observed items list sets a dirty
 * bit. executeBindings then reads all current values and calls setupListView once with them.
 * setVariable also accepts three other ids but stores nothing for them.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.commodity.CommodityItemClickListener;
import com.talvidor.finance.market.commodity.CommodityViewModel;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.market.common.TickerListAdapter;
import com.talvidor.finance.market.common.list.ListTickerAdapter;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerItemCallback;
import com.talvidor.finance.market.common.list.TickerListState;
import com.talvidor.finance.market.common.list.TickerTagClickListener;

public class MarketCommodityFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // No id lookups are needed: mapBindings finds both views without ids, and the constructor
        // clears their tags.
        viewIdMap = null;
    }
    // views
    public final SwipeRefreshLayout refresher;
    public final ScrollDisabledRecyclerView recyclerView;
    // variables
    private TickerListState listModel;
    private TickerTagClickListener stateModel;
    /**
     * Bits: 0x1 means the items list changed, 0x4 means listModel was set, 0x10 means stateModel
     * was set, and 0x40 means a full invalidation. Together they make up the 0x55 mask used in
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public MarketCommodityFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one observed slot, which updateRegistration(0, ...) uses for the items list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.refresher = (SwipeRefreshLayout) bindings[0];
        this.refresher.setTag(null);
        this.recyclerView = (ScrollDisabledRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (14 == variableId || 24 == variableId || 42 == variableId) {
                // accepted, but not stored by this binding
            }
            else if (21 == variableId) {
                setListModel((TickerListState) variable);
            }
            else if (22 == variableId) {
                setStateModel((TickerTagClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Discards its argument and sets no dirty bit, so it neither stores anything nor triggers a
     * rebind; getQuoteInfo returns null. setTradeInfo and setTickerInfo behave the same way.
     */
    public void setQuoteInfo(CommodityItemClickListener QuoteInfo) {
    }
    public CommodityItemClickListener getQuoteInfo() {
        return null;
    }
    public void setTradeInfo(CommodityViewModel TradeInfo) {
    }
    public CommodityViewModel getTradeInfo() {
        return null;
    }
    public void setTickerInfo(AppSession TickerInfo) {
    }
    public AppSession getTickerInfo() {
        return null;
    }
    public void setListModel(TickerListState ListModel) {
        this.listModel = ListModel;
        synchronized(this) {
            // 0x4 lies within 0x55, so the next pass rereads listModel.items and listModel.symbol.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public TickerListState getListModel() {
        return listModel;
    }
    public void setStateModel(TickerTagClickListener StateModel) {
        this.stateModel = StateModel;
        synchronized(this) {
            // 0x10 also lies within 0x55, so a new stateModel alone reruns setupListView, along
            // with the current list.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public TickerTagClickListener getStateModel() {
        return stateModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the items list registered in executeBindings, and the cast matches the
                // type of listModel.items.
                return onListChanged((TickerListAdapter<TickerItem>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(TickerListAdapter<TickerItem> List, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 marks the list dirty and returns true to request a
                        // rebind; other field ids are ignored.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TickerItemCallback localStateModelItemCallback = null;
        TickerListAdapter<TickerItem> localListModelItemsJavaLangObjectList = null;
        String localListModelSymbolJavaLangString = null;
        TickerListState listModel = this.listModel;
        TickerTagClickListener localStateModel = this.stateModel;

        // Every dirty bit is in 0x55, so any pending change rereads all three inputs. Each input
        // stays null when listModel or stateModel is absent.
        if (((dirtyFlags & 0x55L) != 0)) {
                if (listModel != null) {
                    // read listModel.items
                    localListModelItemsJavaLangObjectList = listModel.items;
                    // read listModel.symbol
                    localListModelSymbolJavaLangString = listModel.symbol;
                }
                // Moves observation slot 0 to the current items, so later changes to that list
                // reach onFieldChange. Passing null here leaves nothing observed.
                updateRegistration(0, localListModelItemsJavaLangObjectList);

                if (localStateModel != null) {
                    // read stateModel.itemCallback
                    localStateModelItemCallback = localStateModel.itemCallback;
                }
        }
        if ((dirtyFlags & 0x55L) != 0) {
            // Example: with listModel holding items L and symbol X, setStateModel(s) gives flags
            // of 0x10. Since 0x10 & 0x55 is nonzero, setupListView receives recyclerView, L,
            // s.itemCallback and X. If listModel were null, items and symbol would be passed as
            // null.
            ListTickerAdapter.setupListView(this.recyclerView, localListModelItemsJavaLangObjectList, localStateModelItemCallback, localListModelSymbolJavaLangString);
        }
    }
    public static MarketCommodityFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketCommodityFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MarketCommodityFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_market_commodity, root, attachToRoot, bindingComponent);
    }
    public static MarketCommodityFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketCommodityFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_market_commodity, null, false), bindingComponent);
    }
    public static MarketCommodityFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketCommodityFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view's tag names this layout's root.
        if (!"layout/fragment_market_commodity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketCommodityFragmentBinding(bindingComponent, view);
    }
}
