/*
 * Handles the server's reply to a portfolio delete request sent by LocalPortfolio.submitDelete. On
 * success it removes the portfolio locally, without queuing another remote delete, and reports
 * true to the operation; on failure it keeps the portfolio and reports false.
 */
package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.util.Logger;

class DeletePortfolioListener implements RequestListener<Void>{
    final LocalPortfolio portfolio;
    final SyncOperation operation;

    DeletePortfolioListener(LocalPortfolio portfolio, SyncOperation operation) {
        this.portfolio = portfolio;
        this.operation = operation;
    }

    @Override
    public void onSuccess(retrofit2.Call<Void> response, Void returnData) {
        // submitDelete set DELETING before sending, so any other status means it changed while the
        // request was pending; that is only logged and does not stop the deletion.
        if (!portfolio.syncStatus.isDeleting()){
            Logger.debug(operation.getClass().getSimpleName(), "succeeded, WARN: current syncStatus=" + portfolio.syncStatus);
        }

        // Delete now that we have proof of deletion.
        portfolio.delete(false);
        operation.onResult(true);
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        if (!portfolio.syncStatus.isDeleting()){
            Logger.debug(operation.getClass().getSimpleName(), "failed, WARN: current syncStatus=" + portfolio.syncStatus);
        }
        operation.onResult(false);
    }
}
