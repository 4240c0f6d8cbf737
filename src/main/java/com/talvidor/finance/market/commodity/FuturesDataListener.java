/*
 * Handles the commodity futures tab response: on success it fills the view model and passes the
 * tickers to updateTickers. Both success and failure post to the handler so the spinner stops, and
 * they clear the pending request so a later refresh does not cancel a finished call.
 */
package com.talvidor.finance.market.commodity;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerTuple;

import java.util.ArrayList;

class FuturesDataListener implements RequestListener<ArrayList<TickerTuple>> {
    final CommodityFragment owner;

    FuturesDataListener(CommodityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(retrofit2.Call<ArrayList<TickerTuple>> response, ArrayList<TickerTuple> data) {
        onDataReceived(response, data);
    }

    public void onDataReceived(retrofit2.Call<ArrayList<TickerTuple>> response, ArrayList<TickerTuple> tickerTuples) {
        owner.viewModel.setTickers(tickerTuples);
        owner.updateTickers(tickerTuples);
        owner.handler.sendEmptyMessage(0);
        owner.pendingRequest = null;
    }

    @Override
    public void onFailure(ErrorResponse error) {
        // On failure the request is forgotten and the spinner is stopped through the handler.
        owner.handler.sendEmptyMessage(0);
        owner.pendingRequest = null;
    }
}
