/*
 * Connects the views of the ticker detail layout to typed fields; it binds no variables and
 * observes nothing. mapBindings fills ten slots: the root, two views found by their tags, and
 * seven views found by ID through the static table. Callers get an instance from inflate, which
 * builds the layout, or from bind, which accepts only a root tagged as this layout. The dirty
 * flags keep the base class's rebind cycle working, but executeBindings writes no views.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingUtil;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.stocks.views.StockHeader;

public class FragmentTickerDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // IDs fill slots 3 to 9; slot 0 is the root and slots 1 and 2 are filled from the views'
        // tags, giving the 10-slot array used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.pager_root, 4);
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.stock_tabs, 6);
        sViewsWithIds.put(R.id.pager_stock, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
        sViewsWithIds.put(R.id.fragment_container, 9);
    }
    // views
    public final AppBarLayout appBar;
    public final NestedScrollView emptyView;
    public final FrameLayout fragmentContainer;
    public final CoordinatorLayout coordinatorLayout;
    public final ViewPager stockPager;
    public final View separator;
    public final StockHeader stockHeader;
    public final TabLayout stockTabs;
    public final com.talvidor.finance.widget.TickerDetailSwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    private final FrameLayout pagerRoot;

    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTickerDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots are reserved, since no field of any model is watched.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[5];
        this.emptyView = (NestedScrollView) bindings[8];
        this.fragmentContainer = (FrameLayout) bindings[9];
        this.pagerRoot = (FrameLayout) bindings[0];
        // Clears the tags the root and the tagged views were found by, once mapBindings has read
        // them.
        this.pagerRoot.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[4];
        this.stockPager = (ViewPager) bindings[7];
        this.separator = (View) bindings[1];
        this.separator.setTag(null);
        this.stockHeader = (StockHeader) bindings[2];
        this.stockHeader.setTag(null);
        this.stockTabs = (TabLayout) bindings[6];
        this.swipeRefresh = (com.talvidor.finance.widget.TickerDetailSwipeRefreshLayout) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules one binding pass, which only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit; nonzero only means a
                // pass is pending.
                mDirtyFlags = 0x1L;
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
        // Every variable id is refused, so a caller setting one learns from the false result that
        // this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock; with nothing to bind, clearing them is
        // all this pass does, and hasPendingBindings returns false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentTickerDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTickerDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentTickerDetailBinding)DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.fragment_ticker_detail, root, attachToRoot, bindingComponent);
    }
    public static FragmentTickerDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTickerDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so root layout params are dropped, then checks the tag
        // through bind.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_ticker_detail, null, false), bindingComponent);
    }
    public static FragmentTickerDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTickerDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view not tagged as this layout, including one with a null tag, since
        // equals is called on the literal.
        if (!"layout/fragment_ticker_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTickerDetailBinding(bindingComponent, view);
    }
}
