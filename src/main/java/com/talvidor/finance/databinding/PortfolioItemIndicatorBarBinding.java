/*
 * Locates the views of a portfolio item's indicator bar and exposes them as fields for other code
 * to fill. These are a category name with its arrow and container, the current price, an up/down
 * ratio and a divider. No values are bound here. dirtyFlags only tracks whether a pass is pending:
 * invalidateAll sets it to 0x2, and executeBindings clears it under the object's lock. The static
 * inflate and bind methods create instances, and bind throws unless the view's tag names this
 * layout.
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

import com.talvidor.finance.R;
import com.talvidor.finance.views.TintableImageView;

public class PortfolioItemIndicatorBarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Seven ids map to slots 1 to 7. Slot 0, which has no entry here, holds the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView categoryName;
    public final TintableImageView categoryArrow;
    public final LinearLayout categoryNameContainer;
    public final TextView currentPrice;
    public final View divider;
    public final LinearLayout indicatorBar;
    /**
     * Kept private; only the views that have ids are exposed as public fields.
     */
    private final LinearLayout rootLayout;
    public final TextView updownRatio;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.indicator_bar, 1);
        sViewsWithIds.put(R.id.current_category_name_container, 2);
        sViewsWithIds.put(R.id.current_category_name, 3);
        sViewsWithIds.put(R.id.current_category_name_arrow, 4);
        sViewsWithIds.put(R.id.current_price, 5);
        sViewsWithIds.put(R.id.updown_ratio, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    public PortfolioItemIndicatorBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, so the largest index used is 7, which holds the divider.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.categoryName = (TextView) bindings[3];
        this.categoryArrow = (TintableImageView) bindings[4];
        this.categoryNameContainer = (LinearLayout) bindings[2];
        this.currentPrice = (TextView) bindings[5];
        this.divider = (View) bindings[7];
        this.indicatorBar = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that let mapBindings locate the root, which has no entry in
        // sViewsWithIds.
        this.rootLayout.setTag(null);
        this.updownRatio = (TextView) bindings[6];
        // Stores the binding on the root view so it can be found from that view, then schedules
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because the constructor
            // leaves the flags at 0x2.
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
            case 24 :
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(java.lang.Object ViewModel) {
        // not used, ignore
    }
    public java.lang.Object getViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing the flags under the lock is the whole effect of a pass; nothing is written
            // to the views.
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    public static PortfolioItemIndicatorBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioItemIndicatorBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the root can be attached to the given parent when
        // attachToRoot is true.
        return (PortfolioItemIndicatorBarBinding)DataBindingUtil.inflate(inflater, R.layout.portfolio_item_indicator_bar, root, attachToRoot, bindingComponent);
    }
    public static PortfolioItemIndicatorBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioItemIndicatorBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then passes the result through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.portfolio_item_indicator_bar, null, false), bindingComponent);
    }
    public static PortfolioItemIndicatorBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioItemIndicatorBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // check tag
        if (!"layout/portfolio_item_indicator_bar_0".equals(view.getTag())) {
            // A view with no tag fails too, because equals on null returns false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioItemIndicatorBarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
