/*
 * Event payload posted on the EventBus by LocalPortfolio's notify methods, naming the container,
 * the ticker, the change type and its index.
 */
package com.talvidor.finance.portfolio.sync;

public class ItemChange<ContainerType, ItemType> {
    public final ItemType item;
    public final ContainerType container;
    public final SyncOperation.OperationType type;
    public final Integer index;

    public ItemChange(ContainerType container, ItemType item, int index, SyncOperation.OperationType type) {
        this.container = container;
        this.item = item;
        this.type = type;
        // The int argument is boxed, so index is never null; it is -1 when the ticker wasn't found
        // in the pending list.
        this.index = index;
    }
}
