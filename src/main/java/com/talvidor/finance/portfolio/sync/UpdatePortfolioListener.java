/*
 * Handles the server's reply to a portfolio update from LocalPortfolio.submitUpdate: success marks
 * the portfolio SYNCED and reports true to the operation, while failure keeps the status and
 * reports false.
 */
package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.util.Logger;

class UpdatePortfolioListener implements RequestListener<Void>{
    final LocalPortfolio portfolio;
    final SyncOperation operation;

    UpdatePortfolioListener(LocalPortfolio portfolio, SyncOperation operation) {
        this.portfolio = portfolio;
        this.operation = operation;
    }

    @Override
    public void onSuccess(retrofit2.Call<Void> response, Void returnData) {
        // A status other than UPDATING, which submitUpdate set before sending, is only logged;
        // success still overwrites it with SYNCED.
        if (!portfolio.syncStatus.isUpdating()){
            Logger.debug(operation.getClass().getSimpleName(), "succeeded, WARN: current syncStatus=" + portfolio.syncStatus);
        }
        portfolio.setSyncState(SyncStatus.SYNCED);
        operation.onResult(true);
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        if (!portfolio.syncStatus.isUpdating()){
            Logger.debug(operation.getClass().getSimpleName(), "failed, WARN: current syncStatus=" + portfolio.syncStatus);
        }
        operation.onResult(false);
    }
}
