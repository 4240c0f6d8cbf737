/*
 * Handles the first server fetch of the user's indices when nothing is stored locally. The server
 * list replaces the local tickers, which are stamped with the current time, marked synced and
 * saved to the profile, and the pending-sync flag is cleared. Failures are ignored and leave local
 * data untouched.
 */
package com.talvidor.finance.market;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.UserGlobalIndices;

class IndicesFetchListener implements RequestListener<UserGlobalIndices> {
    final UserGlobalIndicesManager manager;

    IndicesFetchListener(UserGlobalIndicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(retrofit2.Call<UserGlobalIndices> response, UserGlobalIndices userGlobalIndices) {
        onIndicesFetched(response, userGlobalIndices);
    }

    public void onIndicesFetched(retrofit2.Call<UserGlobalIndices> response, UserGlobalIndices userGlobalIndices) {
        manager.userIndices.tickers.clear();
        // A null server list leaves the local list empty.
        if (userGlobalIndices.tickerTupleList != null) {
            manager.userIndices.tickers.addAll(userGlobalIndices.tickerTupleList);
        }
        manager.userIndices.updatedAt = System.currentTimeMillis();
        manager.userIndices.synced = true;
        manager.saveUserIndices();
        manager.pendingUserIndicesSync = false;
    }

    @Override
    public void onFailure(ErrorResponse response) {

    }
}
