/*
 * Handles the network result of a ticker update request. Either outcome logs a debug warning when
 * the ticker is not in UPDATING state. On success, the ticker is set to SYNCED before the
 * operation is told the request succeeded. On failure, only the operation is notified.
 */
package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.util.Logger;
import retrofit2.Call;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

class UpdateSyncListener implements RequestListener {
    final PortfolioTickerItem manager;
    final SyncOperation operation;

    UpdateSyncListener(PortfolioTickerItem manager, SyncOperation operation) {
        this.manager = manager;
        this.operation = operation;
    }

    @Override
    public void onSuccess(Call requestHandle, Object response) {
        // The response is cast to Void and is not read.
        handleSuccess(requestHandle, (Void) response);
    }

    public void handleSuccess(Call<Void> requestHandle, Void param) {
        if (!manager.syncState.isUpdating()) {
            Logger.debug(operation.getClass().getSimpleName(),
                    "succeeded, WARN: current syncStatus=" + manager.syncState);
        }
        // The state is set before onResult, so the operation sees the ticker as SYNCED when it
        // handles success.
        manager.setSyncState(SyncStatus.SYNCED);
        operation.onResult(true);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        if (!manager.syncState.isUpdating()) {
            Logger.debug(operation.getClass().getSimpleName(),
                    "failed, WARN: current syncStatus=" + manager.syncState);
        }
        // A failed update leaves the ticker's sync state as it was.
        operation.onResult(false);
    }
}
