/*
 * Binds one row of the all-sectors market list to a MarketSector bean. The row has a single plain
 * variable and observes nothing, so a rebind happens only when setSector or invalidateAll sets a
 * dirty bit. executeBindings then copies the sector's fields and hands them to shared binding
 * helpers for the flag icon, name, change ratio and the up/flat/down trend bar. Instances come
 * from the inflate and bind factories, which check the root view's layout tag.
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
import com.talvidor.finance.R;
import com.talvidor.finance.market.stock.sectorcard.SectorItemViewModel;
import com.talvidor.finance.networkapi.beans.MarketSector;

public class MarketSectorItemBinding extends ViewDataBinding {

    private static final IncludedLayouts bindingComponent = null;

    /**
     * Null because every bound view in this row is found through its binding tag, not by id.
     */
    private static final SparseIntArray viewIdIndexes = null;

    /**
     * Bit 1 means a new sector and bit 2 a full rebind; executeBindings reacts to either one (mask
     * 3).
     */
    private long dirtyFlags = -1;

    public final LinearLayout trendLayout;

    private MarketSector sector;

    private final LinearLayout rootLayout;

    private final ImageView countryFlag;

    private final TextView nameText;

    private final TextView changeRatioText;

    public MarketSectorItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // 0 observable slots, which is why onFieldChange never has anything to handle.
        super(dataBindingComponent, view, 0);
        // 5 slots, all filled from tagged views in the row.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 5, bindingComponent, viewIdIndexes);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.countryFlag = (ImageView) bindings[1];
        this.countryFlag.setTag((Object) null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag((Object) null);
        this.changeRatioText = (TextView) bindings[4];
        this.changeRatioText.setTag((Object) null);
        this.trendLayout = (LinearLayout) bindings[3];
        this.trendLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 sets only the full-rebind bit; either bit passes mask 3, so all four views are
            // rewritten.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            setSector((MarketSector) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSector(MarketSector sector) {
        // Only the reference is stored here; the fields are read later in executeBindings, so the
        // values the bean holds at that pass are the ones shown.
        this.sector = sector;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public MarketSector getSector() {
        return this.sector;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no field change can concern this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String nameSector = null;
        String countryISOCodeSector = null;
        String changeRatioSector = null;
        int flatNumSector = 0;
        int upNumberSector = 0;
        int downNumberSector = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MarketSector sector = this.sector;
        if ((dirtyFlags & 3) != 0) {
            // With a null sector the strings stay null and the three counts stay 0. The row is
            // then cleared: no flag code, no name or ratio, and a trend bar built from 0, 0, 0.
            if (sector != null) {
                nameSector = sector.name;
                countryISOCodeSector = sector.countryISOCode;
                changeRatioSector = sector.changeRatio;
                flatNumSector = sector.flatNum;
                upNumberSector = sector.upNumber;
                downNumberSector = sector.downNumber;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // All four views are written together; there is no per-field bit, so any sector change
            // redraws the whole row.
            CommonBindingAdapters.setRegionIconByCode(this.countryFlag, countryISOCodeSector);
            TextViewBindingAdapter.setText(this.nameText, nameSector);
            CommonBindingAdapters.setChangeRatioWithoutBackground(this.changeRatioText, changeRatioSector);
            SectorItemViewModel.updateStockBar(this.trendLayout, upNumberSector, flatNumSector, downNumberSector);
        }
    }

    public static MarketSectorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MarketSectorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MarketSectorItemBinding) DataBindingUtil.inflate(inflater, R.layout.market_all_sectors_recyclerview_item, root, attachToRoot, bindingComponent);
    }

    public static MarketSectorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MarketSectorItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.market_all_sectors_recyclerview_item, null, false), bindingComponent);
    }

    public static MarketSectorItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MarketSectorItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's tag by throwing a RuntimeException.
        if (!"layout/market_all_sectors_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketSectorItemBinding(bindingComponent, view);
    }
}
