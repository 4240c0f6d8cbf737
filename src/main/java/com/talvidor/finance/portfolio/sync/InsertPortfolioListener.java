/*
 * Handles the server's reply to a portfolio insert from LocalPortfolio.submitInsert: success marks
 * the portfolio SYNCED and reports true, while failure leaves the status unchanged and reports
 * false.
 */
package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.util.Logger;

import java.util.Date;

class InsertPortfolioListener implements RequestListener<Void>{
    final LocalPortfolio portfolio;
    final SyncOperation operation;

    InsertPortfolioListener(LocalPortfolio portfolio, SyncOperation operation) {
        this.portfolio = portfolio;
        this.operation = operation;
    }

    @Override
    public void onSuccess(retrofit2.Call<Void> response, Void returnData) {
        // Logged on every success, whatever the status, with both the stamped operation time and
        // the current time.
        Logger.debug(operation.getClass().getSimpleName(), "succeeded, WARN: current syncStatus=" + portfolio.syncStatus + ",SyncOperation ,operationTime=" + portfolio.operationTime + ",successTime=" + new Date());
        portfolio.setSyncState(SyncStatus.SYNCED);
        operation.onResult(true);
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        // Failure is logged only when the status is no longer INSERTING, the state submitInsert
        // set before sending.
        if (!portfolio.syncStatus.isInserting()){
            Logger.debug(operation.getClass().getSimpleName(), "failed, WARN: current syncStatus=" + portfolio.syncStatus + ",operationTime=" + portfolio.operationTime + ",successTime=" + new Date());
        }
        operation.onResult(false);
    }
}
