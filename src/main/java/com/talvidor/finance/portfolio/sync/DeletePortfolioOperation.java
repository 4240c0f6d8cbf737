/*
 * Sync task that deletes one item on the server by calling its submitDelete, with DELETE as its
 * type.
 */
package com.talvidor.finance.portfolio.sync;

import java.util.Date;

public class DeletePortfolioOperation extends PortfolioSyncTask {
    protected DeletePortfolioOperation(SyncItem item, Date operationTime) {
        super(item, operationTime);
    }

    @Override
    public retrofit2.Call execute() {
        // A repeated execute returns the Call already in flight instead of sending a second
        // delete.
        if (pendingRequest != null) {
            return pendingRequest;
        } else {
            super.execute();
            pendingRequest = item.submitDelete(this);
            return pendingRequest;
        }
    }

    @Override
    public OperationType getType(){
        return OperationType.DELETE;
    }
}
