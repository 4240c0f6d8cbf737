/*
 * Binds the holding screen's views to a HoldingItemController and a HoldingViewModel. Setters and
 * observable-field callbacks each OR a bit into dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads the view model's holdingsEmpty,
 * closedEmpty, portfolioGain and portfolio fields, and pushes only the affected values into views.
 * Bits 0x1 to 0x8 stand for the four observed fields, 0x10 for holdingItem, 0x20 for viewModel and
 * 0x40 for a full rebind; higher bits are set inside executeBindings from the values just read.
 * Instances come from the static inflate and bind factories, which require the root to carry this
 * layout's tag.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.holding.HoldingViewModel;
import com.talvidor.finance.portfolio.holdingmenu.HoldingItemController;

public class PortfolioHoldingBinding extends ViewDataBinding  {
    
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array.
     * Slots 10 and 11 sit after the bound views in slots 0 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coordinator_layout, 10);
        sViewsWithIds.put(R.id.fragment_header, 11);
    };
    // views
    public final com.talvidor.finance.views.TintableImageView closeIcon;
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final ImageView expandIcon;
    public final android.widget.LinearLayout fragmentHeader;
    public final com.tubb.smrv.SwipeMenuRecyclerView holdingList;
    public final TextView statusText;
    private final com.talvidor.finance.views.TintableTextView nameText;
    private final android.widget.LinearLayout detailsLayout;
    private final TextView detailsText;
    private final TextView statusLabel;
    public final com.talvidor.finance.views.TintableImageView moreIcon;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    // variables
    private HoldingItemController holdingItem;
    private HoldingViewModel viewModel;
    // listeners
    private HoldingClickListener clickListener;
    // runtime
    private long dirtyFlags = -1;
    /**
     * The 4 passed to the super constructor is the number of observed-field slots, matching local
     * ids 0 to 3 in onFieldChange. The 12 is the size of the bindings array, slots 0 to 11.
     */
    public PortfolioHoldingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.closeIcon = (com.talvidor.finance.views.TintableImageView) bindings[1];
        // Each bound view has its tag cleared once found. The views found by id only,
        // coordinatorLayout and fragmentHeader, are left untouched.
        this.closeIcon.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[10];
        this.expandIcon = (ImageView) bindings[9];
        this.expandIcon.setTag(null);
        this.fragmentHeader = (android.widget.LinearLayout) bindings[11];
        this.holdingList = (com.tubb.smrv.SwipeMenuRecyclerView) bindings[4];
        this.holdingList.setTag(null);
        this.statusText = (TextView) bindings[8];
        this.statusText.setTag(null);
        this.nameText = (com.talvidor.finance.views.TintableTextView) bindings[2];
        this.nameText.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[5];
        this.detailsLayout.setTag(null);
        this.detailsText = (TextView) bindings[6];
        this.detailsText.setTag(null);
        this.statusLabel = (TextView) bindings[7];
        this.statusLabel.setTag(null);
        this.moreIcon = (com.talvidor.finance.views.TintableImageView) bindings[3];
        this.moreIcon.setTag(null);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first full bind, so
        // every view gets a value even before any setter runs.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than ORing into them, which also
                // clears the initial -1. The 0x40 bit alone passes every mask in executeBindings
                // (0x50, 0x61, 0x62, 0x63, 0x64, 0x68, 0x6f), so every view is rebound.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before invalidateAll runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for 42 or 24 throws ClassCastException.
        switch(variableId) {
            case 42 :
                setHoldingItem((HoldingItemController) variable);
                return true;
            case 24 :
                setViewModel((HoldingViewModel) variable);
                return true;
        }
        return false;
    }

    public void setHoldingItem(HoldingItemController HoldingItem) {
        // The field is stored before the bit is set, so a rebind that sees 0x10 also sees the new
        // controller. A null controller is allowed and leaves the four click targets with no
        // listener.
        this.holdingItem = HoldingItem;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public HoldingItemController getHoldingItem() {
        return holdingItem;
    }
    public void setViewModel(HoldingViewModel ViewModel) {
        // Bit 0x20 passes every view-model mask, so all four observed fields are re-read and
        // re-registered against the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public HoldingViewModel getViewModel() {
        return viewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // holdingsEmpty, 1 closedEmpty, 2 portfolioGain, 3 portfolio, whatever the handler names
        // say. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEmpty((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsLoading((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeQuote((ObservableField<PortfolioGainViewModel>) object, fieldId);
            case 3 :
                return onChangeSecurity((ObservableField<LocalPortfolio>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsEmpty(ObservableField<Boolean> IsEmpty, int fieldId) {
        // Only fieldId 0 marks the field dirty. Any other id returns false and triggers no rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableField<Boolean> IsLoading, int fieldId) {
        // Bit 0x2 is the closedEmpty slot, which feeds both detailsLayout and detailsText.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeQuote(ObservableField<PortfolioGainViewModel> Quote, int fieldId) {
        // Bit 0x4 reaches only the holdingList call to bindPortfolioGain.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSecurity(ObservableField<LocalPortfolio> Security, int fieldId) {
        // Bit 0x8 reaches only nameText.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read into locals once, so the whole pass uses one consistent holdingItem
        // and viewModel.
        HoldingItemController holdingItem = this.holdingItem;
        HoldingViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.Boolean> holdingListModelEmpty = null;
        java.lang.Boolean holdingListModelEmptyIsEmptyGetValue = null;
        HoldingClickListener holdingItemHoldingItemControllerClickListener;

        // Mask 0x50 means holdingItem changed or a full rebind is pending. The listener object is
        // created once and reused, and withValue points it at the current controller.
        if ((dirtyFlags & 0x50L) != 0 && holdingItem != null) {
            HoldingClickListener listener;
            if (clickListener == null) {
                listener = new HoldingClickListener();
                clickListener = listener;
            } else {
                listener = clickListener;
            }
            holdingItemHoldingItemControllerClickListener = listener.withValue(holdingItem);
        } else {
            // With no controller, the four click targets are given null, which clears any earlier
            // listener.
            holdingItemHoldingItemControllerClickListener = null;
        }
        java.lang.Boolean viewModelClosedViewModelIsEmptyGetValue;
        int viewModelClosedViewModelIsEmptyViewVISIBLEViewGONE;
        int holdingListModelEmptyIsEmptyViewVISIBLEViewGONE;
        PortfolioGainViewModel viewModelPortfolioGainGetValue;
        java.lang.String viewModelPortfolioGetName;
        // Mask 0x6f covers any observed field, the view model or a full rebind. When none of these
        // is set, only the listener step can run.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // With a null viewModel, holdingListModelEmpty stays null, observation of slot
                    // 0 stops, and the status views fall back to visible.
                    holdingListModelEmpty = viewModel.holdingsEmpty;
                }
                updateRegistration(0, holdingListModelEmpty);
                if (holdingListModelEmpty != null) {
                    holdingListModelEmptyIsEmptyGetValue = holdingListModelEmpty.get();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= (java.lang.Boolean.TRUE.equals(holdingListModelEmptyIsEmptyGetValue)) ? (0x400L) : (0x200L);
                }
                if (holdingListModelEmptyIsEmptyGetValue != null) {
                    // Worked case: holdingsEmpty TRUE gives View.VISIBLE, so statusText and
                    // statusLabel show when there are no holdings; FALSE gives View.GONE.
                    holdingListModelEmptyIsEmptyViewVISIBLEViewGONE = ((holdingListModelEmptyIsEmptyGetValue) ? (View.VISIBLE) : (View.GONE));
                } else {
                    // 0 is View.VISIBLE, so a null holdingsEmpty leaves the views shown.
                    holdingListModelEmptyIsEmptyViewVISIBLEViewGONE = 0;
                }
            } else {
                // This value is not applied, because the status views are updated only under mask
                // 0x61, which is clear on this path.
                holdingListModelEmptyIsEmptyViewVISIBLEViewGONE = 0;
                holdingListModelEmpty = null;
            }
            if ((dirtyFlags & 0x63L) != 0) {
                // A null viewModel yields a null field and a null value, and updateRegistration
                // with null stops observing slot 1.
                android.databinding.ObservableField<java.lang.Boolean> viewModelClosedIsEmpty = ((viewModel) != (null)) ? viewModel.closedEmpty : null;
                updateRegistration(1, viewModelClosedIsEmpty);
                viewModelClosedViewModelIsEmptyGetValue = ((viewModelClosedIsEmpty) != (null)) ? viewModelClosedIsEmpty.get() : null;
                if ((dirtyFlags & 0x63L) != 0) {
                    // Because TRUE.equals(null) is false, both FALSE and null set 0x80, which
                    // triggers the holdingsEmpty re-read below. Only TRUE sets 0x100.
                    dirtyFlags |= (java.lang.Boolean.TRUE.equals(viewModelClosedViewModelIsEmptyGetValue)) ? (0x100L) : (0x80L);
                }
                // 0x62 means closedEmpty, viewModel or a full rebind changed. Only detailsText
                // depends on this alone.
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= (java.lang.Boolean.TRUE.equals(viewModelClosedViewModelIsEmptyGetValue)) ? (0x1000L) : (0x800L);
                }
                if ((dirtyFlags & 0x62L) != 0 && viewModelClosedViewModelIsEmptyGetValue != null) {
                    // detailsText follows closedEmpty directly: TRUE shows it and FALSE hides it.
                    // A null value, or a pass without 0x62, falls to 0 below.
                    viewModelClosedViewModelIsEmptyViewVISIBLEViewGONE = ((viewModelClosedViewModelIsEmptyGetValue) ? (View.VISIBLE) : (View.GONE));
                } else {
                    viewModelClosedViewModelIsEmptyViewVISIBLEViewGONE = 0;
                }
            } else {
                viewModelClosedViewModelIsEmptyGetValue = null;
                viewModelClosedViewModelIsEmptyViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                android.databinding.ObservableField<PortfolioGainViewModel> viewModelClosedViewModelPortfolioGain = ((viewModel) != (null)) ? viewModel.portfolioGain : null;
                // Slot 2 observes portfolioGain. Its value, possibly null, is handed to
                // bindPortfolioGain with the list further down.
                updateRegistration(2, viewModelClosedViewModelPortfolioGain);
                viewModelPortfolioGainGetValue = ((viewModelClosedViewModelPortfolioGain) != (null)) ? viewModelClosedViewModelPortfolioGain.get() : null;
            } else {
                viewModelPortfolioGainGetValue = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                android.databinding.ObservableField<LocalPortfolio> viewModelPortfolio = ((viewModel) != (null)) ? viewModel.portfolio : null;
                updateRegistration(3, viewModelPortfolio);
                LocalPortfolio viewModelPortfolioGet = ((viewModelPortfolio) != (null)) ? viewModelPortfolio.get() : null;
                // A missing viewModel, a missing portfolio field or a null portfolio each give a
                // null name, which is passed on to nameText.
                viewModelPortfolioGetName = ((viewModelPortfolioGet) != (null)) ? viewModelPortfolioGet.getName() : null;
            } else {
                viewModelPortfolioGetName = null;
            }
        } else {
            viewModelClosedViewModelIsEmptyGetValue = null;
            holdingListModelEmpty = null;
            holdingListModelEmptyIsEmptyGetValue = null;
            viewModelPortfolioGainGetValue = null;
            viewModelPortfolioGetName = null;
            viewModelClosedViewModelIsEmptyViewVISIBLEViewGONE = 0;
            holdingListModelEmptyIsEmptyViewVISIBLEViewGONE = 0;
        }
        // 0x80 is set when closedEmpty is false. holdingsEmpty is then re-read, because detailsLayout's
        // visibility falls back to it.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                holdingListModelEmpty = viewModel.holdingsEmpty;
            }
            updateRegistration(0, holdingListModelEmpty);
            if (holdingListModelEmpty != null) {
                holdingListModelEmptyIsEmptyGetValue = holdingListModelEmpty.get();
            }
            // Here 0x61 asks whether holdingsEmpty, viewModel or a full rebind is pending, not
            // closedEmpty alone.
            if ((dirtyFlags & 0x61L) != 0) {
                dirtyFlags |= (java.lang.Boolean.TRUE.equals(holdingListModelEmptyIsEmptyGetValue)) ? (0x400L) : (0x200L);
            }
        }
        int viewModelClosedIsEmptyViewVISIBLEViewGONE;
        if ((dirtyFlags & 0x63L) != 0) {
            // detailsLayout is visible while closedEmpty is set. Otherwise it follows holdingsEmpty. A
            // null closedEmpty hides it.
            boolean viewModelClosedIsEmptyGetValue;
            if (viewModelClosedViewModelIsEmptyGetValue != null) {
                if (viewModelClosedViewModelIsEmptyGetValue) {
                    viewModelClosedIsEmptyGetValue = true;
                } else {
                    viewModelClosedIsEmptyGetValue = java.lang.Boolean.TRUE.equals(holdingListModelEmptyIsEmptyGetValue);
                }
            } else {
                viewModelClosedIsEmptyGetValue = false;
            }
            if ((dirtyFlags & 0x63L) != 0) {
                dirtyFlags |= ((viewModelClosedIsEmptyGetValue)) ? (0x4000L) : (0x2000L);
            }
            // Worked cases: closedEmpty FALSE with holdingsEmpty TRUE gives VISIBLE, and
            // closedEmpty FALSE with holdingsEmpty null gives GONE.
            viewModelClosedIsEmptyViewVISIBLEViewGONE = ((viewModelClosedIsEmptyGetValue) ? (View.VISIBLE) : (View.GONE));
        } else {
            viewModelClosedIsEmptyViewVISIBLEViewGONE = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x50L) != 0) {
            // All four tap targets share one listener, so the controller's onClick must tell them
            // apart by the View it receives.
            this.closeIcon.setOnClickListener(holdingItemHoldingItemControllerClickListener);
            this.expandIcon.setOnClickListener(holdingItemHoldingItemControllerClickListener);
            this.statusText.setOnClickListener(holdingItemHoldingItemControllerClickListener);
            this.moreIcon.setOnClickListener(holdingItemHoldingItemControllerClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The static HoldingViewModel.bindPortfolioGain receives the list and the gain value,
            // which is null when the view model or the field is missing.
            HoldingViewModel.bindPortfolioGain(this.holdingList, viewModelPortfolioGainGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.statusText.setVisibility(holdingListModelEmptyIsEmptyViewVISIBLEViewGONE);
            this.statusLabel.setVisibility(holdingListModelEmptyIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelPortfolioGetName);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            this.detailsLayout.setVisibility(viewModelClosedIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.detailsText.setVisibility(viewModelClosedViewModelIsEmptyViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class HoldingClickListener implements View.OnClickListener{
        /**
         * There is one instance per binding. It is re-pointed on each rebind rather than replaced.
         */
        private HoldingItemController value;
        public HoldingClickListener withValue(HoldingItemController value) {
            this.value = value;
            // Returning null for a null value lets the result go straight to setOnClickListener
            // and clear the listener.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, since withValue returns null
            // otherwise.
            this.value.onClick(arg0);
        }
    }

    /**
     * The overloads without a DataBindingComponent use the default one from DataBindingUtil.
     */
    public static PortfolioHoldingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioHoldingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under root, attaching if asked, and lets DataBindingUtil create the binding.
        return (PortfolioHoldingBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.fragment_portfolio_holding, root, attachToRoot, bindingComponent);
    }
    public static PortfolioHoldingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioHoldingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the new root directly.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_portfolio_holding, null, false), bindingComponent);
    }
    public static PortfolioHoldingBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioHoldingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, or one with no tag,
        // throws before a binding is built.
        if (!"layout/fragment_portfolio_holding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioHoldingBinding(bindingComponent, view);
    }
}
