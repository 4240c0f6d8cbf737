/*
 * Receives the sector detail call's result for the activity it was built with. On success it
 * copies the sector and rebuilds the ticker list in the shared view model. Both outcomes stop the
 * refresh spinner.
 */
package com.talvidor.finance.market.stock.sectorcard.sectordetail;

import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.MarketSectorDetail;
import com.talvidor.finance.networkapi.beans.TickerTuple;

class SectorDetailRequestListener implements RequestListener {
    final SectorDetailActivity activity;

    SectorDetailRequestListener(SectorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(retrofit2.Call request, Object response) {
        // Expects the response to be a MarketSectorDetail; any other type throws
        // ClassCastException at this cast.
        bindDetail(request, (MarketSectorDetail) response);
    }

    public void bindDetail(retrofit2.Call<MarketSectorDetail> request, MarketSectorDetail response) {
        // A null field in the response leaves the previously shown value, so a refresh without
        // tickerTupleList keeps the old list.
        if (response.marketSector != null) {
            activity.viewModel.sector.set(response.marketSector);
        }
        if (response.tickerTupleList != null) {
            // The list is emptied before refilling so the tickers appear in server order, each one
            // disabled and shown without a divider.
            activity.viewModel.tickers.clear();
            for (TickerTuple tickerTuple : response.tickerTupleList) {
                TickerItem item = TickerItem.fromTuple(tickerTuple);
                item.setEnabled(false);
                item.setShowDivider(false);
                activity.viewModel.tickers.add(item);
            }
        }
        activity.binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(ErrorResponse response) {
        activity.binding.swipeRefreshLayout.setRefreshing(false);
    }
}
