/*
 * Wraps a MarketSector in an observable field for one sector card. It also supplies the binding
 * adapter that draws the card's up/flat/down bar by posting a SectorBarLayouter.
 */
package com.talvidor.finance.market.stock.sectorcard;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.LinearLayout;

import com.talvidor.finance.databinding.SectorCardItemBinding;
import com.talvidor.finance.networkapi.beans.MarketSector;

public class SectorItemViewModel {
    public ObservableField<MarketSector> sector = new ObservableField<>();
    SectorCardItemBinding binding;

    @BindingAdapter(value = {"sectorUpStockNumber","sectorFlatStockNumber","sectorDownStockNumber"})
    public synchronized static void updateStockBar( final LinearLayout linearLayout, final int upStockNumber,final int flatStockNumber,final int downStockNumber){
        linearLayout.postDelayed(new SectorBarLayouter(linearLayout,upStockNumber,flatStockNumber,downStockNumber), 10);
    }

    /**
     * Builds a card model already holding the given sector, with no binding attached yet.
     */
    public static SectorItemViewModel fromSector(MarketSector sector){
        SectorItemViewModel sectorItemViewModel = new SectorItemViewModel();
        sectorItemViewModel.sector.set(sector);
        return sectorItemViewModel;
    }

    public void setBinding(SectorCardItemBinding binding){
        this.binding = binding;
    }

}
