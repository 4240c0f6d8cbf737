/*
 * Holds the observable commodity list state that the fragment binds to. setTickers replaces all
 * items with the received tickers and resets the pending flag, symbol and name, so each full fetch
 * rebuilds the list.
 */
package com.talvidor.finance.market.commodity;

import android.databinding.ObservableField;

import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerListState;
import com.talvidor.finance.networkapi.beans.TickerTuple;

import java.util.ArrayList;

public class CommodityViewModel {
    public ObservableField<TickerListState> tickerData = new ObservableField<>(new TickerListState());

    public CommodityViewModel() {
        tickerData.get().pending = true;
    }

    public void setTickers(ArrayList<TickerTuple> tickers) {
        tickerData.get().items.clear();
        tickerData.get().pending = true;
        tickerData.get().symbol = "0";
        tickerData.get().name = "";
        for (TickerTuple ticker : tickers) {
            tickerData.get().items.add(TickerItem.fromTuple(ticker));
        }
    }
}
