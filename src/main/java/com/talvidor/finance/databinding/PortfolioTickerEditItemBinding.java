/*
 * Binds one editable portfolio ticker row and keeps two things current: the click listener on the
 * content and action layouts, and whether the name text is single-line. The single-line setting
 * follows the inverse of the global UserSettingData.mIsChangeRow observable. Setters and the
 * observable callback only set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock, and touches only the views whose bits are set. The
 * constructor maps the layout's views by slot index, then calls invalidateAll so the first pass
 * applies everything; instances come from the static inflate and bind factories, which check the
 * root view's tag.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.common.UserSettingData;
import com.talvidor.finance.views.TintableImageView;

public class PortfolioTickerEditItemBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * One delegate per binding, created on the first pass that has a non-null listener; later
     * listeners are swapped into it rather than replacing it.
     */
    private ClickListenerDelegate clickListenerDelegate;

    /**
     * Maps the ids of views that have no binding expression to slots 4 to 10 of the bindings
     * array; slots 0 to 3 hold the bound views that the constructor reads and untags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.country_iso_code, 4);
        sViewsWithIds.put(R.id.symbol, 5);
        sViewsWithIds.put(R.id.exchange_code, 6);
        sViewsWithIds.put(R.id.drag_area, 7);
        sViewsWithIds.put(R.id.drag_icon, 8);
        sViewsWithIds.put(R.id.smMenuViewLeft, 9);
        sViewsWithIds.put(R.id.smMenuViewRight, 10);
    }
    // views

    public final ImageView countryIsoCode;
    public final View dragArea;
    public final TintableImageView dragIcon;
    public final TextView exchangeCode;
    /**
     * Root view at slot 0 of the bindings array.
     */
    private final SwipeHorizontalMenuLayout swipeMenuLayout;
    public final TextView symbolText;
    /**
     * contentLayout and actionLayout both receive the same bound listener in executeBindings.
     */
    public final LinearLayout contentLayout;
    public final LinearLayout actionLayout;
    /**
     * Its single-line state is the negation of UserSettingData.mIsChangeRow.
     */
    public final TextView nameText;

    public final TintableImageView menuLeftView;
    public final TintableImageView menuRightView;
    // variables
    private View.OnClickListener clickListener;

    public PortfolioTickerEditItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observables this binding can watch: only
        // UserSettingData.mIsChangeRow, under local field id 0.
        super(bindingComponent, root, 1);
        // 11 slots in all, 0 to 10; each cast below assumes its index matches the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.countryIsoCode = (ImageView) bindings[4];
        this.dragArea = (View) bindings[7];
        this.dragIcon = (TintableImageView) bindings[8];
        this.exchangeCode = (TextView) bindings[6];
        this.contentLayout = (LinearLayout) bindings[2];
        // Bound views are located through their tag during mapping, so the tag is cleared once the
        // view is captured.
        this.contentLayout.setTag(null);
        this.swipeMenuLayout = (SwipeHorizontalMenuLayout) bindings[0];
        this.swipeMenuLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[1];
        this.actionLayout.setTag(null);
        this.menuLeftView = (TintableImageView) bindings[9];
        this.menuRightView = (TintableImageView) bindings[10];
        this.symbolText = (TextView) bindings[5];
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings fills both the listeners and
        // the single-line state. This also replaces the all-ones initial value of mDirtyFlags,
        // because field initializers run before this constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks used in executeBindings (0x4 & 0x6 and 0x4 & 0x5 are
                // nonzero), so every block runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value a new field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 42 is recognised; setClickListener also notifies with 42, so the two must
            // stay equal. Any other id leaves state untouched and returns false.
            case 42 :
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x2 meets mask 0x6 but not 0x5, so a new listener rewires the two layouts
            // without re-reading mIsChangeRow.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is UserSettingData.mIsChangeRow, registered in executeBindings through
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeIsChangeRow((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsChangeRow(ObservableField<Boolean> isChangeRow, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole observable changed; returning true lets the base class
            // schedule a rebind, which then sees bit 0x1.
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
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean notIsChangeRow = null;
        View.OnClickListener clickListener = this.clickListener;
        ClickListenerDelegate clickListenerValue = null;

        // Runs for a new listener (0x2) or invalidate-all (0x4). With a null listener,
        // clickListenerValue stays null and both layouts get a null listener.
        if ((dirtyFlags & 0x6L) != 0 && clickListener != null) {
            // the delegate is created once and reused for later listeners
            ClickListenerDelegate delegate;
            if (this.clickListenerDelegate == null) {
                delegate = new ClickListenerDelegate();
                this.clickListenerDelegate = delegate;
            }
            else {
                delegate = this.clickListenerDelegate;
            }
            // setValue returns the delegate itself for a non-null listener, so the views hold the
            // delegate and not the listener directly.
            clickListenerValue = delegate.setValue(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read UserSettingData.mIsChangeRow
                ObservableField<Boolean> isChangeRow = UserSettingData.mIsChangeRow;
            // Replaces any earlier registration under local id 0, so later changes to mIsChangeRow
            // reach onFieldChange as bit 0x1.
            updateRegistration(0, isChangeRow);

                // read !UserSettingData.mIsChangeRow.get()
                notIsChangeRow = !(isChangeRow != null ? isChangeRow.get() : null);
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {
                // Both layouts share one listener value, so a tap on either reaches the same
                // listener.
                this.contentLayout.setOnClickListener(clickListenerValue);
                this.actionLayout.setOnClickListener(clickListenerValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Example: mIsChangeRow holding true gives notIsChangeRow false, so the name may
                // wrap over several lines; false keeps it to one line.
                this.nameText.setSingleLine(notIsChangeRow.booleanValue());
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerDelegate implements View.OnClickListener {
        /**
         * The listener that clicks are forwarded to; each setValue overwrites it.
         */
        private View.OnClickListener clickListenerDelegate;

        public ClickListenerDelegate setValue(View.OnClickListener clickListenerDelegate) {
            this.clickListenerDelegate = clickListenerDelegate;
            // Returning null for a null listener lets the caller clear the view's listener instead
            // of installing this delegate.
            return (clickListenerDelegate == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.clickListenerDelegate.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): UserSettingData.mIsChangeRow
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    public static PortfolioTickerEditItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerEditItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding that matches it.
        return (PortfolioTickerEditItemBinding)DataBindingUtil.inflate(inflater, R.layout.portfolio_ticker_edit_item, root, attachToRoot, bindingComponent);
    }
    public static PortfolioTickerEditItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerEditItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and then bound, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.portfolio_ticker_edit_item, null, false), bindingComponent);
    }
    public static PortfolioTickerEditItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerEditItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout fails here with a
        // RuntimeException rather than with a cast error in the constructor.
        if (!"layout/portfolio_ticker_edit_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerEditItemBinding(bindingComponent, view);
    }
}
