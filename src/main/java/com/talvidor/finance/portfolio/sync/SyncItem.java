package com.talvidor.finance.portfolio.sync;

import retrofit2.Call;

import java.util.Date;

/**
 * The SyncItem interface defines methods used by synchronization operations.
 */
public interface SyncItem {
    /**
     * Asynchronously inserts the item.
     * @param listener the callback used when the request is finished.
     * @return the Call associated to the pending request
     */
    Call submitInsert(SyncOperation listener);

    /**
     * Asynchronously updates the item.
     * @param listener the callback used when the request is finished.
     * @return the Call associated to the pending request
     */
    Call submitUpdate(SyncOperation listener);

    /**
     * Asynchronously deletes the item.
     * @param listener the callback used when the request is finished.
     * @return the Call associated to the pending request
     */
    Call submitDelete(SyncOperation listener);

    /**
     * Returns the operation time of this item.
     * @return the operation time
     */
    Date getOperationTime();

    /**
     * Returns whether the item is editable or not.
     * @return true if the item is editable
     */
    boolean needsSync();

    /**
     * Returns the symbol name of this item.
     * @return the symbol name
     */
    String describe();

    /**
     * Sets the sync state.
     * @param state the state
     */
    void setSyncState(SyncStatus state);

    /**
     * Returns the sync state.
     * @return the sync state
     */
    SyncStatus getSyncStatus();

    /**
     * No contract beyond the signature: sets the item's lock flag.
     */
    void delete(boolean syncRemote);

    /**
     * Sets whether the item is marked as syncing.
     */
    void persist(boolean syncRemote);

    /**
     * Asks the item to refresh itself; nothing more is fixed here.
     */
    void scheduleUpdate();
}
