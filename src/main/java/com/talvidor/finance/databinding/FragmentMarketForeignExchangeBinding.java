/*
 * Gives typed access to the views of the fragment_market_foreign_exchange layout and takes part in
 * the data-binding lifecycle without binding any data. The static id table tells mapBindings which
 * slot each view with an id lands in. The constructor then casts those slots into the public view
 * fields. The inflate and bind factories are the only ways to build an instance. No variable is
 * accepted and no observable is registered, so a rebind pass only clears the dirty flags.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;

public class FragmentMarketForeignExchangeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root
     * SwipeRefreshLayout, which has no entry here, and slots 1 to 6 follow this table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.currency_pair_id, 1);
        sViewsWithIds.put(R.id.desc_arrow_id, 2);
        sViewsWithIds.put(R.id.asc_arrow_id, 3);
        sViewsWithIds.put(R.id.second_item_id, 4);
        sViewsWithIds.put(R.id.change_ratio, 5);
        sViewsWithIds.put(R.id.foreign_exchange_recyclerview_id, 6);
    }

    public final TextView ascArrow;

    public final TextView changeRatio;

    public final LinearLayout currencyPair;

    public final TextView descArrow;

    public final ScrollDisabledRecyclerView foreignExchangeRecyclerview;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView secondItem;

    /**
     * Starts with every bit set so the binding counts as pending; the constructor's invalidateAll
     * then narrows it to the single 0x1 bit.
     */
    private long dirtyFlags = -1;

    public FragmentMarketForeignExchangeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is the slot count, the root plus the six ids above, so every index read below is in
        // range.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ascArrow = (TextView) bindings[3];
        this.changeRatio = (TextView) bindings[5];
        this.currencyPair = (LinearLayout) bindings[1];
        this.descArrow = (TextView) bindings[2];
        this.foreignExchangeRecyclerview = (ScrollDisabledRecyclerView) bindings[6];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; setRootTag then records this binding
        // on the root.
        this.swipeRefresh.setTag(null);
        this.secondItem = (TextView) bindings[4];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for every id because the layout declares no variables, so callers see any
        // variable as not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags under the lock so hasPendingBindings reports false
        // afterwards; there are no expressions to apply after that.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentMarketForeignExchangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMarketForeignExchangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentMarketForeignExchangeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_market_foreign_exchange, root, attachToRoot, bindingComponent);
    }
    public static FragmentMarketForeignExchangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMarketForeignExchangeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through bind, so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.fragment_market_foreign_exchange, null, false), bindingComponent);
    }
    public static FragmentMarketForeignExchangeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMarketForeignExchangeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of this exact layout, still carrying its layout tag. Any other
        // view throws with the tag it found. That includes a root whose tag the constructor
        // already cleared, so a second bind on the same view throws.
        if (!"layout/fragment_market_foreign_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMarketForeignExchangeBinding(bindingComponent, view);
    }
}
