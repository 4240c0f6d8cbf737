/*
 * Binds the interested-stocks screen: it maps a confirm button, a text view and a recycler from
 * the layout, and connects the button's click to the InterestedStockHelper set as item. setItem
 * records a dirty bit and requests a rebind. executeBindings then points one reused
 * OnClickListenerImpl at the current item and installs it on the button, or clears the listener
 * when item is null. OnClickListenerImpl passes each click to the item's onConfirmClick along with
 * the clicked view.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.userguide.interestedstocks.InterestedStockHelper;

public class InterestedStocksFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The button in slot 1 is not listed here; mapBindings finds it without an id, and the
        // constructor clears its tag afterwards.
        viewIdMap.put(R.id.foreign_exchange_caculator, 2);
        viewIdMap.put(R.id.recycler_istock_content, 3);
    }
    // views
    public final Button button;
    public final TextView calculatorText;
    private final LinearLayout rootLayout;
    public final RecyclerView istockRecycler;
    // variables
    private InterestedStockHelper item;
    /**
     * A single listener instance kept across passes and pointed at each new item. It is created on
     * the first bind that has a non-null item.
     */
    private OnClickListenerImpl clickHandler;
    /**
     * Bits: 0x1 means item was set and 0x2 means a full invalidation; the 0x3 mask in
     * executeBindings covers both.
     */
    private long dirtyFlags = -1L;

    public InterestedStocksFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.button = (Button) bindings[1];
        // Clears the tag read while mapping, now that the button is held in a field.
        this.button.setTag(null);
        this.calculatorText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.istockRecycler = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
            // Only id 20 is accepted; a value of another type throws ClassCastException at the
            // cast.
            if (20 == variableId) {
                setItem((InterestedStockHelper) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setItem(InterestedStockHelper Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public InterestedStockHelper getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        InterestedStockHelper item = this.item;
        OnClickListenerImpl itemOnConfirmClickInterestedStocksFragmentAndroidViewViewAndroidDatabindingAutoCreatedOnClick = null;

        // Example: setItem(helper) leaves flags at 0x1. Since 0x1 & 0x3 is nonzero and helper is
        // non-null, the shared handler is created if needed and its setItem returns it. With item
        // null this block is skipped and the listener stays null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
                if (clickHandler == null) {
                    clickHandler = new OnClickListenerImpl();
                }
            itemOnConfirmClickInterestedStocksFragmentAndroidViewViewAndroidDatabindingAutoCreatedOnClick = clickHandler.setItem(item);
        }
        // Runs whenever either bit is set, so a null item replaces any old listener with null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(itemOnConfirmClickInterestedStocksFragmentAndroidViewViewAndroidDatabindingAutoCreatedOnClick);
        }
    }
    public static InterestedStocksFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InterestedStocksFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (InterestedStocksFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_interested_stocks, root, attachToRoot, bindingComponent);
    }
    public static InterestedStocksFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InterestedStocksFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_interested_stocks, null, false), bindingComponent);
    }
    public static InterestedStocksFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InterestedStocksFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Requires this layout's root tag; any other view throws with the tag it had.
        if (!"layout/fragment_interested_stocks_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InterestedStocksFragmentBinding(bindingComponent, view);
    }
    /**
     * Holds the item whose onConfirmClick receives the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private InterestedStockHelper item;
        public OnClickListenerImpl setItem(InterestedStockHelper item) {
            this.item = item;
            // Returns null for a null item, so the binding installs no listener instead of one
            // that points at nothing.
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            item.onConfirmClick(arg0); 
        }
    }
}
