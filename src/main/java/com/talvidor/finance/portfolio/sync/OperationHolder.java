/*
 * An immutable wrapper around one SyncOperation, fixed when it is constructed.
 */
package com.talvidor.finance.portfolio.sync;

public class OperationHolder {
    public final SyncOperation operation;

    public OperationHolder(SyncOperation operation) {
        this.operation = operation;
    }
}
