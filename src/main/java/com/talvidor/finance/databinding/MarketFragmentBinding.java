/*
 * Looks up the market screen's views: a coordinator root with an app bar and a toolbar that holds
 * a header, icon, title, and menu and overflow buttons, plus tabs and a pager. No variables or
 * observed fields exist, so the bind cycle only sets and clears one flag. Callers change the views
 * through the public fields. Both inflate paths and bind end in the constructor, after bind has
 * checked the root tag.
 */
package com.talvidor.finance.databinding;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.views.TintableImageView;

public class MarketFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Nine ids fill slots 1 to 9 and the root is slot 0, which gives the 10 slots passed to
        // mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.app_bar, 1);
        viewIdMap.put(R.id.tool_bar, 2);
        viewIdMap.put(R.id.fragment_header, 3);
        viewIdMap.put(R.id.icon, 4);
        viewIdMap.put(R.id.title, 5);
        viewIdMap.put(R.id.menu, 6);
        viewIdMap.put(R.id.overflow_menu_id, 7);
        viewIdMap.put(R.id.market_tabs, 8);
        viewIdMap.put(R.id.pager_market, 9);
    }
    // views
    public final AppBarLayout appBar;
    public final LinearLayout header;
    public final TintableImageView icon;
    public final TabLayout marketTabs;
    public final TintableImageView menuButton;
    public final TintableImageView overflowMenu;
    public final ViewPager marketPager;
    public final CoordinatorLayout rootLayout;
    public final TextView titleText;
    public final Toolbar toolbar;
    // variables
    private long dirtyFlags = -1L;

    public MarketFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to the type the layout declares for that id; a mismatch throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap);
        this.appBar = (AppBarLayout) bindings[1];
        this.header = (LinearLayout) bindings[3];
        this.icon = (TintableImageView) bindings[4];
        this.marketTabs = (TabLayout) bindings[8];
        this.menuButton = (TintableImageView) bindings[6];
        this.overflowMenu = (TintableImageView) bindings[7];
        this.marketPager = (ViewPager) bindings[9];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Resets the root's tag from mapping before setRootTag links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, and it just marks a pass as due.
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
    public boolean setVariable(int variableId, Object variable)  {
        // With no variables, every id is refused and the caller gets false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed slots, so this always returns false and no rebind
        // follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flag under the lock; no view is updated because there are no expressions
        // here.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static MarketFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching it to root only
        // when attachToRoot is true.
        return (MarketFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_market, root, attachToRoot, bindingComponent);
    }
    public static MarketFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_market, null, false), bindingComponent);
    }
    public static MarketFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's root tag, throwing a RuntimeException that names
        // the tag it found.
        if (!"layout/fragment_market_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketFragmentBinding(bindingComponent, view);
    }
}
