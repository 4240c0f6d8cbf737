/*
 * Holds a watch list's tickers with a sync status, and offers count, lookup, add and clear
 * operations on the inherited tickers list.
 */
package com.talvidor.finance.portfolio.binding;

import com.talvidor.finance.portfolio.sync.SyncStatus;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.beans.WatchListIndexListBase;

import java.util.List;

public class WatchListTickerListViewModel extends WatchListIndexListBase {

    public WatchListTickerListViewModel(WatchListIndexListBase watchListIndexListBase) {
        super(watchListIndexListBase);
    }

    public WatchListTickerListViewModel() {
    }

    /**
     * Starts as SYNCED for every new instance, including ones built from another list.
     */
    public SyncStatus syncStatus = SyncStatus.SYNCED;

    public int getTickerCount() {
        return tickers.size();
    }

    public Integer getTickerIdAt(int childPosition) {
        // A null slot yields -1 instead of an id; a position outside the list still throws
        // IndexOutOfBoundsException.
        return tickers.get(childPosition) != null ? tickers.get(childPosition).tickerId : Integer.valueOf(-1);
    }

    /**
     * Returns the live list, so changes made through it affect this view model.
     */
    public List<TickerTuple> getTickers() {
        return tickers;
    }

    public void clearTickers() {
        this.tickers.clear();
    }

    public boolean addTicker(TickerTuple tickerTuple) {
      return tickers.add(tickerTuple);
    }
}
