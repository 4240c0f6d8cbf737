/*
 * Binds one row of a portfolio group list that can be swiped sideways to reveal menu buttons. The
 * constructor looks up the row's views once, and the binding holds one optional click listener,
 * which it applies to contentLayout. setClickListener sets bit 0x1 in dirtyFlags and asks for a
 * rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the
 * object's lock. When either bit is set, it installs a reused wrapper, or null, on contentLayout.
 * The static inflate and bind methods create instances, and bind rejects any view whose tag does
 * not name this layout.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

public class PortfolioGroupNoneScrollEditItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 0 and 1 have no
     * entry here; the constructor takes them as the root swipe layout and contentLayout and clears
     * their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView currency;
    private View.OnClickListener clickListener;
    public final View dragArea;
    public final TintableImageView dragIcon;
    public final LinearLayout contentLayout;
    public final LinearLayout contentView;
    /**
     * A single wrapper is reused across rebinds, so contentLayout keeps one listener object whose
     * target is swapped in place. It stays null until a non-null listener is first bound.
     */
    private ClickListener clickListenerImpl;
    public final SwipeHorizontalMenuLayout swipeMenuLayout;
    public final TintableImageView menuViewLeft;
    public final TintableImageView menuViewRight;
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 for the click listener and 0x2 for a
     * full rebind. The starting value of -1 is replaced by 0x2 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    public final AutofitTextView tickerName;

    static {
        sViewsWithIds.put(R.id.smContentView, 2);
        sViewsWithIds.put(R.id.ticker_name, 3);
        sViewsWithIds.put(R.id.currency, 4);
        sViewsWithIds.put(R.id.drag_area, 5);
        sViewsWithIds.put(R.id.drag_icon, 6);
        sViewsWithIds.put(R.id.smMenuViewLeft, 7);
        sViewsWithIds.put(R.id.smMenuViewRight, 8);
    }

    public PortfolioGroupNoneScrollEditItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks root and fills a 9-slot array indexed by the numbers in sViewsWithIds.
        // The casts below depend on those indices matching the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.currency = (TextView) bindings[4];
        this.dragArea = (View) bindings[5];
        this.dragIcon = (TintableImageView) bindings[6];
        this.contentLayout = (LinearLayout) bindings[1];
        // Clears the tag that let mapBindings find this view, which has no id entry; the root
        // swipe layout gets the same treatment below.
        this.contentLayout.setTag(null);
        this.contentView = (LinearLayout) bindings[2];
        this.swipeMenuLayout = (SwipeHorizontalMenuLayout) bindings[0];
        this.swipeMenuLayout.setTag(null);
        this.menuViewLeft = (TintableImageView) bindings[7];
        this.menuViewRight = (TintableImageView) bindings[8];
        this.tickerName = (AutofitTextView) bindings[3];
        // Stores this binding on the root view so it can be looked up from that view.
        // invalidateAll then schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so it replaces any pending bits with the
            // full-rebind bit. That bit still passes the 0x3 check in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 42 is the only variable this layout accepts, and any other id returns false. A
            // value that is not an OnClickListener makes the cast throw ClassCastException.
            case 42 :
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Setting bit 0x1 and requesting a rebind makes the next executeBindings reapply the
        // listener. A null listener is accepted and clears click handling there.
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the bits in one locked step. A setter that runs during the pass
            // sets its bit afresh and is picked up on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        ClickListener clickListenerAndroidViewViewOnClickListenerNull = null;

        // The mask 0x3 covers both the listener bit and the full-rebind bit. For example, right
        // after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the current listener,
        // even a null one, is applied.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null listener the wrapper is left untouched and the local stays null.
            // setOnClickListener(null) below then removes click handling from contentLayout.
            if (clickListener != null) {
                // reuse the cached listener wrapper
                ClickListener clickListenerImpl1 = clickListenerImpl;
                if (clickListenerImpl1 == null) {
                    clickListenerImpl1 = new ClickListener();
                    this.clickListenerImpl = clickListenerImpl1;
                }
                // setListener returns the wrapper itself here, because the listener is non-null.
                clickListenerAndroidViewViewOnClickListenerNull = clickListenerImpl1.setListener(clickListener);
            }

        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // This uses the same mask as the block above, so the listener chosen there is the one
            // applied.
            this.contentLayout.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNull);
        }
    }
    public static PortfolioGroupNoneScrollEditItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGroupNoneScrollEditItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PortfolioGroupNoneScrollEditItemBinding)DataBindingUtil.inflate(inflater, R.layout.portfolio_group_none_scroll_edit_item, root, attachToRoot, bindingComponent);
    }
    public static PortfolioGroupNoneScrollEditItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGroupNoneScrollEditItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds directly instead of going
        // through DataBindingUtil.inflate.
        return bind(inflater.inflate(R.layout.portfolio_group_none_scroll_edit_item, null, false), bindingComponent);
    }
    public static PortfolioGroupNoneScrollEditItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioGroupNoneScrollEditItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // check tag
        if (!"layout/portfolio_group_none_scroll_edit_item_0".equals(view.getTag())) {
            // A view with no tag also fails here, because equals on null returns false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioGroupNoneScrollEditItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/

    public static class ClickListener implements View.OnClickListener {
        /**
         * Null until setListener is first called. onClick assumes it is set, and this holds
         * because executeBindings attaches the wrapper only after giving it a non-null listener.
         */
        private View.OnClickListener listener;

        public ClickListener setListener(View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener lets the caller pass the result straight to
            // setOnClickListener to clear clicks.
            return listener == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }

}
