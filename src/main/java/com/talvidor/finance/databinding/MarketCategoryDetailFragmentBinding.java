/*
 * Binds a market category screen to two MarketCategoryFragmentBase objects: item supplies click
 * handling, and viewModel supplies the title, the loading state, the sort order, the list data and
 * the labels. Setters and observable callbacks only OR bits into dirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and writes only the views whose inputs
 * changed. Three of viewModel's observables (regionLabel, loading, sortOrder) are watched in slots
 * 0 to 2, and their changes come back through onFieldChange. The constructor's invalidateAll makes
 * the first pass write every view.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.market.common.MarketCategoryFragmentBase;
import com.talvidor.finance.market.common.SortOrder;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.stock.ListTickerAdapter;

import java.util.ArrayList;

public class MarketCategoryDetailFragmentBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts and no views looked up by id, so every view
     * is reached through its binding tag index.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private MarketCategoryFragmentBase item;

    /**
     * Source of every displayed value except click handling. It shares its type with item, but
     * each is set on its own and may be a different object.
     */
    private MarketCategoryFragmentBase viewModel;

    /**
     * Created on the first pass that has a non-null item and reused after that. Later passes only
     * swap the item it forwards to, so header and filter clicks reach the latest item.
     */
    private CategoryClickListener clickListener;

    /**
     * Pending-work bits: 0x1 regionLabel, 0x2 loading and 0x4 sortOrder changed, 0x8 item set,
     * 0x10 viewModel set, 0x20 full refresh. The higher bits written inside executeBindings go
     * only to its local copy, to record which branch a condition took. The field starts at -1 (all
     * bits) until the constructor's invalidateAll sets it to 0x20.
     */
    private long dirtyFlags = -1L;
    public final TextView ascendingView;
    public final LinearLayout filterLayout;
    public final TextView descendingView;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout headerLayout;
    public final RecyclerView recyclerView;
    private final TextView titleView;
    private final ImageView arrowView;
    private final TextView subtitleView;
    public final TextView countView;

    public MarketCategoryDetailFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots: 0 for regionLabel, 1 for loading and 2 for
        // sortOrder, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Slots 0 to 9 follow the layout's binding tags. Each cast below must match the view type
        // at that index, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ascendingView = ((TextView) bindings[8]);
        this.ascendingView.setTag(null);
        this.filterLayout = ((LinearLayout) bindings[5]);
        this.filterLayout.setTag(null);
        this.descendingView = ((TextView) bindings[7]);
        this.descendingView.setTag(null);
        this.refreshLayout = ((SwipeRefreshLayout) bindings[0]);
        this.refreshLayout.setTag(null);
        this.headerLayout = ((LinearLayout) bindings[1]);
        this.headerLayout.setTag(null);
        this.recyclerView = ((RecyclerView) bindings[9]);
        this.recyclerView.setTag(null);
        this.titleView = ((TextView) bindings[2]);
        this.titleView.setTag(null);
        this.arrowView = ((ImageView) bindings[3]);
        this.arrowView.setTag(null);
        this.subtitleView = ((TextView) bindings[6]);
        this.subtitleView.setTag(null);
        this.countView = ((TextView) bindings[4]);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x20 is part of each mask tested on the
                // incoming bits and so already forces a full pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch(variableId) {
                case 42 :
                    setItem((MarketCategoryFragmentBase) variable);
                    break;
                case 24 :
                    setViewModel((MarketCategoryFragmentBase) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    /**
     * Sets 0x8 even when the same item is passed again, so every call rebinds the click listeners
     * and the ticker list.
     */
    public void setItem(MarketCategoryFragmentBase Item) {
        this.item = Item;
        synchronized(this) {
                dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public MarketCategoryFragmentBase getItem() {
        return item;
    }

    /**
     * 0x10 is in every mask that reads viewModel, so a new view model re-reads all its fields and
     * moves the three observable registrations onto the new object's fields.
     */
    public void setViewModel(MarketCategoryFragmentBase ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public MarketCategoryFragmentBase getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeChecked((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeSortOrder((ObservableField<SortOrder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
        // ObservableField.set reports field id 0, so only that id marks bit 0x1. The loading and
        // sortOrder handlers below follow the same rule with 0x2 and 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeChecked(ObservableField<Boolean> Checked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSortOrder(ObservableField<SortOrder> SortOrder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MarketCategoryFragmentBase item = this.item;
        MarketCategoryFragmentBase viewModel = this.viewModel;
        java.lang.String localTitleTitleText = null;
        java.lang.Boolean localTitleCheckedB = null;
        ArrayList<TickerItem> viewModelFilteredItems = null;
        java.lang.String viewModelCategoryName = null;
        int notAscending = 0;
        java.lang.String viewModelCategoryId = null;
        int notDescending = 0;
        CategoryClickListener itemClickListener;

        // The listener depends only on item, but the mask also covers 0x10 and 0x2 because
        // filterLayout's click setup pairs this value with the loading flag. A null item gives a
        // null listener, which removes click handling from both layouts.
        if ((dirtyFlags & 0x3aL) != 0 && item != null) {
                CategoryClickListener listener;
                if (clickListener == null) {
                    listener = new CategoryClickListener();
                    clickListener = listener;
                } else {
                    listener = clickListener;
                }
                itemClickListener = listener.withItem(item);
        } else {
                itemClickListener = null;
        }
        java.lang.String viewModelSortKey;
        ObservableField<java.lang.Boolean> titleChecked;
        int arrowVisibility;
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                    ObservableField<java.lang.String> titleTitleText;
                    if (viewModel != null) {
                        // read viewModel.regionLabel
                        titleTitleText = viewModel.regionLabel;
                    } else {
                        titleTitleText = null;
                    }
                    // Moves slot 0 to the current regionLabel and drops any field watched before.
                    // A null leaves the slot empty and the title text null.
                    updateRegistration(0, titleTitleText);
                    if (titleTitleText != null) {
                        // read viewModel.regionLabel.get()
                        localTitleTitleText = titleTitleText.get();
                    }
                }
                // sortKey and filteredItems are plain fields, not observables, so edits to them
                // reach the list only on setItem, setViewModel or invalidateAll.
                if ((dirtyFlags & 0x38L) != 0 && viewModel != null) {
                    // read viewModel.sortKey
                    viewModelSortKey = viewModel.sortKey;
                    // read viewModel.filteredItems
                    viewModelFilteredItems = viewModel.filteredItems;
                } else {
                    viewModelSortKey = null;
                }
                if ((dirtyFlags & 0x3aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        titleChecked = viewModel.loading;
                    } else {
                        titleChecked = null;
                    }
                    updateRegistration(1, titleChecked);
                    if (titleChecked != null) {
                        // read viewModel.loading.get()
                        localTitleCheckedB = titleChecked.get();
                    }
                } else {
                    titleChecked = null;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    boolean viewModelLoadEnabled;
                    // loadEnabled, categoryName and categoryId are plain fields, read only on 0x10
                    // or 0x20. With a null viewModel, loadEnabled counts as false and the arrow is
                    // hidden.
                    if (viewModel != null) {
                        // read viewModel.loadEnabled
                        viewModelLoadEnabled = viewModel.loadEnabled;
                        // read viewModel.categoryName
                        viewModelCategoryName = viewModel.categoryName;
                        // read viewModel.categoryId
                        viewModelCategoryId = viewModel.categoryId;
                    } else {
                        viewModelLoadEnabled = false;
                    }
                    if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModelLoadEnabled) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // read viewModel.loadEnabled ? View.VISIBLE : View.GONE
                    arrowVisibility = viewModelLoadEnabled ? View.VISIBLE : View.GONE;
                } else {
                    arrowVisibility = 0;
                }
                if ((dirtyFlags & 0x36L) != 0) {
                    ObservableField<SortOrder> titleSortOrder;
                    if (viewModel != null) {
                        // read viewModel.sortOrder
                        titleSortOrder = viewModel.sortOrder;
                    } else {
                        titleSortOrder = null;
                    }
                    // A null sortOrder field or value equals neither ASC nor DESC, so both
                    // notAscending and notDescending become 1.
                    updateRegistration(2, titleSortOrder);
                    SortOrder localTitleSortOrder;
                    if (titleSortOrder != null) {
                        // read viewModel.sortOrder.get()
                        localTitleSortOrder = titleSortOrder.get();
                    } else {
                        localTitleSortOrder = null;
                    }
                    // read viewModel.sortOrder.get() != SortOrder.ASC
                    notAscending = (localTitleSortOrder != SortOrder.ASC) ? 1 : 0;
                    // read viewModel.sortOrder.get() != SortOrder.DESC
                    notDescending = (localTitleSortOrder != SortOrder.DESC) ? 1 : 0;
                    if ((dirtyFlags & 0x36L) != 0) {
                        if (notAscending != 0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if ((dirtyFlags & 0x36L) != 0) {
                        if (notDescending != 0) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }
        } else {
                titleChecked = null;
                arrowVisibility = 0;
                viewModelSortKey = null;
        }
        // the loading flag is needed again when a sort arrow depends on it
        if ((dirtyFlags & 0x8200L) != 0) {
                // Example: only sortOrder changes (0x4), so the loading block above is skipped and
                // localTitleCheckedB is still null. With order ASC, notDescending is 1 and 0x8000
                // is set, so this block reads loading and the ascending arrow reflects its current
                // value. An order can't be both ASC and DESC, so this block runs whenever the sort
                // block ran.
                if (viewModel != null) {
                    titleChecked = viewModel.loading;
                }
                updateRegistration(1, titleChecked);
                if (titleChecked != null) {
                    localTitleCheckedB = titleChecked.get();
                }
        }
        int descendingVisibility;
        int ascendingVisibility;
        if ((dirtyFlags & 0x36L) != 0) {
                // descendingView shows when the order is anything but ASC and loading is true, and
                // ascendingView when the order is anything but DESC. Example: DESC with loading
                // true gives descending VISIBLE and ascending GONE. A null order with loading true
                // shows both, and loading null or false hides both.
                boolean showDescending = notAscending != 0 ? (localTitleCheckedB != null && localTitleCheckedB.booleanValue()) : false;
                boolean showAscending = notDescending != 0 ? (localTitleCheckedB != null && localTitleCheckedB.booleanValue()) : false;
                if ((dirtyFlags & 0x36L) != 0) {
                    if (showDescending) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x36L) != 0) {
                    if (showAscending) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                descendingVisibility = showDescending ? View.VISIBLE : View.GONE;
                ascendingVisibility = showAscending ? View.VISIBLE : View.GONE;
        } else {
                ascendingVisibility = 0;
                descendingVisibility = 0;
        }

        if ((dirtyFlags & 0x36L) != 0) {
                this.ascendingView.setVisibility(ascendingVisibility);
                this.descendingView.setVisibility(descendingVisibility);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
                // The loading value is passed as the clickable argument, so filterLayout takes
                // clicks only while loading is true. A null Boolean counts as false.
                ViewBindingAdapter.setOnClick(this.filterLayout, itemClickListener, localTitleCheckedB != null && localTitleCheckedB.booleanValue());
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // Unlike filterLayout, the header is rewired only on an item change or a full
                // refresh, and its clicks don't depend on loading.
                this.headerLayout.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // With a null viewModel, the list and the sort key passed here are both null.
                ListTickerAdapter.setupListCard(this.recyclerView, viewModelFilteredItems, item, viewModelSortKey);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, localTitleTitleText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                this.arrowView.setVisibility(arrowVisibility);
                TextViewBindingAdapter.setText(this.subtitleView, viewModelCategoryName);
                TextViewBindingAdapter.setText(this.countView, viewModelCategoryId);
        }
    }

    public static MarketCategoryDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MarketCategoryDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MarketCategoryDetailFragmentBinding)DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.market_category_detail_fragment, root, attachToRoot, bindingComponent);
    }

    public static MarketCategoryDetailFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MarketCategoryDetailFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.market_category_detail_fragment, null, false), bindingComponent);
    }

    public static MarketCategoryDetailFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MarketCategoryDetailFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag isn't this layout's marker, so the binding is never
        // built over another layout's views.
        if (!"layout/market_category_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketCategoryDetailFragmentBinding(bindingComponent, view);
    }
 /**
  * Single forwarding listener. withItem stores the target and returns itself, or returns null when
  * given null so the view gets no listener. onClick calls the stored item's onClick with the
  * clicked view.
  */
 public static class CategoryClickListener implements View.OnClickListener{
        private MarketCategoryFragmentBase item;
        public CategoryClickListener withItem(MarketCategoryFragmentBase item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.item.onClick(arg0);
        }
    }
}
