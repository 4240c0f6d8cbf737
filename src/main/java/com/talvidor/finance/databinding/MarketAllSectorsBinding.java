/*
 * Binds the all-sectors market screen to an AllSectorsViewModel and a BackClickListener presenter.
 * Setting either variable, or a change in one of the three observables the view model exposes
 * (area sector list, sort order, market sector list), sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears those bits and updates only the views whose
 * mask matches. The two recycler views are filled through the adapters' static init methods, and
 * the sort arrows are shown or hidden from the sort order. The back button forwards clicks to the
 * presenter through one reused SectorClickListener. Instances come from the inflate and bind
 * factories, which check the root view's layout tag.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableArrayList;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.market.common.SortOrder;
import com.talvidor.finance.market.stock.sectorcard.allsectors.AllSectorsViewModel;
import com.talvidor.finance.market.stock.sectorcard.allsectors.AreaSectorAdapter;
import com.talvidor.finance.market.stock.sectorcard.allsectors.BackClickListener;
import com.talvidor.finance.market.stock.sectorcard.allsectors.MarketSectorAdapter;
import com.talvidor.finance.networkapi.beans.AreaSector;
import com.talvidor.finance.networkapi.beans.MarketSector;
import com.talvidor.finance.utils.loadmore.InteractiveScrollView;
import com.talvidor.finance.views.TintableImageView;

public class MarketAllSectorsBinding extends ViewDataBinding {

    private static final IncludedLayouts bindingComponent = null;

    /**
     * Maps ids of views that have no binding expression to their slot in the array from
     * mapBindings; the bound views take slots 0 to 5, so this table starts at 6.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.all_sectors_action_bar, 6);
        viewIdIndexes.put(R.id.action_bar_title, 7);
        viewIdIndexes.put(R.id.swipe_refresh_id, 8);
        viewIdIndexes.put(R.id.all_sectors_scrollview, 9);
        viewIdIndexes.put(R.id.region_selection_customized_spinner, 10);
        viewIdIndexes.put(R.id.region_text, 11);
        viewIdIndexes.put(R.id.order_id, 12);
    }

    /**
     * Bit set of pending work: 1 area list, 2 sort order, 4 market list, 8 presenter, 16 view
     * model, 64 full rebind. It starts with every bit set, and the constructor's invalidateAll
     * narrows it to 64.
     */
    private long dirtyFlags = -1;

    public final TextView actionBarTitle;

    public final LinearLayout actionBar;

    public final ScrollDisabledRecyclerView marketSectorList;

    public final ScrollDisabledRecyclerView areaSectorList;

    public final InteractiveScrollView scrollView;

    public final TextView sortUpIcon;

    public final TintableImageView backButton;

    public final TextView sortDownIcon;

    public final LinearLayout orderLayout;

    public final LinearLayout regionSpinner;

    public final TextView regionText;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private BackClickListener presenter;

    /**
     * Created the first time a presenter is bound and reused afterwards; later binds only re-point
     * it at the current presenter.
     */
    private SectorClickListener clickListener;

    private AllSectorsViewModel sectorCardData;

    private final LinearLayout headerLayout;

    public MarketAllSectorsBinding(DataBindingComponent dataBindingComponent, View view) {
        // 3 is the number of observable slots this binding can watch, matching the three cases in
        // onFieldChange.
        super(dataBindingComponent, view, 3);
        // 13 slots: indexes 0 to 5 hold views with bindings, and 6 to 12 come from viewIdIndexes.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 13, bindingComponent, viewIdIndexes);
        this.actionBarTitle = (TextView) bindings[7];
        this.actionBar = (LinearLayout) bindings[6];
        this.marketSectorList = (ScrollDisabledRecyclerView) bindings[5];
        this.marketSectorList.setTag((Object) null);
        this.areaSectorList = (ScrollDisabledRecyclerView) bindings[2];
        this.areaSectorList.setTag((Object) null);
        this.scrollView = (InteractiveScrollView) bindings[9];
        this.sortUpIcon = (TextView) bindings[4];
        this.sortUpIcon.setTag((Object) null);
        this.backButton = (TintableImageView) bindings[1];
        this.backButton.setTag((Object) null);
        this.sortDownIcon = (TextView) bindings[3];
        this.sortDownIcon.setTag((Object) null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag((Object) null);
        this.orderLayout = (LinearLayout) bindings[12];
        this.regionSpinner = (LinearLayout) bindings[10];
        this.regionText = (TextView) bindings[11];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[8];
        setRootTag(view);
        // Schedules the first full bind, so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is a bit that every mask in executeBindings contains, so the next pass redoes all
            // bindings and re-registers all three observables.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings still has work to do.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id so the caller can tell the variable was not taken. Ids
        // 24 and 42 go through the typed setters, so their dirty bit and change notification are
        // applied.
        boolean variableSet = true;
        if (14 == variableId) {
            // accepted, but not stored by this layout
        } else if (24 == variableId) {
            setSectorCardData((AllSectorsViewModel) variable);
        } else if (42 == variableId) {
            setPresenter((BackClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLifecycleOwner(AppSession lifecycleOwner) {
    }

    public AppSession getLifecycleOwner() {
        return null;
    }

    public void setPresenter(BackClickListener presenter) {
        this.presenter = presenter;
        // Bit 8 on its own only reruns the back-button listener step (mask 72).
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public BackClickListener getPresenter() {
        return this.presenter;
    }

    public void setSectorCardData(AllSectorsViewModel sectorCardData) {
        this.sectorCardData = sectorCardData;
        synchronized (this) {
            // Bit 16 is part of masks 81, 82 and 84. A new view model therefore makes both lists
            // and the sort arrows re-read, and moves all three registrations to the new model's
            // observables.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public AllSectorsViewModel getSectorCardData() {
        return this.sectorCardData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 area list, 1
        // sort order, 2 market list. A true return means a dirty bit was set and a rebind is due.
        switch (localFieldId) {
            case 0:
                return onChangeAreaSectors((ObservableArrayList<AreaSector>) object, fieldId);
            case 1:
                return onChangeSortOrder((ObservableField<SortOrder>) object, fieldId);
            case 2:
                return onChangeMarketSectors((ObservableArrayList<MarketSector>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAreaSectors(ObservableArrayList<AreaSector> AreaSectors, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the observable dirty; any other field id returns false and
            // schedules nothing. The other two handlers follow the same rule.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSortOrder(ObservableField<SortOrder> SortOrder, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeMarketSectors(ObservableArrayList<MarketSector> MarketSectors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BackClickListener presenter = this.presenter;
        AllSectorsViewModel sectorCardData = this.sectorCardData;
        ObservableArrayList<MarketSector> sectorCardDataMarketSectors = null;
        SectorClickListener boundListener = null;
        // Mask 72 means presenter (8) or full rebind (64). With no presenter, boundListener stays
        // null and the back button later receives a null listener.
        if ((dirtyFlags & 72) != 0 && presenter != null) {
            SectorClickListener listener;
            if (this.clickListener == null) {
                listener = new SectorClickListener();
                this.clickListener = listener;
            } else {
                listener = this.clickListener;
            }
            boundListener = listener.bindSector(presenter);
        }
        int sortUpVisibility = 0;
        int sortDownVisibility = 0;
        ObservableArrayList<AreaSector> sectorCardDataAreaSectors = null;
        // Mask 87 covers bits 1, 2, 4, 16 and 64; each inner block narrows it to the one
        // observable it reads.
        if ((dirtyFlags & 87) != 0) {
            if ((dirtyFlags & 81) != 0) {
                if (sectorCardData != null) {
                    sectorCardDataAreaSectors = sectorCardData.areaSectors;
                }
                // Moves slot 0 to the current list, or to null when there is no view model, so
                // onFieldChange case 0 follows the list that is on screen.
                updateRegistration(0, sectorCardDataAreaSectors);
            }
            if ((dirtyFlags & 82) != 0) {
                ObservableField<SortOrder> sectorCardDataSortOrder = null;
                if (sectorCardData != null) {
                    sectorCardDataSortOrder = sectorCardData.sortOrder;
                }
                updateRegistration(1, sectorCardDataSortOrder);
                SortOrder sortOrderValue = null;
                if (sectorCardDataSortOrder != null) {
                    sortOrderValue = sectorCardDataSortOrder.get();
                }
                // A null sort order is neither ASC nor DESC, so both flags are true and both
                // arrows stay visible.
                boolean notAscending = sortOrderValue != SortOrder.ASC;
                boolean notDescending = sortOrderValue != SortOrder.DESC;
                if ((dirtyFlags & 82) != 0) {
                    if (notAscending) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if ((dirtyFlags & 82) != 0) {
                    if (notDescending) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. Example: ASC makes notAscending false, so
                // the down arrow is gone and the up arrow is shown; DESC is the mirror case.
                sortDownVisibility = notAscending ? 0 : 8;
                sortUpVisibility = notDescending ? 0 : 8;
            }
            if ((dirtyFlags & 84) != 0) {
                if (sectorCardData != null) {
                    sectorCardDataMarketSectors = sectorCardData.marketSectors;
                }
                updateRegistration(2, sectorCardDataMarketSectors);
            }
        }
        if ((dirtyFlags & 84) != 0) {
            // Runs when the market list reference changed, when the view model changed, or on a
            // full rebind; a null list is passed on as is.
            MarketSectorAdapter.initMarketSectorsRecyclerView(this.marketSectorList, sectorCardDataMarketSectors);
        }
        if ((dirtyFlags & 81) != 0) {
            AreaSectorAdapter.initAreaSectorsRecyclerView(this.areaSectorList, sectorCardDataAreaSectors);
        }
        if ((dirtyFlags & 82) != 0) {
            this.sortUpIcon.setVisibility(sortUpVisibility);
            this.sortDownIcon.setVisibility(sortDownVisibility);
        }
        if ((dirtyFlags & 72) != 0) {
            this.backButton.setOnClickListener(boundListener);
        }
    }

    /**
     * Overloads without a component use the default DataBindingComponent; those with a root let
     * DataBindingUtil attach the view and create the binding.
     */
    public static MarketAllSectorsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MarketAllSectorsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MarketAllSectorsBinding) DataBindingUtil.inflate(inflater, R.layout.market_all_sectors, root, attachToRoot, bindingComponent);
    }

    public static MarketAllSectorsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MarketAllSectorsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root view to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.market_all_sectors, null, false), bindingComponent);
    }

    public static MarketAllSectorsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MarketAllSectorsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag names the layout; any other view, including one with no tag, is rejected
        // with a RuntimeException.
        if (!"layout/market_all_sectors_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketAllSectorsBinding(bindingComponent, view);
    }

    /**
     * Click adapter that forwards the back button's clicks to the presenter supplied by
     * executeBindings.
     */
    public static class SectorClickListener implements View.OnClickListener {

        private BackClickListener sector;

        public SectorClickListener bindSector(BackClickListener sector) {
            this.sector = sector;
            // Returns null for a null presenter, so the button gets no listener rather than one
            // with no target.
            return sector == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Relies on bindSector having set a non-null target; executeBindings installs this
            // listener only when bindSector returned it.
            this.sector.onClick(view);
        }
    }
}
