/*
 * Handles the hot boards response for StockMarketFragment. A non-empty sector list shows the
 * header layout and feeds the sector card observable, and an empty list hides the header. Whatever
 * the outcome, boardsRequest is cleared and refreshHandler is signalled so stopListening can end
 * the swipe refresh.
 */
package com.talvidor.finance.market.stock;

import android.view.View;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.MarketSector;

import retrofit2.Call;

import java.util.ArrayList;

class HotBoardsListener implements RequestListener {
    final StockMarketFragment owner;

    HotBoardsListener(StockMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call response, Object result) {
        handleHotBoards(response, (ArrayList<MarketSector>) result);
    }

    public void handleHotBoards(final Call<ArrayList<MarketSector>> response, final ArrayList<MarketSector> marketSectors) {
        // board sector data is missing
        if (marketSectors == null) {
            owner.boardsRequest = null;
            owner.refreshHandler.sendEmptyMessage(0);
            return;
        }
        // An empty list hides the header but does not clear the sectors the card already holds.
        if (marketSectors.size() > 0) {
            owner.binding.headerLayout.setVisibility(View.VISIBLE);
            owner.dataHolder.sectorObservable.get().updateSectors(marketSectors);
        } else {
            owner.binding.headerLayout.setVisibility(View.GONE);
        }
        owner.boardsRequest = null;
        owner.refreshHandler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        owner.boardsRequest = null;
        owner.refreshHandler.sendEmptyMessage(0);
    }
}
