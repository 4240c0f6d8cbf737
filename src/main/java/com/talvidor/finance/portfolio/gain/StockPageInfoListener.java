/*
 * Receives the stock page info for a ticker and pushes it into the TickerHoldingFragment's view
 * model. The ticker gain replaces the header model, and the trade list is rebuilt as sorted view
 * models. Success and failure both clear the fragment's pageInfoRequest, which is what lets
 * loadPageInfo start another request.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.StockPageInfoBase;
import com.talvidor.finance.networkapi.beans.TickerTradingItemBase;
import com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel;
import com.talvidor.finance.portfolio.binding.TradingItemViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StockPageInfoListener implements RequestListener<StockPageInfoBase> {
    final TickerHoldingFragment fragment;

    StockPageInfoListener(TickerHoldingFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(retrofit2.Call<StockPageInfoBase> response, StockPageInfoBase data) {
        onPageInfoLoaded(response, data);
    }

    public void onPageInfoLoaded(retrofit2.Call<StockPageInfoBase> response, StockPageInfoBase data) {
        fragment.holdingsData.tickerObservable.set(
                new PortfolioTickerGainViewModel(data.tickerGain));

        List<TradingItemViewModel> tradingItemList = new ArrayList<>();
        // A null or empty list still replaces the old one with an empty list, so the page shows no
        // trades rather than stale ones.
        if (data.tradingList != null && data.tradingList.size() > 0) {
            for (TickerTradingItemBase item : data.tradingList) {
                tradingItemList.add(new TradingItemViewModel(item));
            }
            // Uses TradingItemViewModel's natural order, the same order the event subscriber
            // restores after an insert.
            Collections.sort(tradingItemList);
        }
        fragment.holdingsData.tradingItemsObservable.set(tradingItemList);

        fragment.pageInfoRequest = null;
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        fragment.pageInfoRequest = null;
    }

}
