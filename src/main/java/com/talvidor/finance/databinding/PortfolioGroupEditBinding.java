/*
 * Binds the portfolio group editing layout to typed view fields and takes one variable, a
 * View.OnClickListener, which receives clicks from the select-all, delete, move and done buttons.
 * setListener stores the listener and sets a dirty bit. executeBindings later wraps it in one
 * reused GroupEditClickHandler and sets that handler on all four buttons, or clears their
 * listeners when the listener is null. onFieldChange handles nothing, so view updates come from
 * setListener and invalidateAll.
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

import com.tubb.smrv.SwipeMenuRecyclerView;
import com.talvidor.finance.R;
import com.talvidor.finance.views.TintableImageView;

public class PortfolioGroupEditBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TintableImageView selectAllButton;
    public final TintableImageView deleteButton;
    public final TintableImageView moveButton;
    public final TintableImageView doneButton;
    public final LinearLayout header;
    public final TextView groupAmountText;
    /**
     * Bit 0x1 means the listener was set and bit 0x2 means a full refresh. Access is guarded by
     * this object's monitor.
     */
    private long mDirtyFlags;
    private View.OnClickListener listener;
    private final LinearLayout rootLayout;
    public final SwipeMenuRecyclerView portfolioList;
    /**
     * Created the first time it is needed, then reused; each qualifying pass points it at the
     * current listener.
     */
    private GroupEditClickHandler clickHandler;

    public PortfolioGroupEditBinding(final DataBindingComponent dataBindingComponent, final View root) {
        super(dataBindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 8 slots: 0 to 4 come from binding tags (the root and the four buttons), and 5 to 7 come
        // from the ids in the static block.
        final Object[] mapBindings = mapBindings(dataBindingComponent, root, 8, PortfolioGroupEditBinding.sIncludes, PortfolioGroupEditBinding.sViewsWithIds);
        this.selectAllButton = (TintableImageView) mapBindings[4];
        this.selectAllButton.setTag((Object) null);
        this.deleteButton = (TintableImageView) mapBindings[1];
        this.deleteButton.setTag((Object) null);
        this.moveButton = (TintableImageView) mapBindings[3];
        this.moveButton.setTag((Object) null);
        this.doneButton = (TintableImageView) mapBindings[2];
        this.doneButton.setTag((Object) null);
        this.header = (LinearLayout) mapBindings[5];
        this.groupAmountText = (TextView) mapBindings[6];
        this.rootLayout = (LinearLayout) mapBindings[0];
        this.rootLayout.setTag((Object) null);
        this.portfolioList = (SwipeMenuRecyclerView) mapBindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so a full refresh reassigns the buttons' listeners.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 42 is accepted, and its value must be a View.OnClickListener or the
        // cast fails.
        switch (variableId) {
            case 42: {
                this.setListener((View.OnClickListener)variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Sets bit 0x1 and schedules a rebind. The buttons keep their previous listener until
     * executeBindings runs.
     */
    public void setListener(final View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(42);
        super.requestRebind();
    }

    public View.OnClickListener getListener() {
        return this.listener;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The constructor passes 0 observable slots, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing the flags under the lock means a setListener call
            // after this point triggers another pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener listener = this.listener;
        GroupEditClickHandler groupEditClickHandler = null;
        // 0x3 means listener set or full refresh. When the listener is null, the handler stays
        // null.
        if ((mDirtyFlags & 0x3L) != 0x0L && listener != null) {
            if (this.clickHandler == null) {
                groupEditClickHandler = new GroupEditClickHandler();
                this.clickHandler = groupEditClickHandler;
            }
            else {
                groupEditClickHandler = this.clickHandler;
            }
            groupEditClickHandler = groupEditClickHandler.withListener(listener);
        }
        // This runs even when the handler is null, for example after setListener(null), and then
        // removes the click listener from all four buttons.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.selectAllButton.setOnClickListener((View.OnClickListener)groupEditClickHandler);
            this.deleteButton.setOnClickListener((View.OnClickListener)groupEditClickHandler);
            this.moveButton.setOnClickListener((View.OnClickListener)groupEditClickHandler);
            this.doneButton.setOnClickListener((View.OnClickListener)groupEditClickHandler);
        }
    }

    public static PortfolioGroupEditBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioGroupEditBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates fragment_portfolio_group_edit and returns the
        // binding directly.
        return (PortfolioGroupEditBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_portfolio_group_edit, root, attachToRoot, bindingComponent);
    }

    public static PortfolioGroupEditBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioGroupEditBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root-tag check applies.
        return bind(inflater.inflate(R.layout.fragment_portfolio_group_edit, (ViewGroup)null, false), bindingComponent);
    }

    public static PortfolioGroupEditBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioGroupEditBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A root without this layout's tag, or with a null tag, throws.
        if ("layout/fragment_portfolio_group_edit_0".equals(view.getTag())) {
            return new PortfolioGroupEditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Maps the header, group_amount and portfolio_list ids to slots 5 to 7.
        PortfolioGroupEditBinding.sViewsWithIds.put(R.id.fragment_header, 5);
        PortfolioGroupEditBinding.sViewsWithIds.put(R.id.group_amount, 6);
        PortfolioGroupEditBinding.sViewsWithIds.put(R.id.portfolio_list, 7);
    }

    /**
     * A single forwarding listener shared by the four buttons; each click is passed on together
     * with the clicked view.
     */
    public static class GroupEditClickHandler implements View.OnClickListener {
        private View.OnClickListener listener;

        public GroupEditClickHandler withListener(final View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener lets executeBindings clear the buttons'
            // listeners.
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(final View view) {
            this.listener.onClick(view);
        }
    }
}
