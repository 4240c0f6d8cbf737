/*
 * Observable state bound into the sectors layout: three sector lists and the sort order, which
 * starts as DESC. The listeners and SectorsRequestListener mutate these lists in place.
 */
package com.talvidor.finance.market.stock.sectorcard.allsectors;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;

import com.talvidor.finance.market.common.SortOrder;
import com.talvidor.finance.networkapi.beans.AreaSector;
import com.talvidor.finance.networkapi.beans.MarketSector;

public class AllSectorsViewModel {

    public ObservableArrayList<AreaSector> areaSectors = new ObservableArrayList<>();
    public ObservableArrayList<MarketSector> marketSectors = new ObservableArrayList<>();
    /**
     * Gains only the pages loaded while regionCode is "0". marketSectors holds the list currently
     * shown.
     */
    public ObservableArrayList<MarketSector> summarySectors = new ObservableArrayList<>();
    public ObservableField<SortOrder> sortOrder = new ObservableField<>(SortOrder.DESC);

}
