/*
 * An immutable event that pairs a sync operation with whether it succeeded; PortfolioMoveOperation
 * posts one after each result.
 */
package com.talvidor.finance.portfolio.sync;

public class OperationEvent {
    public final SyncOperation operation;
    public final boolean succeeded;

    public OperationEvent(SyncOperation operation, boolean success) {
        this.operation = operation;
        this.succeeded = success;
    }
}
