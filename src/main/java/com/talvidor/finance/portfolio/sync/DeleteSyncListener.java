/*
 * Handles the network result of a ticker delete request. Either outcome logs a debug warning if
 * the ticker is no longer in DELETING state. On success, the ticker is deleted locally with
 * delete(false) before the operation is told the request succeeded. On failure, only the operation
 * is notified.
 */
package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.util.Logger;
import retrofit2.Call;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

class DeleteSyncListener implements RequestListener {
    final PortfolioTickerItem manager;
    final SyncOperation operation;

    DeleteSyncListener(final PortfolioTickerItem manager, final SyncOperation operation) {
        this.manager = manager;
        this.operation = operation;
    }

    @Override
    public void onSuccess(Call requestHandle, Object response) {
        // The response is cast to Void and is not read.
        handleSuccess(requestHandle, (Void) response);
    }

    public void handleSuccess(Call<Void> requestHandle, Void param) {
        if (!manager.syncState.isDeleting()) {
            Logger.debug(operation.getClass().getSimpleName(),
                    "succeeded, WARN: current syncStatus=" + manager.syncState);
        }
        // This runs before onResult, so the local delete has already happened when the operation
        // handles success.
        manager.delete(false);
        operation.onResult(true);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        if (!manager.syncState.isDeleting()) {
            Logger.debug(operation.getClass().getSimpleName(),
                    "failed, WARN: current syncStatus=" + manager.syncState);
        }
        // The ticker's sync state is left unchanged on failure.
        operation.onResult(false);
    }
}
