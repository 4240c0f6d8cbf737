/*
 * Looks up the information screen's views: an action bar with back, search and overflow buttons, a
 * title, a swipe-to-refresh container, an empty-news text and a recommendation list. It takes no
 * variables and observes nothing, so its bind cycle only sets and clears one dirty bit. Callers
 * change the views directly through the public fields. The inflate and bind factories all end in
 * the constructor.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.views.TintableImageView;

public class InformationFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Eight ids take slots 1 to 8 and the root is slot 0, which matches the count of 9 passed
        // to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.stock_action_bar, 1);
        viewIdMap.put(R.id.back_id, 2);
        viewIdMap.put(R.id.fragment_title, 3);
        viewIdMap.put(R.id.search, 4);
        viewIdMap.put(R.id.overflow_menu_id, 5);
        viewIdMap.put(R.id.list_refresher, 6);
        viewIdMap.put(R.id.not_have_portfolio_news_textview, 7);
        viewIdMap.put(R.id.recommend_information_recyclerview, 8);
    }
    // views
    public final TintableImageView backButton;
    public final TextView titleText;
    public final SwipeRefreshLayout listRefresher;
    private final LinearLayout rootLayout;
    public final TextView emptyNewsText;
    public final TintableImageView overflowMenu;
    public final RecyclerView recommendRecyclerView;
    public final TintableImageView searchButton;
    public final LinearLayout actionBar;
    // variables
    private long dirtyFlags = -1L;

    public InformationFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each entry is cast to the type the layout declares for that id; a mismatch fails here
        // with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
        this.backButton = (TintableImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.listRefresher = (SwipeRefreshLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Resets the root's tag from mapping before setRootTag links the root view back to this
        // binding.
        this.rootLayout.setTag(null);
        this.emptyNewsText = (TextView) bindings[7];
        this.overflowMenu = (TintableImageView) bindings[5];
        this.recommendRecyclerView = (RecyclerView) bindings[8];
        this.searchButton = (TintableImageView) bindings[4];
        this.actionBar = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit this binding uses; it just says a pass is due.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Stays true from construction until the first executeBindings clears the bit.
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable ids exist here, so every id is refused and the false return tells the caller
        // nothing was set.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed slots, so no field change ever causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flag under the lock. There are no expressions, so the pass changes
        // no view.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static InformationFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (InformationFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_information, root, attachToRoot, bindingComponent);
    }
    public static InformationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.fragment_information, null, false), bindingComponent);
    }
    public static InformationFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag, so a view from another layout
        // fails here before any casts are made.
        if (!"layout/fragment_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationFragmentBinding(bindingComponent, view);
    }
}
