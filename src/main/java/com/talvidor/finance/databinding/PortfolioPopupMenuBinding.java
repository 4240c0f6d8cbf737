/*
 * Binds a popup menu layout to a SearchCategory and a ShowMoreClickListener. Setters and
 * observable-field callbacks set bits in dirtyFlags and schedule a rebind, and executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed. Three
 * observables of the category (showMoreVisible, expanded, items) are watched through local ids 0
 * to 2, the two variables use bits 0x8 and 0x10, and invalidateAll uses 0x20 to force every view.
 * The category drives the title text, the visibility of the title, sell button, arrow and menu
 * row, and the recycler view's items. The listener is wrapped once and set on the sell button and
 * the menu row.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.search.result.SearchCategory;
import com.talvidor.finance.search.result.SearchResultAdapter;
import com.talvidor.finance.search.result.SearchResultItem;
import com.talvidor.finance.search.result.ShowMoreClickListener;

public class PortfolioPopupMenuBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all six views by
     * their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView sellButton;
    private final LinearLayout menuContainer;
    private final TextView titleText;
    private final ImageView arrowIcon;
    public final ScrollDisabledRecyclerView recyclerView;
    public final LinearLayout menuLayout;
    /**
     * This is the listener given through setItem, and executeBindings reads it when bit 0x8 or
     * 0x20 is pending.
     */
    private ShowMoreClickListener item;
    /**
     * This is the category given through setViewModel, and its fields feed every view except the
     * click listeners.
     */
    private SearchCategory viewModel;
    /**
     * One wrapper is reused across rebinds, and wrap replaces its delegate, so every view already
     * holding it forwards to the newest item.
     */
    private OnClickListenerImpl itemClickListenerImpl;
    /**
     * Pending-change bits are 0x1 showMoreVisible, 0x2 expanded, 0x4 items, 0x8 item, 0x10
     * viewModel and 0x20 all; every bit starts set until the constructor's invalidateAll replaces
     * them with 0x20.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PortfolioPopupMenuBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves three observable slots, matching local ids 0, 1 and 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // This collects the six tagged views into an array by tag index, with index 0 being the
        // root container.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.sellButton = (TextView) bindings[4];
        // Clears the tag mapBindings used to find this view, now that the view is held in a field.
        this.sellButton.setTag(null);
        this.menuContainer = (LinearLayout) bindings[0];
        this.menuContainer.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.arrowIcon = (ImageView) bindings[5];
        this.arrowIcon.setTag(null);
        this.recyclerView = (ScrollDisabledRecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.menuLayout = (LinearLayout) bindings[3];
        this.menuLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the bits rather than ORing them, because 0x20 alone passes every mask
            // in executeBindings and makes any other pending bits redundant.
            dirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from any setter or field change until executeBindings takes and
            // clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its typed setter, while ids this layout does not use change
        // nothing and return false.
        boolean variableSet = true;
        switch (variableId) {
            case 24:
                setViewModel((SearchCategory) variable);
                break;
            case 42:
                setItem((ShowMoreClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener and marks bit 0x8, which passes only the 0x28 masks, so only the click
     * listeners are rebuilt; it then notifies observers of id 42 and schedules a rebind.
     */
    public void setItem(ShowMoreClickListener Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public ShowMoreClickListener getItem() {
        return item;
    }

    /**
     * Bit 0x10 is in every data mask but not in 0x28, so a new category recomputes all
     * category-derived views and re-registers its three observables without touching the click
     * listeners.
     */
    public void setViewModel(SearchCategory ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public SearchCategory getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelChecked((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelExpanded((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelItems((android.databinding.ObservableArrayList<SearchResultItem>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelChecked(ObservableField<Boolean> ViewModelChecked, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the slot dirty, and any other id returns false without a
            // rebind.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelExpanded(ObservableField<Boolean> ViewModelExpanded, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList<SearchResultItem> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and cleared under the lock, so a change arriving during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once into locals, and the whole pass works from those copies.
        ShowMoreClickListener item = this.item;
        android.databinding.ObservableArrayList<SearchResultItem> viewModelItems = null;
        android.view.View.OnClickListener itemAndroidViewViewOnClickListener = null;
        SearchCategory viewModel = this.viewModel;
        java.lang.String viewModelTitle = null;
        int viewModelExpandedBooleanGONEViewModelExpandedBooleanVISIBLE = 0;
        ObservableField<java.lang.Boolean> viewModelChecked = null;
        ObservableField<java.lang.Boolean> viewModelExpanded = null;
        int viewModelDotIsHistoryEyeCloseRes = 0;
        int viewModelExpandedBooleanGONEViewModelExpandedBooleanVISIBLEViewModelExpandedBooleanVISIBLEBooleanVIEWModelExpandedBooleanVISIBLEViewModelExpandedBooleanGONE = 0;
        java.lang.Boolean viewModelCheckedJavaLangObjectNull = null;
        java.lang.Boolean viewModelExpanded1 = null;
        boolean viewModelIsHistory = false;
        java.lang.Boolean viewModelExpandedIn = null;
        int viewModelCheckedBooleanGONEViewModelCheckedBooleanVISIBLEViewModelCheckedBooleanVISIBLEBooleanVIEWModelCheckedBooleanVISIBLEViewModelCheckedBooleanGONE = 0;

        // Mask 0x28 means item or all, and a null item leaves the listener local null, which
        // clears both click listeners below.
        if ((dirtyFlags & 0x28L) != 0) {
            if (item != null) {
                // the click listener wrapper is created once and reused
                if (this.itemClickListenerImpl == null) {
                    this.itemClickListenerImpl = new OnClickListenerImpl();
                }
                // wrap returns null for a null item and otherwise returns the shared wrapper, now
                // forwarding to this item.
                itemAndroidViewViewOnClickListener = this.itemClickListenerImpl.wrap(item);
            }
        }
        // Mask 0x37 covers every category-derived group, so a pass caused only by setItem (0x8)
        // skips all of them.
        if ((dirtyFlags & 0x37L) != 0) {


            // If showMoreVisible changes alone, the dirty bits are 0x1, which passes 0x31 but not
            // 0x32, 0x30 or 0x34, so only the menu row's visibility is recomputed.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.showMoreVisible;
                    }
                    // Ties slot 0 to the current observable, or to null when there is no category,
                    // so later changes to it arrive in onFieldChange as case 0.
                    updateRegistration(0, viewModelChecked);


                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedJavaLangObjectNull = viewModelChecked.get();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(java.lang.Boolean.TRUE.equals(viewModelCheckedJavaLangObjectNull)) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // A null Boolean leaves this at its initial 0, which is View.VISIBLE, while
                    // TRUE gives 0 and FALSE gives 8, which is View.GONE.
                    if (viewModelCheckedJavaLangObjectNull != null) {
                        viewModelCheckedBooleanGONEViewModelCheckedBooleanVISIBLEViewModelCheckedBooleanVISIBLEBooleanVIEWModelCheckedBooleanVISIBLEViewModelCheckedBooleanGONE = viewModelCheckedJavaLangObjectNull ? 0 : 8;
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.expanded;
                    }
                    // Ties slot 1 to the expanded observable of the current category, so its
                    // changes arrive as case 1.
                    updateRegistration(1, viewModelExpanded);


                // A null category or a null value leaves viewModelExpanded1 null, which
                // Boolean.TRUE.equals treats as false, so the sell button gets GONE and the arrow
                // gets VISIBLE.
                if (viewModelExpanded != null) {
                    // read viewModel.expanded.get()
                    viewModelExpanded1 = viewModelExpanded.get();
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(java.lang.Boolean.TRUE.equals(viewModelExpanded1)) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.expanded ? View.VISIBLE : View.GONE
                    viewModelExpandedBooleanGONEViewModelExpandedBooleanVISIBLE = java.lang.Boolean.TRUE.equals(viewModelExpanded1) ? android.view.View.VISIBLE : android.view.View.GONE;

                    // read !viewModel.expanded
                    viewModelExpandedIn = !java.lang.Boolean.TRUE.equals(viewModelExpanded1);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelExpandedIn) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // viewModelExpandedIn holds the boxed result of a boolean negation, so it is
                    // non-null by this point.
                    if (viewModelExpandedIn != null) {
                        // read !viewModel.expanded ? View.VISIBLE : View.GONE
                        viewModelExpandedBooleanGONEViewModelExpandedBooleanVISIBLEViewModelExpandedBooleanVISIBLEBooleanVIEWModelExpandedBooleanVISIBLEViewModelExpandedBooleanGONE = viewModelExpandedIn ? android.view.View.VISIBLE : android.view.View.GONE;
                    }
            }
            // Mask 0x30 means viewModel or all, and because title and history are plain fields
            // rather than observables, they refresh only when the category is replaced or
            // everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                // With no category the title stays null and the history flag false, so the title
                // text is cleared and the title is shown.
                if (viewModel != null) {
                    // read viewModel.isHistory
                    viewModelIsHistory = viewModel.history;
                    // read viewModel.title
                    viewModelTitle = viewModel.categoryName;
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(viewModelIsHistory) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isHistory ? View.GONE : View.VISIBLE
                    viewModelDotIsHistoryEyeCloseRes = viewModelIsHistory ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                    }
                    // Ties slot 2 to the items list so that list changes set bit 0x4 and re-run
                    // the recycler setup.
                    updateRegistration(2, viewModelItems);

            }
        }
        // Views are written only after every value is computed, and each write uses the same mask
        // as the block that computed its value.
        if ((dirtyFlags & 0x28L) != 0) {

            // Both views share one listener, so both forward to the same item.
            this.sellButton.setOnClickListener(itemAndroidViewViewOnClickListener);
            this.menuLayout.setOnClickListener(itemAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The sell button shows when expanded and the arrow when not, so exactly one of the
            // two is visible after this group runs.
            this.sellButton.setVisibility(viewModelExpandedBooleanGONEViewModelExpandedBooleanVISIBLE);
            this.arrowIcon.setVisibility(viewModelExpandedBooleanGONEViewModelExpandedBooleanVISIBLEViewModelExpandedBooleanVISIBLEBooleanVIEWModelExpandedBooleanVISIBLEViewModelExpandedBooleanGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            // The title is GONE for history categories and VISIBLE otherwise.
            this.titleText.setVisibility(viewModelDotIsHistoryEyeCloseRes);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The possibly null items list goes to the adapter's static setup on any items,
            // category or full rebind.
            SearchResultAdapter.setupRecyclerView(this.recyclerView, viewModelItems);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The menu row is visible when showMoreVisible holds TRUE or no value, and GONE when
            // it holds FALSE.
            this.menuLayout.setVisibility(viewModelCheckedBooleanGONEViewModelCheckedBooleanVISIBLEViewModelCheckedBooleanVISIBLEBooleanVIEWModelCheckedBooleanVISIBLEViewModelCheckedBooleanGONE);
        }
    }

    /**
     * Uses the default binding component and leaves the inflation to the four-argument overload.
     */
    public static PortfolioPopupMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioPopupMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.portfolio_popupmenu, root, attachToRoot, bindingComponent);
    }

    public static PortfolioPopupMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioPopupMenuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the root and builds the binding
        // through bind.
        return bind(inflater.inflate(R.layout.portfolio_popupmenu, null, false), bindingComponent);
    }

    public static PortfolioPopupMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioPopupMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, and any other view, including one with no tag,
        // throws.
        if (!"layout/portfolio_popupmenu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioPopupMenuBinding(bindingComponent, view);
    }

    /**
     * Adapts a ShowMoreClickListener to View.OnClickListener so it can be set on views.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ShowMoreClickListener delegate;

        public OnClickListenerImpl wrap(ShowMoreClickListener value) {
            this.delegate = value;
            // Returning null for a null value lets the same call clear a view's listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to whichever listener was wrapped last.
            this.delegate.onClick(arg0);
        }
    }
}
