/*
 * Keeps the sync item a task acts on: the constructor hands the item and operation time to
 * PortfolioOperation and also stores the item in a typed field that subclasses read.
 */
package com.talvidor.finance.portfolio.sync;

import java.util.Date;

/**
 * Base of the insert, update and delete operations on one sync item (a portfolio or a ticker).
 * Subclasses send their request through the item and keep it in pendingRequest until the result
 * comes back.
 */
public abstract class PortfolioSyncTask extends PortfolioOperation {
    protected final SyncItem item;

    protected PortfolioSyncTask(SyncItem item, Date operationTime) {
        super(item, operationTime);
        this.item = item;
    }
}
