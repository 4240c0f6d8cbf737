/*
 * Binds one LocalPortfolio to a navigation list row: its name goes into one text view and the
 * number of its items, as a string, into another. setPortfolio stores the portfolio and sets a
 * dirty bit. executeBindings, run by the data binding base class, reads the name and the item list
 * and works out the count, showing "0" when the portfolio or its list is null. During a pass,
 * extra bits are added to the local copy of the flags to decide whether the list size has to be
 * read.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;

import java.util.List;

public class NavigationViewPortfolioListItemBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The image at slot 3 is found by id and has no bound value, so it keeps its tag.
        sViewsWithIds.put(R.id.portfolio_row_image, 3);
    }
    // views
    public final TextView countView;
    public final TextView nameView;
    public final ImageView imageView;
    public final LinearLayout rootLayout;
    // variables
    private LocalPortfolio portfolio;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    
    public NavigationViewPortfolioListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: slot 0 is the root, slot 1 the name and slot 2 the count, all found by
        // binding tag, and slot 3 is the image, found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.countView = (TextView) bindings[2];
        this.countView.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full rebind and bit 0x1 a portfolio change; mask 0x3 in
                // executeBindings matches either.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 24 :
                // Id 24 is the id setPortfolio passes to notifyPropertyChanged, and the cast fails
                // for a value of another type.
                setPortfolio((com.talvidor.finance.portfolio.sync.LocalPortfolio) variable);
                break;
            default:
                // Other ids return false, reported as not handled.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPortfolio(LocalPortfolio portfolio) {
        this.portfolio = portfolio;
        synchronized(this) {
            // Marks the portfolio as changed; requestRebind below asks the base class for a pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public LocalPortfolio getPortfolio() {
        return portfolio;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and cleared under the lock, so a setPortfolio call during this pass is kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/method values
        com.talvidor.finance.portfolio.sync.LocalPortfolio portfolio = this.portfolio;
        java.lang.String portfolioNameJavaLangString = null;
        int portfolioComputeCount = 0;
        List<PortfolioTickerItem> portfolioItems = null;
        boolean portfolioItemsNull = false;
        java.lang.String computeCountJavaLangString = null;

        // Any change reads the portfolio again. A null portfolio leaves both the list and the name
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (portfolio != null) {
                    // read portfolio.items
                    portfolioItems = portfolio.getItems();
                    // read portfolio.name
                    portfolioNameJavaLangString = portfolio.getName();
                }


                // read portfolio.items == null
                portfolioItemsNull = (portfolioItems) == (null);
            // Bits 0x4 and 0x8 are added only to the local copy, so they last for this pass alone
            // and never affect hasPendingBindings. Bit 0x4 marks that the list is present and its
            // size must be read.
            if((dirtyFlags & 0x3L) != 0) {
                if(portfolioItemsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: a portfolio with three items sets 0x4 above, so size() gives 3 and the text
        // becomes "3". An empty list gives "0" through the same path.
        if ((dirtyFlags & 0x4L) != 0) {



                if (portfolioItems != null) {
                    // read portfolio.items.size()
                    portfolioComputeCount = portfolioItems.size();
                }


                // read String.valueOf(portfolio.items != null ? portfolio.items.size() : 0)
                computeCountJavaLangString = String.valueOf(portfolioComputeCount);
        }
        // A null list, from a null portfolio or from a portfolio whose getItems returns null,
        // replaces the computed text with "0"; otherwise the string built above is kept.
        if ((dirtyFlags & 0x3L) != 0) {

                // read String.valueOf(portfolio.items == null ? 0 : portfolio.items.size())
                computeCountJavaLangString = (portfolioItemsNull) ? String.valueOf(0) : computeCountJavaLangString;
            // Count and name are written together on every portfolio change or full rebind.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, computeCountJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, portfolioNameJavaLangString);
        }
    }

    public static NavigationViewPortfolioListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NavigationViewPortfolioListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout and returns its binding, cast to this type.
        return (NavigationViewPortfolioListItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.navigation_view_portfolio_list_item, root, attachToRoot, bindingComponent);
    }
    public static NavigationViewPortfolioListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NavigationViewPortfolioListItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root through bind.
        return bind(inflater.inflate(R.layout.navigation_view_portfolio_list_item, null, false), bindingComponent);
    }
    public static NavigationViewPortfolioListItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NavigationViewPortfolioListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException with the tag that was found when the root is not from this
        // layout.
        if (!"layout/navigation_view_portfolio_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavigationViewPortfolioListItemBinding(bindingComponent, view);
    }
}
