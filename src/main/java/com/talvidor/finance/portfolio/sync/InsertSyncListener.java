/*
 * Handles the network result of a ticker insert request. Either outcome logs a debug warning when
 * the ticker is not in INSERTING state. On success, the ticker is set to SYNCED, the operation is
 * notified, and a FlagHolder(true) is posted. On failure, only the operation is notified.
 */
package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.util.Logger;
import retrofit2.Call;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.portfolio.home.FlagHolder;
import org.greenrobot.eventbus.EventBus;

class InsertSyncListener implements RequestListener {
    final PortfolioTickerItem manager;
    final SyncOperation operation;

    InsertSyncListener(PortfolioTickerItem manager, SyncOperation operation) {
        this.manager = manager;
        this.operation = operation;
    }

    @Override
    public void onSuccess(Call requestHandle, Object response) {
        handleSuccess(requestHandle, (Void) response);
    }

    public void handleSuccess(Call<Void> requestHandle, Void param) {
        if (!manager.syncState.isInserting()) {
            Logger.debug(operation.getClass().getSimpleName(),
                    "succeeded, WARN: current syncStatus=" + manager.syncState);
        }
        // The state is set before onResult, so the operation sees the ticker as already SYNCED.
        manager.setSyncState(SyncStatus.SYNCED);
        operation.onResult(true);
        // Posted on the default EventBus only after a successful insert, once the operation has
        // been notified.
        EventBus.getDefault().post(new FlagHolder(true));
    }

    @Override
    public void onFailure(ErrorResponse error) {
        if (!manager.syncState.isInserting()) {
            Logger.debug(operation.getClass().getSimpleName(),
                    "failed, WARN: current syncStatus=" + manager.syncState);
        }
        // A failed insert leaves the ticker's sync state as it was.
        operation.onResult(false);
    }
}
