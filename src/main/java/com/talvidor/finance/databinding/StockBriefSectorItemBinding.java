/*
 * Binds one sector row, showing a sector's name and change ratio and forwarding row clicks to a
 * SectorClickHandler. The two setters store a variable, mark its bit in dirtyFlags under a lock
 * and request a rebind. executeBindings later takes the pending bits and writes only the views
 * that depend on the changed variables. setVariable routes variables by ID to those setters. The
 * static inflate and bind methods create the binding, and bind rejects any view whose tag is not
 * this layout's tag.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.SectorList;
import com.talvidor.finance.stocks.summary.SectorClickHandler;

public class StockBriefSectorItemBinding extends ViewDataBinding {

    /**
     * Both are null, so the layout has no included layouts and no views found by ID alone; all
     * three views are located by their tags in mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final TextView changeRatioView;
    public final TextView nameView;
    private final LinearLayout rootLayout;
    // variables
    private SectorClickHandler summary;
    private SectorList sector;
    /**
     * Created on the first bind that has a summary, then reused, so repeated rebinds re-point one
     * listener object rather than allocating new ones.
     */
    private StockBriefSectorItemClickListener clickHandler;
    /**
     * Bit 0x1 marks summary, 0x2 marks sector and 0x8 marks a full refresh. Starting at -1L sets
     * every bit, so the first pass binds everything.
     */
    private long dirtyFlags = -1L;

    // getters
    public SectorClickHandler getSummary() {
        return summary;
    }
    public SectorList getSector() {
        return sector;
    }
    // setters
    public void setSummary(SectorClickHandler Summary) {
        // Views are not touched here. The change only reaches them when executeBindings runs for
        // the requested rebind, and notifyPropertyChanged(42) informs observers of variable ID 42,
        // the ID setVariable maps to this setter.
        this.summary = Summary;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setSector(SectorList Sector) {
        this.sector = Sector;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    // not bound to any view
    public void setAppSession(AppSession appSession) {
    }
    /**
     * The matching setter discards its argument, so this always returns null.
     */
    public AppSession getAppSession() {
        return null;
    }

    public StockBriefSectorItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped from root: index 0 is the root layout, 1 the name text and 2 the
        // change ratio text. Each tag is cleared once the view has been captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.changeRatioView = (TextView) bindings[2];
        this.changeRatioView.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first rebind covers both variables even before either setter runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits, but 0x8 is inside both masks used in
                // executeBindings, so every view is still rewritten.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter that has not yet been bound, counts as
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // ID 14 is accepted and ignored but still returns true, 24 goes to setSector and 42 to
        // setSummary. An unknown ID returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        switch(variableId) {
            case 14 :
                break;
            case 24 :
                setSector((SectorList) variable);
                break;
            case 42 :
                setSummary((SectorClickHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (the count passed to super is 0), so
        // there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setter that runs during
            // this pass sets its bit again for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String sectorName = null;
        SectorClickHandler summary = this.summary;
        int summaryChangeColor = 0;
        String sectorChangeRatio = null;
        SectorList sector = this.sector;
        StockBriefSectorItemClickListener summaryOnClickListener = null;

        // Mask 0x9 means the summary changed or a full refresh is due. For example, after only
        // setSector the flags are 0x2 and 0x2 & 0x9 is 0, so the color and listener are left
        // alone.
        if ((dirtyFlags & 0x9L) != 0 && summary != null) {
                // read summary.changeColor
                summaryChangeColor = summary.changeColor();

                if (clickHandler == null) {
                    clickHandler = new StockBriefSectorItemClickListener();
                }
                summaryOnClickListener = clickHandler.setValue(summary);
        }
        // Mask 0xa means the sector changed or a full refresh is due. A null sector leaves both
        // strings null, and those nulls are then written to the views.
        if ((dirtyFlags & 0xaL) != 0) {
                if (sector != null) {
                    // read sector.name
                    sectorName = sector.name;
                    // read sector.changeRatio
                    sectorChangeRatio = sector.changeRatio;
                }
        }
        // When summary is null this still runs, clearing the row's click listener and setting the
        // text color to 0.
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setOnClickListener(summaryOnClickListener);
            this.changeRatioView.setTextColor(summaryChangeColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.nameView, sectorName);
            CommonBindingAdapters.setChangeRatioWithoutBackground(this.changeRatioView, sectorChangeRatio);
        }
    }
    // Listener Stub Implementations
    public static class StockBriefSectorItemClickListener implements View.OnClickListener {
        private SectorClickHandler summary;
        public StockBriefSectorItemClickListener setValue(SectorClickHandler value) {
            this.summary = value;
            // Returning null for a null handler lets executeBindings pass null to
            // setOnClickListener and remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // No null check is needed here, because this listener is only attached after setValue
            // was given a non-null handler.
            this.summary.onClick(view);
        }
    }
    public static StockBriefSectorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static StockBriefSectorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which builds this binding for the layout and
        // attaches it to root when attachToRoot is true.
        return (StockBriefSectorItemBinding) DataBindingUtil.inflate(inflater, R.layout.stock_brief_sector_item, root, attachToRoot, bindingComponent);
    }
    public static StockBriefSectorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static StockBriefSectorItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated unattached, and bind then checks its tag before the binding is
        // built.
        return bind(inflater.inflate(R.layout.stock_brief_sector_item, null, false), bindingComponent);
    }
    public static StockBriefSectorItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StockBriefSectorItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag names this layout. A view from any other layout, or with no tag, fails here
        // with a RuntimeException.
        if (!"layout/stock_brief_sector_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StockBriefSectorItemBinding(bindingComponent, view);
    }
}
