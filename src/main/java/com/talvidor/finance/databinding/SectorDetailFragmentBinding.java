/*
 * Binds the sector detail screen to a SectorDetailViewModel and a SectorDetailPresenter, and
 * passes the current sector to an included summary card binding. Setters and observable callbacks
 * only set bits in mDirtyFlags under this object's lock and request a rebind. executeBindings then
 * takes and clears those bits, rereads only the view-model values whose bits are set, re-registers
 * their observables and writes the results into the views. Bits 0x1 to 0x8 mark the four observed
 * fields, 0x10 the click handler, 0x20 the view model and 0x40 a full rebind. The static inflate
 * and bind methods create instances, and bind rejects a root whose tag does not name this layout.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;

public class SectorDetailFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray ID_MAP;
    static {
        // Sized for the 11 binding slots. The view in slot 2 contains the include of
        // market_sector_summary_card, and that include's binding object is placed in slot 7.
        INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(2, new String[] {"market_sector_summary_card"},
            new int[] {7}, new int[] {R.layout.market_sector_summary_card});
        // These views are found only by id, not by a binding tag, and go into slots 8 to 10. For
        // that reason the constructor never calls setTag(null) on them.
        ID_MAP = new android.util.SparseIntArray();
        ID_MAP.put(R.id.stock_action_bar, 8);
        ID_MAP.put(R.id.back_id, 9);
        ID_MAP.put(R.id.swipe_refresh_layout_id, 10);
    }
    // views
    public final android.widget.TextView sortDescLabel;
    /**
     * Filled from id-mapped slot 9 and exposed to callers only; executeBindings never writes to
     * it.
     */
    public final com.talvidor.finance.views.TintableImageView backButton;
    /**
     * Its click listener is the shared SectorDetailClickListener. The listener is rebuilt when the
     * handler changes or on a full rebind.
     */
    public final android.widget.LinearLayout sectorRow;
    /**
     * Visible unless sortOrder holds ASC, so it shows by default when there is no view model.
     */
    public final android.widget.TextView sortAscLabel;
    /**
     * Receives the tickers, the filter text and the click handler through
     * ListTickerAdapter.setupListView whenever bit 0x2, 0x10, 0x20 or 0x40 is set.
     */
    public final com.talvidor.finance.market.common.ScrollDisabledRecyclerView sectorRecyclerView;
    public final android.widget.LinearLayout stockActionBar;
    /**
     * Filled from id-mapped slot 10 and left untouched by executeBindings.
     */
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    private final android.widget.LinearLayout titleRow;
    /**
     * Its text comes from viewModel.sectorName and is set to null when that field or the view
     * model is missing.
     */
    private final android.widget.TextView sectorTitle;
    private final android.widget.LinearLayout sortRow;
    /**
     * Binding of the included card. executeBindings hands it the sector and then flushes it, and
     * invalidateAll and hasPendingBindings both pass through to it.
     */
    private final com.talvidor.finance.databinding.MarketSectorSummaryCardBinding sectorSummaryCard;
    // variables
    private com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailPresenter sectorClickHandler;
    /**
     * May be null. Every read in executeBindings is guarded, so a null model leaves the
     * observables null and the derived values at their defaults.
     */
    private com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailViewModel viewModel;
    // OnClickListener
    private com.talvidor.finance.databinding.SectorDetailFragmentBinding.SectorDetailClickListener mClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;
    
    /**
     * Expects a root inflated from fragment_sector_detail. It resolves every slot once and then
     * schedules the first full bind through invalidateAll.
     */
    public SectorDetailFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots used by updateRegistration, ids 0 to 3.
        super(bindingComponent, root, 4);
        // Walks the view tree once and fills an 11-element array: tagged views at 0 to 6, the
        // included card at 7 and id-mapped views at 8 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, INCLUDES, ID_MAP);
        this.sortDescLabel = ((android.widget.TextView) bindings[5]);
        // A tagged view has its layout tag cleared once it has been resolved. Id-mapped views such
        // as backButton were never tagged and are left alone.
        this.sortDescLabel.setTag(null);
        this.backButton = ((com.talvidor.finance.views.TintableImageView) bindings[9]);
        this.sectorRow = ((android.widget.LinearLayout) bindings[3]);
        this.sectorRow.setTag(null);
        this.sortAscLabel = ((android.widget.TextView) bindings[4]);
        this.sortAscLabel.setTag(null);
        this.titleRow = ((android.widget.LinearLayout) bindings[0]);
        this.titleRow.setTag(null);
        this.sectorTitle = ((android.widget.TextView) bindings[1]);
        this.sectorTitle.setTag(null);
        this.sortRow = ((android.widget.LinearLayout) bindings[2]);
        this.sortRow.setTag(null);
        this.sectorSummaryCard = ((com.talvidor.finance.databinding.MarketSectorSummaryCardBinding) bindings[7]);
        this.sectorRecyclerView = ((com.talvidor.finance.market.common.ScrollDisabledRecyclerView) bindings[6]);
        this.sectorRecyclerView.setTag(null);
        this.stockActionBar = ((android.widget.LinearLayout) bindings[8]);
        this.swipeRefreshLayout = ((android.support.v4.widget.SwipeRefreshLayout) bindings[10]);
        // Associates this binding with the root view so it can be recovered from the view later.
        setRootTag(root);
        // Replaces the initial -1 flag value with just the full-rebind bit and requests the first
        // pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites the flags rather than ORing into them. 0x40 alone is
                // enough, because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        // Also invalidates the included card, so its own values are rebuilt the next time it
        // executes its pending bindings.
        sectorSummaryCard.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Returns true while either this binding or the included card has changes that have not
        // yet been applied.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sectorSummaryCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 34 and 35 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, and nothing changes.
        boolean variableSet = true;
        if (34 == variableId) {
            // The cast throws ClassCastException if an object of another type arrives under this
            // id.
            setViewModel((com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailViewModel) variable);
        }
        else if (35 == variableId) {
            setSectorClickHandler((com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the handler sets bit 0x10. That bit reruns the click-listener block and the list
     * setup, because setupListView also takes the handler.
     */
    public void setSectorClickHandler(com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailPresenter sectorClickHandler) {
        this.sectorClickHandler = sectorClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailPresenter getSectorClickHandler() {
        return sectorClickHandler;
    }
    /**
     * Sets bit 0x20, which is part of every value mask, even when the new value is the same object
     * or null. As a result, all four observables are reread and re-registered on the next pass.
     */
    public void setViewModel(com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Called when a registered observable reports a change. Returning true tells the base class
     * that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the order of the updateRegistration(index, observable) calls in executeBindings(): 0 sortOrder,
        // 1 tickers, 2 sector, 3 sectorName.
        switch (localFieldId) {
            case 0 :
                return onChangeSortOrder((android.databinding.ObservableField<com.talvidor.finance.market.common.SortOrder>) object, fieldId);
            case 1 :
                return onChangeSectorList((android.databinding.ObservableArrayList<com.talvidor.finance.market.common.list.TickerItem>) object, fieldId);
            case 2 :
                return onChangeSector((android.databinding.ObservableField<com.talvidor.finance.networkapi.beans.MarketSector>) object, fieldId);
            case 3 :
                return onChangeTitle((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the observable as a whole, sets bit 0x1. Any other property id is
     * ignored and returns false.
     */
    private boolean onChangeSortOrder(android.databinding.ObservableField<com.talvidor.finance.market.common.SortOrder> SortOrder, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * A change reported with fieldId 0 sets bit 0x2. The next pass then rereads viewModel.tickers
     * and reruns setupListView.
     */
    private boolean onChangeSectorList(android.databinding.ObservableArrayList<com.talvidor.finance.market.common.list.TickerItem> SectorList, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x4 limits the next pass to rereading sector and handing it to the summary card.
     */
    private boolean onChangeSector(android.databinding.ObservableField<com.talvidor.finance.networkapi.beans.MarketSector> Sector, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only the title text, which is read from sectorName.
     */
    private boolean onChangeTitle(android.databinding.ObservableField<String> Title, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Every value is computed first and the views are written afterwards. Each write is guarded by
     * the same mask that produced its value, so a view is touched only when one of its inputs was
     * flagged.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset in one locked step. A change that arrives during the
        // pass therefore sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvidor.finance.databinding.SectorDetailFragmentBinding.SectorDetailClickListener sectorClickandroidViewViewOnClickListener = null;
        // The handler and the view model are copied to locals once, so a setter running on another
        // thread cannot swap them halfway through a pass.
        com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailPresenter sectorClickHandler = this.sectorClickHandler;
        android.databinding.ObservableField<com.talvidor.finance.market.common.SortOrder> viewModelSortOrder = null;
        android.databinding.ObservableArrayList<com.talvidor.finance.market.common.list.TickerItem> viewModelTickers = null;
        com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailViewModel viewModel = this.viewModel;
        int sortOrderSortAscLabelAndroidViewVisibilityInt8Int0 = 0;
        android.databinding.ObservableField<com.talvidor.finance.networkapi.beans.MarketSector> viewModelSector = null;
        int sortOrderSortDescLabelAndroidViewVisibilityInt0Int8 = 0;
        com.talvidor.finance.networkapi.beans.MarketSector viewModelSectorGet = null;
        String viewModelFilterText = null;
        android.databinding.ObservableField<String> viewModelSectorName = null;
        String viewModelSectorNameGet = null;
        boolean viewModelSortOrderGetViewModelSortOrderGetDESC = false;
        com.talvidor.finance.market.common.SortOrder viewModelSortOrderGet = null;
        boolean viewModelSortOrderGetViewModelSortOrderGetASC = false;

        // 0x7f covers all seven source bits. The click-listener block below is tested separately
        // with its own mask.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Mask 0x61 is set when sortOrder changed (0x1), the view model was replaced
                // (0x20) or a full rebind is due (0x40).
                if ((dirtyFlags & 0x61L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.sortOrder
                            viewModelSortOrder = viewModel.sortOrder;
                        }
                        // Attaches slot 0 to the current sortOrder observable, or passes null when
                        // there is no view model. Later changes then arrive in onFieldChange with
                        // localFieldId 0.
                        updateRegistration(0, viewModelSortOrder);


                        if(viewModelSortOrder != null) {
                            // read viewModel.sortOrder.get()
                            viewModelSortOrderGet = viewModelSortOrder.get();
                        }


                        // read (viewModel.sortOrder.get()) != (SortOrder.DESC)
                        viewModelSortOrderGetViewModelSortOrderGetDESC = (viewModelSortOrderGet) != (com.talvidor.finance.market.common.SortOrder.DESC);
                        // read (viewModel.sortOrder.get()) != (SortOrder.ASC)
                        viewModelSortOrderGetViewModelSortOrderGetASC = (viewModelSortOrderGet) != (com.talvidor.finance.market.common.SortOrder.ASC);
                        if((dirtyFlags & 0x61L) != 0) {
                            if(viewModelSortOrderGetViewModelSortOrderGetDESC) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        if((dirtyFlags & 0x61L) != 0) {
                            if(viewModelSortOrderGetViewModelSortOrderGetASC) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }

                        // read (viewModel.sortOrder.get()) != (SortOrder.DESC) ? View.VISIBLE : View.GONE
                        sortOrderSortDescLabelAndroidViewVisibilityInt0Int8 = ((viewModelSortOrderGetViewModelSortOrderGetDESC) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read (viewModel.sortOrder.get()) != (SortOrder.ASC) ? View.VISIBLE : View.GONE
                        sortOrderSortAscLabelAndroidViewVisibilityInt8Int0 = ((viewModelSortOrderGetViewModelSortOrderGetASC) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0x72 adds the handler bit 0x10 to the ticker bit 0x2. filterText is read as
                // a plain value and never registered, so a change to it alone does not trigger
                // this block.
                if ((dirtyFlags & 0x72L) != 0) {


                        if(viewModel != null) {
                            // read viewModel.tickers
                            viewModelTickers = viewModel.tickers;
                            // read viewModel.filterText
                            viewModelFilterText = viewModel.filterText;
                        }
                        // Slot 1 follows the ticker list, and its change reports reach
                        // onChangeSectorList.
                        updateRegistration(1, viewModelTickers);
                }
                // Mask 0x64 is set when sector changed, the view model was replaced or a full
                // rebind is due.
                if ((dirtyFlags & 0x64L) != 0) {


                        if(viewModel != null) {
                            // read viewModel.sector
                            viewModelSector = viewModel.sector;
                        }
                        // Registers slot 2. With a null view model or a null observable,
                        // viewModelSectorGet stays null, and null is what the summary card
                        // receives.
                        updateRegistration(2, viewModelSector);


                        if(viewModelSector != null) {
                            // read viewModel.sector.get()
                            viewModelSectorGet = viewModelSector.get();
                        }
                }
                // Mask 0x68 refreshes the title. A null view model or a null observable makes the
                // title text null.
                if ((dirtyFlags & 0x68L) != 0) {


                        if(viewModel != null) {
                            // read viewModel.sectorName
                            viewModelSectorName = viewModel.sectorName;
                        }
                        updateRegistration(3, viewModelSectorName);


                        if(viewModelSectorName != null) {
                            // read viewModel.sectorName.get()
                            viewModelSectorNameGet = viewModelSectorName.get();
                        }
                }
        }
        // Mask 0x50 is set when the handler was replaced or a full rebind is due. Replacing only
        // the view model does not rebuild the listener.
        if ((dirtyFlags & 0x50L) != 0) {

                // Without a handler the local listener stays null, so the row's click listener is
                // cleared below.
                if (sectorClickHandler != null) {
                    // The listener object is created once and reused, and init only swaps the
                    // presenter it forwards to.
                    if (mClickListener == null) {
                        mClickListener = new com.talvidor.finance.databinding.SectorDetailFragmentBinding.SectorDetailClickListener();
                    }
                    sectorClickandroidViewViewOnClickListener = mClickListener.init(sectorClickHandler);
                }
        }
        // Example: sortOrder holding DESC hides sortDescLabel and shows sortAscLabel, and ASC does
        // the reverse. A null view model or a null value leaves both labels visible, because null
        // differs from both constants.
        if ((dirtyFlags & 0x61L) != 0) {

                this.sortDescLabel.setVisibility(sortOrderSortDescLabelAndroidViewVisibilityInt0Int8);
                this.sortAscLabel.setVisibility(sortOrderSortAscLabelAndroidViewVisibilityInt8Int0);
        }
        if ((dirtyFlags & 0x50L) != 0) {

                this.sectorRow.setOnClickListener(sectorClickandroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                // sectorNameGet is null whenever sectorName or the view model is missing, which
                // leaves the title with no text.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.sectorTitle, viewModelSectorNameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

                // The sector is pushed into the included binding, which is flushed at the end of
                // this pass.
                this.sectorSummaryCard.setSector(viewModelSectorGet);
        }
        if ((dirtyFlags & 0x72L) != 0) {

                // Runs whenever the list, the handler or the view model is flagged. With a null
                // view model it receives a null list and null filter text.
                com.talvidor.finance.market.common.list.ListTickerAdapter.setupListView(this.sectorRecyclerView, viewModelTickers, sectorClickHandler, viewModelFilterText);
        }
        // Flushes the included card immediately, so its pending changes are applied in the same
        // pass as this layout.
        sectorSummaryCard.executePendingBindings();
    }
    /**
     * Inflates fragment_sector_detail through DataBindingUtil with the default binding component.
     * attachToRoot has its usual LayoutInflater meaning.
     */
    public static SectorDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SectorDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SectorDetailFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.fragment_sector_detail, root, attachToRoot, bindingComponent);
    }
    public static SectorDetailFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SectorDetailFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is built detached before bind checks its tag.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_sector_detail, null, false), bindingComponent);
    }
    public static SectorDetailFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SectorDetailFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root that does not carry this layout's tag, including an untagged one, causes a
        // RuntimeException that reports the tag found.
        if (!"layout/fragment_sector_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SectorDetailFragmentBinding(bindingComponent, view);
    }
    /**
     * A reusable OnClickListener that forwards each click to the presenter set by init.
     */
    public static class SectorDetailClickListener implements android.view.View.OnClickListener{
        private com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailPresenter value;
        /**
         * Returns null for a null presenter, so a caller clears a view's listener instead of
         * installing one that has nothing to forward to.
         */
        public SectorDetailClickListener init(com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged. executeBindings only installs this object after
            // init has received a non-null presenter.
            this.value.onClick(arg0);
        }
    }
}
