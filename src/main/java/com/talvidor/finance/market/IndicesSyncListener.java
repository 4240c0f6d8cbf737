/*
 * Reconciles the stored indices with the server copy by comparing timestamps. A newer, unsynced
 * local list with at least one ticker is pushed up through IndicesUpdateListener; a newer server
 * list replaces the local one and is saved. Equal timestamps, or a newer local list that is
 * already synced or empty, change nothing, and failures are ignored.
 */
package com.talvidor.finance.market;

import android.text.TextUtils;
import android.util.Log;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.UserGlobalIndices;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;

import java.util.Calendar;
import java.util.TimeZone;

class IndicesSyncListener implements RequestListener<UserGlobalIndices> {
    final UserGlobalIndicesManager manager;

    IndicesSyncListener(UserGlobalIndicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(retrofit2.Call<UserGlobalIndices> response, UserGlobalIndices userGlobalIndices) {
        onServerIndicesReceived(response, userGlobalIndices);
    }

    public void onServerIndicesReceived(retrofit2.Call<UserGlobalIndices> response, UserGlobalIndices serverIndices) {
        // Both computed differences are only logged; the decision below uses the raw timestamps.
        long localLead= manager.userIndices.updatedAt-serverIndices.times;
        Log.e("updateToServer",localLead+"");

        long clockOffset=System.currentTimeMillis()-Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
        Log.e("TimeCompare:",clockOffset+"");
        // Example: local updatedAt 2000, server times 1500, synced false, tickers with ids 3 and
        // 7, so "3,7" is pushed.
        if ((serverIndices.times < manager.userIndices.updatedAt && !manager.userIndices.synced) && !TextUtils.isEmpty(manager.getTickerIdsCsv())) {
            SecuritiesAppApi.updateUserGlobalIndices(manager.getTickerIdsCsv(), new IndicesUpdateListener(this));
        } else if (serverIndices.times > manager.userIndices.updatedAt) {
            // The server copy is newer, so it replaces the local one
            Log.e("UserGlobalIndices", "The user defined global indices is empty, some errors happened, please double check, it shoud have 1 index at least.");
            manager.userIndices.tickers.clear();
            // A null server list leaves the local list empty.
            if (serverIndices.tickerTupleList != null) {
                manager.userIndices.tickers.addAll(serverIndices.tickerTupleList);
            }
            // Stamped with the current time rather than the server's, so the local copy is never
            // older than the server copy it just took.
            manager.userIndices.updatedAt = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
            manager.userIndices.synced = true;
            manager.saveUserIndices();
        }
    }

    @Override
    public void onFailure(ErrorResponse response) {

    }
}
