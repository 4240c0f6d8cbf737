/*
 * Binds a card whose RecyclerView shows the ticker list held by a PortfolioObservables item.
 * setItem, or a change to item.tickers, marks a bit in dirtyFlags and requests a rebind.
 * executeBindings then registers the tickers observable again and hands its current list to
 * IndexGridAdapter.bindGridView. The portfolio-item accessors and variable id 42 are accepted but
 * store nothing.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.home.IndexGridAdapter;
import com.talvidor.finance.portfolio.home.PortfolioClickListener2;
import com.talvidor.finance.portfolio.home.PortfolioObservables;

import java.util.List;

public class WatchListIndexCardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private PortfolioObservables item;
    private final LinearLayout rootLayout;
    public final RecyclerView tickerList;
    /**
     * Bits: 0x1 tickers, 0x4 item, 0x8 full refresh. The starting value -1 marks everything
     * pending until the constructor sets 0x8.
     */
    private long dirtyFlags = -1;

    /**
     * The argument is discarded, and getPortfolioItem always returns null.
     */
    public void setPortfolioItem(PortfolioClickListener2 portfolioItem) {
    }

    public PortfolioClickListener2 getPortfolioItem() {
        return null;
    }

    public void setItem(PortfolioObservables item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Reports the change under variable id 24, the same id that setVariable routes here.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public PortfolioObservables getItem() {
        return this.item;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside the 0xd mask, so the next pass reads the list again and binds it.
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

    public WatchListIndexCardBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot (the tickers field) and two views: the root at index 0 and the list
        // at index 1.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.tickerList = (RecyclerView) bindings[1];
        this.tickerList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 24:
                setItem((PortfolioObservables) variable);
                break;
            // Id 42 is answered with true, but nothing is stored.
            case 42:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the item's tickers field, is the only slot this layout registers.
        switch (localFieldId) {
            case 0:
                return onChangeTickers((ObservableField<List<TickerTuple>>
                                                ) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTickers(ObservableField<List<TickerTuple>>
                                            Tickers, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change (fieldId 0) of the tickers field sets bit 0x1.
            case 0: {
                synchronized (this) {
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
        List<TickerTuple> itemTickersGet = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PortfolioObservables item = this.item;

        // 0xd covers tickers, item and full refresh. The registration follows whichever tickers
        // observable the current item holds, and a null item unregisters it and leads to a null
        // list.
        if (((dirtyFlags & 0xdL) != 0)) {
            ObservableField<List<TickerTuple>> observable0 = item != null ? item.tickers : null;
            updateRegistration(0, observable0);
            if (observable0 != null) {
                itemTickersGet = observable0.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives the list fetched in this pass. It is null when the item, its tickers field
            // or the stored list is null.
            IndexGridAdapter.bindGridView(this.tickerList, itemTickersGet);
        }
    }

    public static WatchListIndexCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListIndexCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (WatchListIndexCardBinding) DataBindingUtil.inflate(inflater, R.layout.watch_list_index_card, root, attachToRoot, bindingComponent);
    }

    public static WatchListIndexCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListIndexCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.watch_list_index_card, null, false), bindingComponent);
    }

    public static WatchListIndexCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListIndexCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root that lacks this layout's binding tag by throwing.
        if (!"layout/watch_list_index_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WatchListIndexCardBinding(bindingComponent, view);
    }
}
