/*
 * Binds one row of the sector card: region flag, sector name, change ratio and a bar built from
 * the up, flat and down counts. The row reads a MarketSector from the view model's observable
 * sector field. setViewModel sets bit 0x2, a new value in that field sets bit 0x1 and
 * invalidateAll sets bit 0x4, and any of these (mask 0x7) refreshes all four views.
 * executeBindings re-registers the field at slot 0 on each run, so later values in the current
 * model's field trigger a rebind.
 */
package com.talvidor.finance.databinding;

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

public class SectorCardItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout barContainer;
    private final LinearLayout sectorRoot;
    private final ImageView countryFlag;
    private final TextView nameText;
    private final TextView changeRatioText;
    // variables
    private SectorItemViewModel viewModel;
    /**
     * Holds all ones until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public SectorCardItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, for the view model's sector field.
        super(bindingComponent, root, 1);
        // Five tagged views, with the row root itself at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.sectorRoot = (LinearLayout) bindings[0];
        this.sectorRoot.setTag(null);
        this.countryFlag = (ImageView) bindings[1];
        this.countryFlag.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.changeRatioText = (TextView) bindings[3];
        this.changeRatioText.setTag(null);
        this.barContainer = (LinearLayout) bindings[4];
        this.barContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        switch (variableId) {
            // Id 36 is the only variable here, and other ids return false.
            case 36 :
                setViewModel((SectorItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(SectorItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 falls within mask 0x7, so a new view model refreshes every view and moves
            // slot 0 to its sector field.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public SectorItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object obj, int branch
    ) {
        switch (localFieldId) {
            case 0 :
                return onSectorChanged((android.databinding.ObservableField<MarketSector>) obj, branch);
        }
        return false;
    }
    private boolean onSectorChanged(android.databinding.ObservableField<MarketSector> Sector, int branch) {
        // Branch 0 sets bit 0x1 and returns true, so a new sector value is rebound, and other
        // branches are ignored.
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
        synchronized (this) {
            // Copies and clears the bits under the lock, so a value set during binding triggers
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Counts default to 0 and strings to null, and the views get these defaults when the view
        // model, the field or its value is null.
        int sectorValueDownNumber = 0;
        int sectorValueFlatNum = 0;
        SectorItemViewModel viewModel = this.viewModel;
        int sectorValueUpNumber = 0;
        java.lang.String sectorValueName = null;
        java.lang.String sectorValueChangeRatio = null;
        java.lang.String sectorValueCountryISOCode = null;
        MarketSector sectorValue = null;
        android.databinding.ObservableField<MarketSector> sector = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sector
                    sector = viewModel.sector;
                }
                // Registers even a null field, so slot 0 always tracks the current view model's
                // field.
                updateRegistration(0, sector);

                if (sector != null) {
                    // read viewModel.sector.value
                    sectorValue = sector.get();
                }

                if (sectorValue != null) {
                    // read viewModel.sector.value.downNumber
                    sectorValueDownNumber = sectorValue.downNumber;
                    // read viewModel.sector.value.changeRatio
                    sectorValueChangeRatio = sectorValue.changeRatio;
                    // read viewModel.sector.value.name
                    sectorValueName = sectorValue.name;
                    // read viewModel.sector.value.countryISOCode
                    sectorValueCountryISOCode = sectorValue.countryISOCode;
                    // read viewModel.sector.value.flatNum
                    sectorValueFlatNum = sectorValue.flatNum;
                    // read viewModel.sector.value.upNumber
                    sectorValueUpNumber = sectorValue.upNumber;
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            CommonBindingAdapters.setRegionIconByCode(this.countryFlag, sectorValueCountryISOCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, sectorValueName);
            CommonBindingAdapters.setChangeRatioWithoutBackground(this.changeRatioText, sectorValueChangeRatio);
            // For a sector with 5 up, 2 flat and 3 down, updateStockBar receives 5, 2 and 3. With
            // no sector value it receives 0, 0 and 0.
            SectorItemViewModel.updateStockBar(this.barContainer, sectorValueUpNumber, sectorValueFlatNum, sectorValueDownNumber);
        }
    }


    public static SectorCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SectorCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SectorCardItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.market_sector_card_item, root, attachToRoot, bindingComponent);
    }
    public static SectorCardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SectorCardItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.market_sector_card_item, null, false), bindingComponent);
    }
    public static SectorCardItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SectorCardItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for the sector row layout is accepted, and any other view throws a
        // RuntimeException naming its tag.
        if (!"layout/market_sector_card_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SectorCardItemBinding(bindingComponent, view);
    }
}
