package com.talvidor.finance.market;

/**
 * Signal that user's global indices list is updated, the important thing is let the caller know
 * that the update operation is completed, though we don't have any useful data.
 */
public class IndicesUpdatedEvent {
}
