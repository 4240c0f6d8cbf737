/*
 * Binds a swipeable group row in edit mode, with a swipe layout at the root, left and right menu
 * icons, a content area, a drag handle and text views. The one bound value is a
 * View.OnClickListener. setClickListener, or setVariable with id 42, stores it, sets dirty bit 0x1
 * and queues a rebind. executeBindings then wraps the listener in a reused
 * PortfolioGroupEditClickListener and sets it on the item layout and the swipe layout. Setters and
 * the rebind pass share the dirty flags under a lock on the binding.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.R;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.views.TintableImageView;

/**
 * This is a generated class.
 */
public class PortfolioGroupEditItemBinding extends android.databinding.ViewDataBinding {

    public final TextView currency;
    public final View dragArea;
    public final TintableImageView dragIcon;
    public final LinearLayout itemLayout;
    public final LinearLayout contentView;
    public final SwipeHorizontalMenuLayout swipeLayout;
    public final TintableImageView menuViewLeft;
    public final TintableImageView menuViewRight;
    public final AutofitTextView tickerName;

    /**
     * Bit 0x1 is the click listener and bit 0x2 is set by invalidateAll(). All ones until the first pass
     * through executeBindings().
     */
    private long mDirtyFlags = -1L;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root swipe layout and slot 1 the item layout, so the listed ids fill slots
        // 2 to 8, which is why 9 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smContentView, 2);
        sViewsWithIds.put(R.id.ticker_name, 3);
        sViewsWithIds.put(R.id.currency, 4);
        sViewsWithIds.put(R.id.drag_area, 5);
        sViewsWithIds.put(R.id.drag_icon, 6);
        sViewsWithIds.put(R.id.smMenuViewLeft, 7);
        sViewsWithIds.put(R.id.smMenuViewRight, 8);
    }
    public PortfolioGroupEditItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.currency = (TextView) bindings[4];
        this.dragArea = (View) bindings[5];
        this.dragIcon = (TintableImageView) bindings[6];
        this.itemLayout = (LinearLayout) bindings[1];
        // Both tag-cleared views, this one and the root below, are the two that executeBindings
        // gives the click listener.
        this.itemLayout.setTag(null);
        this.contentView = (LinearLayout) bindings[2];
        this.swipeLayout = (SwipeHorizontalMenuLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.menuViewLeft = (TintableImageView) bindings[7];
        this.menuViewRight = (TintableImageView) bindings[8];
        this.tickerName = (AutofitTextView) bindings[3];
        setRootTag(root);
        // Sets only bit 0x2, which executeBindings treats like a listener change, so the first
        // pass applies whatever listener is set by then.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // The cast throws ClassCastException if the value is not a View.OnClickListener. Ids
            // other than 42 return false.
            case 42 : {
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
            }
        }
        return false;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        // Marks 0x1 so that the next pass through executeBindings() rebinds both clickable views.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of id 42 before scheduling the rebind that applies the
        // listener.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getClickListener() { return mClickListener; }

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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Stays null when no listener is set, so the views below then have their click listener
        // removed.
        com.talvidor.finance.databinding.PortfolioGroupEditItemBinding.PortfolioGroupEditClickListener clickListenerClkAndroidViewViewOnClickListener = null;

        // 0x3 covers the listener bit and the bit set by invalidateAll(), so listeners are reapplied after
        // either one.
        if (((dirtyFlags & 0x3L) != 0)) {



                // Creates the wrapper only on the first pass and afterwards just swaps its
                // delegate. setDelegate returns the wrapper itself for a non-null listener.
                if (clickListener != null) {
                    // read clickListener::clk
                    clickListenerClkAndroidViewViewOnClickListener = (((mOnClickListenerImpl == null) ? (mOnClickListenerImpl = new com.talvidor.finance.databinding.PortfolioGroupEditItemBinding.PortfolioGroupEditClickListener()) : mOnClickListenerImpl).setDelegate(clickListener));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views get the same wrapper, so a click on either one reaches the single
            // delegate.
            this.itemLayout.setOnClickListener(clickListenerClkAndroidViewViewOnClickListener);
            this.swipeLayout.setOnClickListener(clickListenerClkAndroidViewViewOnClickListener);
        }
    }
    /**
     * Written only by setClickListener and read in executeBindings.
     */
    private android.view.View.OnClickListener mClickListener;
    /**
     * Created on the first pass with a non-null listener, then kept for the life of the binding.
     */
    private PortfolioGroupEditClickListener mOnClickListenerImpl;
    public static PortfolioGroupEditItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGroupEditItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PortfolioGroupEditItemBinding)android.databinding.DataBindingUtil
            .inflate(inflater, R.layout.portfolio_group_edit_item, root, attachToRoot, bindingComponent);
    }
    public static PortfolioGroupEditItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGroupEditItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, and bind() then checks
        // the root tag.
        return bind(inflater.inflate(R.layout.portfolio_group_edit_item, null, false), bindingComponent);
    }
    public static PortfolioGroupEditItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGroupEditItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws with the actual tag in the message when the view is not the root of
        // portfolio_group_edit_item.
        if (!"layout/portfolio_group_edit_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioGroupEditItemBinding(bindingComponent, view);
    }
    /**
     * Forwards clicks to a delegate that can be replaced without setting a new listener on the
     * views.
     */
    public static class PortfolioGroupEditClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * A null delegate returns null, so the views get no listener at all. For example,
         * setDelegate(null) gives null and setDelegate(l) gives this wrapper.
         */
        public PortfolioGroupEditClickListener setDelegate(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onClick(arg0); 
        }
    }
}
