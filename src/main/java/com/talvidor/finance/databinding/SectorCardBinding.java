/*
 * Binds a sector card: a clickable header with a title and a non-scrolling list of sector rows. A
 * SectorHeaderClickListener is wrapped in a reusable SectorCardClickListener for the header area.
 * A SectorListViewModel supplies the title through displayConfig, and its observable sectorItems
 * list feeds the list adapter. Bits 0x1 (list contents changed), 0x2 (handler), 0x4 (view model)
 * and 0x8 (full refresh) combine into masks. Mask 0xa drives the click listener, 0xc the title and
 * 0xd the list, so each change reruns only the blocks that depend on it.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.market.stock.BaseStockCard;
import com.talvidor.finance.market.stock.sectorcard.SectorCardAdapter;
import com.talvidor.finance.market.stock.sectorcard.SectorHeaderClickListener;
import com.talvidor.finance.market.stock.sectorcard.SectorItemViewModel;
import com.talvidor.finance.market.stock.sectorcard.SectorListViewModel;

public class SectorCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final CardView card;
    public final LinearLayout clickArea;
    public final TextView titleText;
    public final ScrollDisabledRecyclerView sectorList;
    // variables
    private SectorHeaderClickListener clickHandler;
    private SectorListViewModel viewModel;
    // listeners
    private SectorCardClickListener clickListener;
    private long dirtyFlags = -1L;

    public SectorCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used as slot 0 for the view model's sector list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.clickArea = (LinearLayout) bindings[1];
        this.clickArea.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.sectorList = (ScrollDisabledRecyclerView) bindings[3];
        this.sectorList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of all three masks, so a full refresh rebinds the click listener, the
            // title and the list.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 33 sets the header handler, id 32 sets the view model, and any other id returns
        // false. A value of the wrong type makes its cast throw.
        switch (variableId) {
            case 33 :
                setClickHandler((SectorHeaderClickListener) variable);
                break;
            case 32 :
                setViewModel((SectorListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickHandler(SectorHeaderClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x2 is in mask 0xa only, so a new handler touches just the header's click
            // listener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public SectorHeaderClickListener getClickHandler() {
        return clickHandler;
    }

    public void setViewModel(SectorListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 matches masks 0xc and 0xd, so the title and the list are rebound, and slot 0
            // moves to the new model's list.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public SectorListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object obj, int branch
    ) {
        // Slot 0 is the sectorItems list registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onSectorsChanged((android.databinding.ObservableArrayList<SectorItemViewModel>) obj, branch);
        }
        return false;
    }
    private boolean onSectorsChanged(android.databinding.ObservableArrayList<SectorItemViewModel> Sectors, int branch) {
        // Branch 0 sets bit 0x1, which appears only in mask 0xd, so changes to the list's contents
        // rebind the list but not the title or the click listener.
        switch (branch) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change during binding is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectorHeaderClickListener clickHandler = this.clickHandler;
        java.lang.String titleTextAndroidTextWithDisplayConfigTitle = null;
        android.databinding.ObservableArrayList<SectorItemViewModel> viewModelSectorItems = null;
        SectorCardClickListener clickHandlerAndroidViewOnClick = null;
        BaseStockCard.DisplayConfig viewModelDisplayConfig = null;
        SectorListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xaL) != 0) {

                // A null handler leaves the local listener null, so the setOnClickListener call
                // below clears any earlier listener on the header.
                if (clickHandler != null) {
                    if (clickListener == null) {
                            clickListener = new SectorCardClickListener();
                    }
                        clickHandlerAndroidViewOnClick = clickListener.withHandler(clickHandler);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.sectorItems
                    viewModelSectorItems = viewModel.sectorItems;
                }
                // Runs even when the list is null, so slot 0 always follows the current view
                // model's list.
                updateRegistration(0, viewModelSectorItems);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayConfig
                    viewModelDisplayConfig = viewModel.displayConfig;
                }


                // A null view model or a null display config leaves the title null.
                if (viewModelDisplayConfig != null) {
                    // read viewModel.displayConfig.title
                    titleTextAndroidTextWithDisplayConfigTitle = viewModelDisplayConfig.title;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.clickArea.setOnClickListener(clickHandlerAndroidViewOnClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAndroidTextWithDisplayConfigTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The adapter helper receives the current list, which is null when no view model is
            // set.
            SectorCardAdapter.bindSectorCardRecycler(this.sectorList, viewModelSectorItems);
        }
    }


    public static SectorCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SectorCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SectorCardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.market_sector_card, root, attachToRoot, bindingComponent);
    }
    public static SectorCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SectorCardBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.market_sector_card, null, false), bindingComponent);
    }
    public static SectorCardBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SectorCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for the sector card layout is accepted, and others throw a
        // RuntimeException naming their tag.
        if (!"layout/market_sector_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SectorCardBinding(bindingComponent, view);
    }
    /**
     * Forwards header clicks to the stored handler. withHandler returns null for a null handler,
     * so in that case no listener is installed on the header.
     */
    public static class SectorCardClickListener implements android.view.View.OnClickListener{
        private SectorHeaderClickListener handler;
        public SectorCardClickListener withHandler(SectorHeaderClickListener handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.handler.onClick(arg0); 
        }
    }
}
