package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.data.sync.SyncRequest.RequestHandle;

import java.util.Date;

/**
 * The SyncItem interface defines methods used by synchronization operations.
 */
public interface SyncItem {
    /**
     * Asynchronously inserts the item.
     * @param listener the callback used when the request is finished.
     * @return the RequestHandle associated to the pending request
     */
    RequestHandle submitInsert(SyncOperation listener);

    /**
     * Asynchronously updates the item.
     * @param listener the callback used when the request is finished.
     * @return the RequestHandle associated to the pending request
     */
    RequestHandle submitUpdate(SyncOperation listener);

    /**
     * Asynchronously deletes the item.
     * @param listener the callback used when the request is finished.
     * @return the RequestHandle associated to the pending request
     */
    RequestHandle submitDelete(SyncOperation listener);

    /**
     * Returns the operation time of this item.
     * @return the operation time
     */
    Date getOperationTime();

    /**
     * Returns whether the item is editable or not.
     * @return true if the item is editable
     */
    boolean isEditable();

    /**
     * Returns the symbol name of this item.
     * @return the symbol name
     */
    String getSymbol();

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
    void setLocked(boolean lock);

    /**
     * Sets whether the item is marked as syncing.
     */
    void setSyncing(boolean sync);

    /**
     * Asks the item to refresh itself; nothing more is fixed here.
     */
    void refresh();
}
