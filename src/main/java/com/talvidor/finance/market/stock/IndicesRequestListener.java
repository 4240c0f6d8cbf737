/*
 * Handles the market indices response for StockMarketFragment. The first three tuples become the
 * chart tickers and the header tickers, and any tuples after them become TickerItems in the
 * expandable index card. After the split the tab at selectedTabIndex is selected again so its
 * chart is rebuilt with the new list. indicesRequest is then cleared before refreshHandler is
 * signalled.
 */
package com.talvidor.finance.market.stock;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.market.common.list.TickerItem;

import retrofit2.Call;

import java.util.ArrayList;

class IndicesRequestListener implements RequestListener {
    final StockMarketFragment owner;

    IndicesRequestListener(StockMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call response, Object result) {
        handleIndices(response, (ArrayList) result);
    }

    public void handleIndices(final Call<ArrayList<TickerTuple>> response, final ArrayList<TickerTuple> tickerTuples) {
        // Clears indicesRequest and signals the handler, as a failure does, so refreshData can ask
        // for indices again.
        if (tickerTuples == null) {
            owner.indicesRequest = null;
            owner.refreshHandler.sendEmptyMessage(0);
            return;
        }
        // The full list, not only the first three, is passed to the fragment's updateTickers.
        owner.updateTickers(tickerTuples);
        //refresh global Indices expand card info.
        owner.dataHolder.tickerObservable.get().items.clear();
        int size = 0;
        ArrayList<TickerTuple> list = new ArrayList<>();
        for (TickerTuple tuple : tickerTuples) {
            // When the fourth tuple is reached, every tuple from index 3 to the end is converted
            // in one pass and the loop ends. For example, 5 tuples give 3 chart tickers and 2 card
            // items.
            if (size < 3) {
                list.add(tuple);
                size++;
            } else {
                ArrayList<TickerItem> others = new ArrayList<>();
                for (TickerTuple item : tickerTuples.subList(3, tickerTuples.size())) {
                    TickerItem tickerItem = TickerItem.fromTuple(item);
                    tickerItem.index = R.attr.c101;
                    others.add(tickerItem);
                }
                owner.dataHolder.tickerObservable.get().updateItems(others);
                break;
            }
        }
        owner.tickers = list;
        owner.setTickers(owner.tickers);
        // Reselecting the stored tab reruns updateChart for the current tab.
        owner.selectTab(owner.tabs[owner.selectedTabIndex]);
        owner.dataHolder.updateTickers(list);
        owner.indicesRequest = null;
        owner.refreshHandler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        owner.indicesRequest = null;
        owner.refreshHandler.sendEmptyMessage(0);
    }
}
