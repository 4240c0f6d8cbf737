/*
 * The sync state of an item, with one query method per state and a combined isActive check.
 */
package com.talvidor.finance.portfolio.sync;

/**
 * Enumeration for synchronization status
 */
public enum SyncStatus {
    SYNCED,
    INSERTING,
    DELETING,
    UPDATING,
    MOVING;

    public boolean isSynced() {
        return this == SYNCED;
    }

    public boolean isInserting() {
        return this == INSERTING;
    }

    public boolean isDeleting() {
        return this == DELETING;
    }

    public boolean isUpdating() {
        return this == UPDATING;
    }

    public boolean isMoving() {
        return this == MOVING;
    }

    /**
     * True for SYNCED, INSERTING and UPDATING; false for DELETING and MOVING.
     */
    public boolean isActive() {
        return this == SYNCED || this == INSERTING || this == UPDATING;
    }
}
