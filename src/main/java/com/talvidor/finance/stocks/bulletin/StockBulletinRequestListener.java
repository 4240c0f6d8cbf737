/*
 * Handles the stock announcement list for a BulletinFragment. A non-empty list goes into the
 * fragment's bulletin holder and binding and sets hasStockData. An empty list hides the bottom
 * card, and a failure clears the flag. Each path ends by recomputing the empty state.
 */
package com.talvidor.finance.stocks.bulletin;

import android.view.View;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.StockBulletin;

import java.util.ArrayList;

class StockBulletinRequestListener implements RequestListener {
    final BulletinFragment fragment;

    StockBulletinRequestListener(BulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(retrofit2.Call response, Object data) {
        // The cast is unchecked, so a list with a different element type fails later, when an
        // element is used, not here.
        handleBulletins(response, (ArrayList<StockBulletin>) data);
    }

    public void handleBulletins(retrofit2.Call<ArrayList<StockBulletin>> response, ArrayList<StockBulletin> bulletins) {

        // Unlike the fund listener, this does not check the loading flag, and it clears stockCall
        // only when the list is not empty.
        if (!bulletins.isEmpty()) {
            fragment.bulletinList.bulletins = bulletins;
            fragment.binding.setBulletinList(fragment.bulletinList);
            fragment.hasStockData = true;
            fragment.stockCall = null;
        } else {
            fragment.binding.bottomCard.setVisibility(View.GONE);
        }
        fragment.updateEmptyState();
    }

    @Override
    public void onFailure(ErrorResponse response) {
        fragment.hasStockData = false;
        fragment.stockCall = null;
        fragment.updateEmptyState();
    }
}
