/*
 * Records a drag from one list position to another within an ItemList; ItemDragCallback posts it
 * on the EventBus once a move has happened.
 */
package com.talvidor.finance.portfolio.events;

import com.talvidor.finance.portfolio.sync.ItemList;

public class MoveEvent {
    public final ItemList list;
    public final int fromPosition, toPosition;

    public MoveEvent(ItemList list, int fromPosition, int toPosition) {
        this.list = list;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }
}
