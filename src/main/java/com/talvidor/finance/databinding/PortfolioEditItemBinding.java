/*
 * Holds typed references to the views of the portfolio_edit_item layout, an editable row with a
 * drag handle and text fields for a stock. The static inflate and bind helpers either inflate the
 * layout or check an existing root's tag, and then the constructor walks the view tree once
 * through mapBindings and casts each slot into its field. No values are pushed into the views. The
 * dirty-flag methods only record whether a rebind is pending, and executeBindings clears them.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.views.TintableImageView;

/**
 * This is a generated class.
 */
public class PortfolioEditItemBinding extends android.databinding.ViewDataBinding {

    public final View dragArea;
    public final TintableImageView dragIcon;
    public final TextView exchangeCode;
    public final TextView region;
    public final TextView stockCode;
    public final AutofitTextView stockIndex;
    public final RelativeLayout rootLayout;
    public final TextView stockName;
    public final RelativeLayout stockNameRegionContainer;
    public final AutofitTextView stockPrice;

    /**
     * Starts as all ones so that hasPendingBindings() reports pending work until the first pass through executeBindings() clears
     * it.
     */
    private long mDirtyFlags = -1L;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the mapped array is taken by the root layout, so the listed ids start at slot
        // 1, and the constructor asks for 10 slots: the root plus nine ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drag_icon, 1);
        sViewsWithIds.put(R.id.stock_name_region_container, 2);
        sViewsWithIds.put(R.id.region, 3);
        sViewsWithIds.put(R.id.stock_code, 4);
        sViewsWithIds.put(R.id.exchange_code, 5);
        sViewsWithIds.put(R.id.stock_name, 6);
        sViewsWithIds.put(R.id.stock_price, 7);
        sViewsWithIds.put(R.id.stock_index, 8);
        sViewsWithIds.put(R.id.drag_area, 9);
    }
    /**
     * The third super argument of 0 means no observable fields are tracked, which matches the
     * empty onFieldChange below.
     */
    public PortfolioEditItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts below depend on each slot number matching the static block, e.g. slot 9 is the
        // drag area and slot 1 the drag icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.dragArea = (View) bindings[9];
        this.dragIcon = (TintableImageView) bindings[1];
        this.exchangeCode = (TextView) bindings[5];
        this.region = (TextView) bindings[3];
        this.stockCode = (TextView) bindings[4];
        this.stockIndex = (AutofitTextView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the "layout/portfolio_edit_item_0" tag that bind() checks, so calling bind()
        // again on this same view throws instead of creating a second binding.
        this.rootLayout.setTag(null);
        this.stockName = (TextView) bindings[6];
        this.stockNameRegionContainer = (RelativeLayout) bindings[2];
        this.stockPrice = (AutofitTextView) bindings[7];
        // Stores this binding on the root view so the library can find it again from the view.
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 and queues a rebind, so
        // hasPendingBindings() stays true until executeBindings runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings uses, so a pass running on another
        // thread either sees this bit or leaves it for the next pass.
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
        // Id 24 is the only variable recognised. It returns true without keeping the value, and
        // any other id returns false.
        switch(variableId) {
            case 24 : {
                return true;
            }
        }
        return false;
    }

    // The variable is accepted but not bound by this layout.
    public void setModel(Object model) {
    }
    public Object getModel() { return null; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            // Reading and zeroing together under the lock means no flag set by invalidateAll() can
            // be lost between the two steps.
            mDirtyFlags = 0;
        }
    }
    public static PortfolioEditItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioEditItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PortfolioEditItemBinding)android.databinding.DataBindingUtil
            .inflate(inflater, R.layout.portfolio_edit_item, root, attachToRoot, bindingComponent);
    }
    public static PortfolioEditItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioEditItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params are applied, then goes through
        // bind() for the tag check.
        return bind(inflater.inflate(R.layout.portfolio_edit_item, null, false), bindingComponent);
    }
    public static PortfolioEditItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioEditItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the view is not the root of portfolio_edit_item. For example, a view with no
        // tag gives "view tag isn't correct on view:null".
        if (!"layout/portfolio_edit_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioEditItemBinding(bindingComponent, view);
    }
}
