/*
 * An update sync operation for one SyncItem. It relies on the base class for timing and state, and
 * sends the request through the item's submitUpdate with itself as the callback, which receives
 * the result.
 */
package com.talvidor.finance.portfolio.sync;

import retrofit2.Call;

import java.util.Date;

/**
 * The UpdateOperation class represents portfolio update request
 */
public class UpdateOperation extends PortfolioSyncTask {
    public UpdateOperation(SyncItem syncItem, Date operationTime) {
        super(syncItem, operationTime);
    }

    @Override
    public Call execute() {
        // While pendingRequest is set, calls return it without sending the update again.
        if (pendingRequest == null) {
            super.execute();
            // The operation passes itself, so the item reports the request's outcome back to this
            // operation.
            pendingRequest = item.submitUpdate(this);
        }
        return pendingRequest;
    }

    @Override
    public OperationType getType() {
        return OperationType.UPDATE;
    }
}
