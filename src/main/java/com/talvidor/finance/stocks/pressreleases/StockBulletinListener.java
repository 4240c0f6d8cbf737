/*
 * Handles the bulletin response for a PressReleasesLayout in the same way ImportantEventListener
 * handles events. A non-empty list is stored and bound; an empty one hides the bulletin view and
 * marks bulletins empty. Both outcomes, and failure, recompute the content state and clear
 * bulletinRequest.
 */
package com.talvidor.finance.stocks.pressreleases;

import android.view.View;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.StockBulletin;

import java.util.ArrayList;

class StockBulletinListener implements RequestListener {
    final PressReleasesLayout layout;

    StockBulletinListener(PressReleasesLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(retrofit2.Call request, Object response) {
        handleBulletins(request, (ArrayList<StockBulletin>) response);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        // Failure leaves the content visible if events did load, since the error view needs both
        // lists unloaded.
        layout.bulletinsLoaded = false;
        layout.updateContentState();
        layout.bulletinRequest = null;
    }


    public void handleBulletins(retrofit2.Call<ArrayList<StockBulletin>> request,
                                ArrayList<StockBulletin> bulletins) {

        // bulletins is dereferenced directly, so the response is expected to be non-null.
        if (!bulletins.isEmpty()) {
            layout.bulletinList.bulletins = bulletins;
            layout.binding.setBulletinList(layout.bulletinList);
            layout.bulletinsEmpty = false;
            layout.showEmptyState();
        }
        if (bulletins.isEmpty()) {
            layout.bulletinsEmpty = true;
            layout.binding.bulletinView.setVisibility(View.GONE);
            layout.showEmptyState();
        }
        layout.bulletinsLoaded = true;
        layout.updateContentState();
        layout.bulletinRequest = null;
    }
}
