/*
 * Contract for queued portfolio sync operations. They are comparable to one another, start a
 * network Call with execute, receive its outcome through onResult, and can be retried, cancelled
 * or checked for a pending call. The nested enum names the four operation kinds.
 */
package com.talvidor.finance.portfolio.sync;

import retrofit2.Call;

import java.util.Date;

/**
 * The SyncOperation interface represents basic operations
 * on portfolio related resources
 */
public interface SyncOperation extends Comparable<SyncOperation> {
    /**
     * Gap between renumbered sort keys used by SortKeys; keys 0 and 65536 leave the midpoint 32768
     * free for an item between them.
     */
    int POSITION_STEP = 65536;
    /**
     * The failure limit that implementations such as PortfolioMoveOperation compare against in
     * canRetry.
     */
    int MAX_RETRIES = 3;

    Date getOperationTime();

    void onResult(boolean success);

    Call execute();

    boolean canRetry();

    void cancel();

    boolean isPending();

    OperationType getType();

    String getTag();

    enum OperationType {
        INSERT,
        UPDATE,
        DELETE,
        MOVE;

        public boolean isInsert() {
            return this == INSERT;
        }

        public boolean isUpdate() {
            return this == UPDATE;
        }

        public boolean isDelete() {
            return this == DELETE;
        }

        public boolean isMove() {
            return this == MOVE;
        }
    }
}
