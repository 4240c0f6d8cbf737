/*
 * Fills one sector summary row from an AreaSector: an icon chosen by the sector code, the name,
 * and the up, flat and down counts as text. setSector sets bit 0x1 and a full refresh sets 0x4.
 * executeBindings copies the sector's five fields when either bit is set, and applies fixed text
 * colors to the up and down counts only on a full refresh. setVariable accepts a handler variable
 * but stores it nowhere.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.AreaSector;

public class SectorSummaryItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Row data, read only in executeBindings and not watched for changes, so edits to its fields
     * show only after setSector or invalidateAll.
     */
    private AreaSector sector;

    /**
     * Bits in use: 0x1 when a sector is set and 0x4 for a full refresh. The value is -1 until the
     * constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView upNumberView;
    private final TextView flatNumberView;
    private final TextView downNumberView;

    public SectorSummaryItemBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots, because AreaSector is read as plain fields.
        super(bindingComponent, root, 0);
        // Six views in tag order: root, icon, name, then the up, flat and down counts. The casts
        // rely on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.iconView = ((ImageView) bindings[1]);
        this.iconView.setTag(null);
        this.nameView = ((TextView) bindings[2]);
        this.nameView.setTag(null);
        this.upNumberView = ((TextView) bindings[3]);
        this.upNumberView.setTag(null);
        this.flatNumberView = ((TextView) bindings[4]);
        this.flatNumberView.setTag(null);
        this.downNumberView = ((TextView) bindings[5]);
        this.downNumberView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of ORing. 0x4 falls inside both masks tested in
                // executeBindings, so a full refresh rewrites the text and the colors.
                dirtyFlags = 0x4L;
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
        // Id 24 goes to setSector, id 14 returns true without storing anything, and other ids
        // return false.
        boolean variableSet = true;
            switch(variableId) {
                case 24 :
                    setSector((AreaSector) variable);
                    break;
                case 14 :
                    // the handler variable is accepted but not bound to any view
                    break;
                default :
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    /**
     * Discards its argument, and getHandler below returns null whatever was passed here.
     */
    public void setHandler(AppSession Handler) {
    }

    public AppSession getHandler() {
        return null;
    }

    /**
     * Marks 0x1 on every call, even for the same object, so the row text and icon are rewritten
     * each time while the colors are left alone.
     */
    public void setSector(AreaSector Sector) {
        this.sector = Sector;
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public AreaSector getSector() {
        return sector;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AreaSector sector = this.sector;
        java.lang.String sectorSectorDownNumber = null;
        java.lang.String sectorSectorUpNumber = null;
        java.lang.String sectorSectorFlatNumber = null;
        java.lang.String sectorSectorCode = null;
        java.lang.String sectorSectorName = null;

        // When sector is null, all five strings stay null and are still written below, so the row
        // shows empty text instead of the previous sector's values.
        if ((dirtyFlags & 0x5L) != 0) {
                if (sector != null) {
                    // read sector.name
                    sectorSectorName = sector.name;
                    // read sector.code
                    sectorSectorCode = sector.code;
                    // read sector.flatNumber
                    sectorSectorFlatNumber = sector.flatNumber;
                    // read sector.upNumber
                    sectorSectorUpNumber = sector.upNumber;
                    // read sector.downNumber
                    sectorSectorDownNumber = sector.downNumber;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // The code string, not the name, selects the icon, and a null code is passed
                // through as is.
                CommonBindingAdapters.setRegionIconByCode(this.iconView, sectorSectorCode);
                TextViewBindingAdapter.setText(this.nameView, sectorSectorName);
                TextViewBindingAdapter.setText(this.upNumberView, sectorSectorUpNumber);
                TextViewBindingAdapter.setText(this.flatNumberView, sectorSectorFlatNumber);
                TextViewBindingAdapter.setText(this.downNumberView, sectorSectorDownNumber);
        }
        // Runs only on a full refresh, such as the constructor's, because the two colors don't
        // depend on the sector. The up count gets the argument "1", the down count gets "-1", and
        // the flat count gets no color call.
        if ((dirtyFlags & 0x4L) != 0) {
                CommonBindingAdapters.setTickerTextColor(this.upNumberView, "1");
                CommonBindingAdapters.setTickerTextColor(this.downNumberView, "-1");
        }
    }

    public static SectorSummaryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SectorSummaryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the same layout that bind checks for by its root tag.
        return (SectorSummaryItemBinding)DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.market_all_sectors_summary_recyclerview_item, root, attachToRoot, bindingComponent);
    }

    public static SectorSummaryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SectorSummaryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.market_all_sectors_summary_recyclerview_item, null, false), bindingComponent);
    }

    public static SectorSummaryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SectorSummaryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag doesn't match this layout's marker.
        if (!"layout/market_all_sectors_summary_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SectorSummaryItemBinding(bindingComponent, view);
    }
}
