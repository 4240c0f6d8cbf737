/*
 * Binds the ticker holding screen's views to a HoldingMenuListener and a TickerDetailViewModel,
 * and keeps them in step with the view model's observable trading item list. The setters and the
 * list observer only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. The holding is
 * wrapped in a reused OnClickListenerImpl that serves both the add and share buttons. The source
 * name and symbol fill the two text views, and the list goes to the RecyclerView through
 * TickerDetailViewModel.bindTradingItemList.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.TickerDetailViewModel;
import com.talvidor.finance.portfolio.holdingmenu.HoldingMenuListener;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.views.TintableImageView;

public class FragmentTickerHoldingBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views found without a layout tag to bindings slots 6 to 8; slots 0 to 5 come
     * from the layout's tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment_header, 6);
        sViewsWithIds.put(R.id.back_button, 7);
        sViewsWithIds.put(R.id.swipe_refresh, 8);
    }
    public final TintableImageView backButton;
    public final ImageView addButton;
    private HoldingMenuListener mHolding;
    public final LinearLayout headerLayout;
    private final LinearLayout rootLayout;
    public final TintableImageView shareButton;
    public final TextView nameText;
    public final SwipeRefreshLayout swipeRefresh;
    public final AutofitTextView symbolText;
    public final RecyclerView tickerHoldingList;
    private TickerDetailViewModel mTickerHolding;
    /**
     * Kept across rebinds so a new holding only swaps the wrapped value instead of allocating a
     * new listener.
     */
    private OnClickListenerImpl mHoldingOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8, and
     * executeBindings resets it to zero. The bits follow the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public FragmentTickerHoldingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which updateRegistration(0, ...) fills with the
        // trading item list.
        super(bindingComponent, root, 1);
        // Nine slots: indices 0 to 5 are found by tag and 6 to 8 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backButton = (TintableImageView) bindings[7];
        this.addButton = (ImageView) bindings[5];
        // Views located by layout tag have the tag cleared once mapped; views located by id are
        // left as they are.
        this.addButton.setTag(null);
        this.headerLayout = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareButton = (TintableImageView) bindings[3];
        this.shareButton.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[8];
        this.symbolText = (AutofitTextView) bindings[2];
        this.symbolText.setTag(null);
        this.tickerHoldingList = (RecyclerView) bindings[4];
        this.tickerHoldingList.setTag(null);
        setRootTag(root);
        // Forces a full first bind: 0x8 is part of all three masks in executeBindings, so every
        // view is set on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x8 alone already selects every branch.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the one set by the observed list.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 42 routes to setHolding and 24 to setTickerHolding. Any other id returns
        // false so the caller knows this layout has no such variable, and a value of the wrong
        // type for a known id fails the cast.
        if (42 == variableId) {
            setHolding((HoldingMenuListener) variable);
        }
        else if (24 == variableId) {
            setTickerHolding((TickerDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolding(HoldingMenuListener Holding) {
        this.mHolding = Holding;
        synchronized(this) {
            // Bit 0x2 is only in the 0xa mask, so only the click listeners are redone; the text
            // and list stay untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public HoldingMenuListener getHolding() {
        return mHolding;
    }
    public void setTickerHolding(TickerDetailViewModel TickerHolding) {
        this.mTickerHolding = TickerHolding;
        synchronized(this) {
            // Bit 0x4 is in both the 0xc mask (name and symbol) and the 0xd mask (list and its
            // observer), so a new view model refreshes all three.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public TickerDetailViewModel getTickerHolding() {
        return mTickerHolding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the trading item list registered in executeBindings, is observed;
        // other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTickerHoldingTickerHoldingList((android.databinding.ObservableField<java.util.List<com.talvidor.finance.portfolio.binding.TradingItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTickerHoldingTickerHoldingList(android.databinding.ObservableField<java.util.List<com.talvidor.finance.portfolio.binding.TradingItemViewModel>> TickerHoldingTickerHoldingList, int fieldId) {
        switch (fieldId) {
            // For fieldId 0 this sets 0x1 and returns true, which makes the base class schedule a
            // rebind. Since 0x1 is only in the 0xd mask, only the RecyclerView is refreshed. Other
            // fieldIds are ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this pass sets
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tickerHoldingSourceName = null;
        java.lang.String tickerHoldingSourceSymbol = null;
        PortfolioTickerItem tickerHoldingSource = null;
        android.view.View.OnClickListener holdingOnClickAndroidViewViewOnClickListener = null;
        HoldingMenuListener holding = mHolding;
        android.databinding.ObservableField<java.util.List<com.talvidor.finance.portfolio.binding.TradingItemViewModel>> tickerHoldingTickerHoldingList = null;
        java.util.List<com.talvidor.finance.portfolio.binding.TradingItemViewModel> tickerHoldingTickerHoldingListGet = null;
        TickerDetailViewModel tickerHolding = mTickerHolding;

        // 0xa is 0x8 | 0x2, so this runs after invalidateAll or setHolding. With a null holding
        // the listener stays null, and both buttons have their click listener cleared.
        if ((dirtyFlags & 0xaL) != 0) {



                if (holding != null) {
                    // read holding::onClick
                    holdingOnClickAndroidViewViewOnClickListener = (((mHoldingOnClickAndroidViewViewOnClickListener == null) ? (mHoldingOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHoldingOnClickAndroidViewViewOnClickListener).setValue(holding));
                }
        }
        // 0xd is 0x8 | 0x4 | 0x1. For example, a list change alone gives dirtyFlags 0x1: 0x1 & 0xd
        // is nonzero, so the list is re-read, while 0x1 & 0xc and 0x1 & 0xa are zero, so the text
        // and listeners are skipped.
        if (((dirtyFlags & 0xdL) != 0)) {



                if (tickerHolding != null) {
                    // read tickerHolding.tradingItemsObservable
                    tickerHoldingTickerHoldingList = tickerHolding.tradingItemsObservable;
                }


                // Runs even when the field is null, so a null view model, or one without a list,
                // stops observation of the old list.
                updateRegistration(0, tickerHoldingTickerHoldingList);


                if (tickerHoldingTickerHoldingList != null) {
                    // read tickerHolding.tradingItemsObservable.get()
                    tickerHoldingTickerHoldingListGet = tickerHoldingTickerHoldingList.get();
                }
        }
        // 0xc is 0x8 | 0x4. A null view model or null source leaves both strings null, and the
        // text views are then set with null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (tickerHolding != null) {
                    // read tickerHolding.source
                    tickerHoldingSource = tickerHolding.source;
                }


                if (tickerHoldingSource != null) {
                    // read tickerHolding.source.name
                    tickerHoldingSourceName = tickerHoldingSource.name;
                    // read tickerHolding.source.symbol
                    tickerHoldingSourceSymbol = tickerHoldingSource.symbol;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            this.addButton.setOnClickListener(holdingOnClickAndroidViewViewOnClickListener);
            this.shareButton.setOnClickListener(holdingOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, tickerHoldingSourceName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.symbolText, tickerHoldingSourceSymbol);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Gets null when the view model or its list is absent, and runs again on each list
            // change because 0x1 is in this mask.
            TickerDetailViewModel.bindTradingItemList(this.tickerHoldingList, tickerHoldingTickerHoldingListGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by setValue before the listener is attached; onClick forwards the clicked view to
         * it, which is what tells the add button from the share button.
         */
        private HoldingMenuListener value;
        /**
         * Returns null for a null value, so the caller installs no listener instead of one whose
         * onClick would dereference null.
         */
        public OnClickListenerImpl setValue(HoldingMenuListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }

    public static FragmentTickerHoldingBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTickerHoldingBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentTickerHoldingBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_ticker_holding, root, attachToRoot, bindingComponent);
    }
    public static FragmentTickerHoldingBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTickerHoldingBinding inflate(final LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then binds through the tag check below.
        return bind(inflater.inflate(R.layout.fragment_ticker_holding, null, false), bindingComponent);
    }
    public static FragmentTickerHoldingBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTickerHoldingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root view whose tag does not name this layout, so a view from another layout
        // cannot be bound here; the message includes the tag that was found.
        if (!"layout/fragment_ticker_holding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTickerHoldingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): tickerHolding.tickerHoldingList
        flag 1 (0x2L): holding
        flag 2 (0x4L): tickerHolding
        flag 3 (0x8L): null
    flag mapping end*/
}
