/*
 * Binds the portfolio page's header texts, sort controls and ticker list to a
 * PortfolioItemListener and a PortfolioItemViewModel. Setters and observable-field callbacks OR
 * bits into dirtyFlags and request a rebind: 0x1 title, 0x2 summary, 0x4 subtitle, 0x8 item, 0x10
 * viewModel and 0x20 a full rebind. executeBindings takes and clears the bits under the lock,
 * re-reads only the fields whose bits are set, and updates just the views that depend on them.
 * Bindings come from the static inflate and bind factories, which check the root's layout tag.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.adapter.TickerListAdapter;
import com.talvidor.finance.portfolio.home.PortfolioItemListener;
import com.talvidor.finance.portfolio.home.PortfolioItemViewModel;

public class PortfolioPageBinding extends ViewDataBinding  {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the id-only views to their slots 8 to 13. mapBindings locates them, but they are never
     * given values.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.indicator_bar, 8);
        sViewsWithIds.put(R.id.current_category_name_arrow, 9);
        sViewsWithIds.put(R.id.current_price_sort, 10);
        sViewsWithIds.put(R.id.updown_ratio_sort, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.swipe_refresh, 13);
    };
    // views
    public final TextView totalText;
    public final com.talvidor.finance.views.TintableImageView sortIcon;
    public final android.widget.LinearLayout priceSortLayout;
    public final TextView changeText;
    public final android.widget.LinearLayout ratioSortLayout;
    public final com.talvidor.finance.views.TintableImageView ratioSortIcon;
    public final View divider;
    public final android.widget.LinearLayout categoryLayout;
    private final android.widget.LinearLayout indicatorLayout;
    public final RecyclerView pageList;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    public final TextView sortLabel;
    public final android.widget.LinearLayout sortLayout;
    public final com.talvidor.finance.views.TintableImageView sortArrow;
    // variables
    private PortfolioItemListener item;
    private PortfolioItemViewModel viewModel;
    // listeners
    private PageClickListener clickListener;
    // runtime
    private long dirtyFlags = -1;
    public PortfolioPageBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed-field slots, local ids 0 to 2. The bindings array has 14
        // slots.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.totalText = (TextView) bindings[2];
        this.totalText.setTag(null);
        this.sortIcon = (com.talvidor.finance.views.TintableImageView) bindings[9];
        this.priceSortLayout = (android.widget.LinearLayout) bindings[1];
        this.priceSortLayout.setTag(null);
        this.changeText = (TextView) bindings[4];
        this.changeText.setTag(null);
        this.ratioSortLayout = (android.widget.LinearLayout) bindings[3];
        this.ratioSortLayout.setTag(null);
        this.ratioSortIcon = (com.talvidor.finance.views.TintableImageView) bindings[10];
        this.divider = (View) bindings[12];
        this.categoryLayout = (android.widget.LinearLayout) bindings[8];
        this.indicatorLayout = (android.widget.LinearLayout) bindings[0];
        this.indicatorLayout.setTag(null);
        this.pageList = (RecyclerView) bindings[7];
        this.pageList.setTag(null);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[13];
        this.sortLabel = (TextView) bindings[6];
        this.sortLabel.setTag(null);
        this.sortLayout = (android.widget.LinearLayout) bindings[5];
        this.sortLayout.setTag(null);
        this.sortArrow = (com.talvidor.finance.views.TintableImageView) bindings[11];
        setRootTag(root);
        // Starts the first full bind, so the texts, listeners and list are set before any setter
        // runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone passes every mask used in executeBindings (0x28, 0x31, 0x32,
                // 0x34, 0x38, 0x3f), which forces a full rebind.
                dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 42 :
                setItem((PortfolioItemListener) variable);
                return true;
            case 24 :
                setViewModel((PortfolioItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(PortfolioItemListener Item) {
        // Bit 0x8 rebinds the click listener and the ticker list, both of which take item.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public PortfolioItemListener getItem() {
        return item;
    }
    public void setViewModel(PortfolioItemViewModel ViewModel) {
        // Bit 0x10 makes the next pass re-read title, summary, subtitle and category from the new
        // view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public PortfolioItemViewModel getViewModel() {
        return viewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeChange((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeRatio((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Only fieldId 0 counts as a change here. Other ids return false and schedule nothing.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeChange(ObservableField<String> Change, int fieldId) {
        // Bit 0x2 drives totalText.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeRatio(ObservableField<String> Ratio, int fieldId) {
        // Bit 0x4 drives sortLabel.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change made during this pass set new bits for
        // a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PortfolioItemListener item = this.item;
        PortfolioItemViewModel viewModel = this.viewModel;
        com.talvidor.finance.portfolio.adapter.TickerListAdapter.TickerListCallbacks viewModelListTickerListCallbacks = null;
        PortfolioPageBinding.PageClickListener itemControllerClickListener;

        // Any flag matching 0x28 also matches 0x38, so the listener is built only when item or a
        // full rebind is pending and item is non-null.
        if ((dirtyFlags & 0x38L) != 0 && (dirtyFlags & 0x28L) != 0 && item != null) {
            PageClickListener listener;
            if (clickListener == null) {
                listener = new PageClickListener();
                clickListener = listener;
            } else {
                listener = clickListener;
            }
            itemControllerClickListener = listener.withValue(item);
        } else {
            // This value is applied only when 0x28 is set. On this path that means item is null,
            // so the three sort layouts lose their listener.
            itemControllerClickListener = null;
        }
        java.lang.String viewModelSubtitleGetValue;
        java.lang.String viewModelTitleGetValue;
        java.lang.String viewModelSummaryGetValue;
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x38L) != 0 && viewModel != null) {
                // category, the list callbacks, is a plain field, not observed. It is re-read only when item,
                // viewModel or everything changes.
                viewModelListTickerListCallbacks = viewModel.category;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // Slot 0 observes title. A null viewModel or field gives null text and stops the
                // observation.
                android.databinding.ObservableField<java.lang.String> viewModelTitle = ((viewModel) != (null)) ? viewModel.title : null;
                updateRegistration(0, viewModelTitle);
                viewModelTitleGetValue = ((viewModelTitle) != (null)) ? viewModelTitle.get() : null;
            } else {
                viewModelTitleGetValue = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // Slot 1 observes summary, which is shown in totalText.
                android.databinding.ObservableField<java.lang.String> viewModelSummary = ((viewModel) != (null)) ? viewModel.summary : null;
                updateRegistration(1, viewModelSummary);
                viewModelSummaryGetValue = ((viewModelSummary) != (null)) ? viewModelSummary.get() : null;
            } else {
                viewModelSummaryGetValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // Slot 2 observes subtitle, which is shown in sortLabel.
                android.databinding.ObservableField<java.lang.String> viewModelSubtitle = ((viewModel) != (null)) ? viewModel.subtitle : null;
                updateRegistration(2, viewModelSubtitle);
                viewModelSubtitleGetValue = ((viewModelSubtitle) != (null)) ? viewModelSubtitle.get() : null;
            } else {
                viewModelSubtitleGetValue = null;
            }
        } else {
            viewModelTitleGetValue = null;
            viewModelSummaryGetValue = null;
            viewModelListTickerListCallbacks = null;
            viewModelSubtitleGetValue = null;
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, viewModelSummaryGetValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The three sort layouts share one listener, so item's onClick receives the tapped
            // layout and must tell them apart.
            this.priceSortLayout.setOnClickListener(itemControllerClickListener);
            this.ratioSortLayout.setOnClickListener(itemControllerClickListener);
            this.sortLayout.setOnClickListener(itemControllerClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // changeText shows the title field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.changeText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The list binding takes both the view model's category callbacks and item, so a
            // change to either one re-runs it. Either may be null.
            TickerListAdapter.bindTickerList(this.pageList, viewModelListTickerListCallbacks, item);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sortLabel, viewModelSubtitleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class PageClickListener implements View.OnClickListener{
        /**
         * There is one instance per binding, re-pointed by withValue on each rebind.
         */
        private PortfolioItemListener value;
        public PageClickListener withValue(PortfolioItemListener value) {
            this.value = value;
            // Null in gives null out, so the result can clear the listener directly.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This is reachable only after withValue has stored a non-null item.
            this.value.onClick(arg0);
        }
    }

    public static PortfolioPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under root, attaching if asked, through DataBindingUtil.
        return (PortfolioPageBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_portfolio_page, root, attachToRoot, bindingComponent);
    }
    public static PortfolioPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioPageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the root directly.
        return bind(inflater.inflate(R.layout.fragment_portfolio_page, null, false), bindingComponent);
    }
    public static PortfolioPageBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioPageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root carries this layout's binding tag.
        if (!"layout/fragment_portfolio_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioPageBinding(bindingComponent, view);
    }
}
