/*
 * Receives a ticker's trades for the TickerHoldingFragment, wraps each in a TradingItemViewModel,
 * replaces the view model's trade list and notifies the adapter. Success and failure both clear
 * tradingsRequest and stop the swipe-refresh spinner, so a later pull or load can start a new
 * request.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.util.Logger;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerTradingItemBase;
import com.talvidor.finance.portfolio.binding.TradingItemViewModel;

import java.util.ArrayList;
import java.util.List;

class TickerTradingsListener implements RequestListener<List<TickerTradingItemBase>> {

    final TickerHoldingFragment fragment;

    TickerTradingsListener(TickerHoldingFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(
            retrofit2.Call<List<TickerTradingItemBase>> response, List<TickerTradingItemBase> data) {
        onTradingsLoaded(response, data);
    }

    public void onTradingsLoaded(
            retrofit2.Call<List<TickerTradingItemBase>> response,
            List<TickerTradingItemBase> data) {
        // The list is not sorted here, unlike in the page-info path, so trades keep the response
        // order until an insert event re-sorts them.
        List<TradingItemViewModel> tradingItemList = new ArrayList<>(data.size());
        for (TickerTradingItemBase itemBase : data) {
            tradingItemList.add(new TradingItemViewModel(itemBase));
        }
        fragment.holdingsData.tradingItemsObservable.set(tradingItemList);

        fragment.binding.tickerHoldingList.getAdapter().notifyDataSetChanged();

        fragment.tradingsRequest = null;

        fragment.stopRefreshing();
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        // Failure only logs; the trades already shown stay as they were.
        Logger.debug(TickerHoldingFragment.TAG, "request portfolio gain failed, errorCode="
                + errorResponse.code + ":" + errorResponse.msg);
        fragment.tradingsRequest = null;
        fragment.stopRefreshing();
    }

}
