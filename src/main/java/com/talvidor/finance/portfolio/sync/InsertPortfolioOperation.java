/*
 * Sync task that creates one item on the server through its submitInsert, with INSERT as its type.
 */
package com.talvidor.finance.portfolio.sync;

import java.util.Date;

public class InsertPortfolioOperation extends PortfolioSyncTask {


    protected InsertPortfolioOperation(SyncItem item, Date operationTime) {
        super(item, operationTime);
    }

    @Override
    public retrofit2.Call execute() {
        // Reuses the pending Call, so executing twice never sends a second insert.
        if (pendingRequest != null) {
            return pendingRequest;
        } else {
            super.execute();
            pendingRequest = item.submitInsert(this);
            return pendingRequest;
        }
    }

    @Override
    public OperationType getType(){
        return OperationType.INSERT;
    }
}
