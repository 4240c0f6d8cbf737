/*
 * Observable state bound into the sector detail layout: the name from the launch extras, the
 * sector and tickers from the server, and sortOrder starting at DESC, so the first change_ratio
 * click takes the DESC branch.
 */
package com.talvidor.finance.market.stock.sectorcard.sectordetail;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;

import com.talvidor.finance.market.common.SortOrder;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.networkapi.beans.MarketSector;

public class SectorDetailViewModel {
    public ObservableField<String> sectorName = new ObservableField<>("");
    public ObservableField<MarketSector> sector = new ObservableField<>();
    public ObservableArrayList<TickerItem> tickers = new ObservableArrayList<>();
    public ObservableField<SortOrder> sortOrder = new ObservableField<>(SortOrder.DESC);
    public String filterText = "";
}
