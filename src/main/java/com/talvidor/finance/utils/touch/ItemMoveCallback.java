package com.talvidor.finance.utils.touch;

/**
 * Receives drag moves and swipe dismissals by adapter position; positions come straight from the
 * touch callback and are not range-checked here.
 */
public interface ItemMoveCallback {

    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and <strong>not</strong> at the end of a "drop" event.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   Then resolved position of the moved item.
     * @return True if the item was moved to the new adapter position.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item has been dismissed by a swipe.
     *
     * @param position The position of the item dismissed.
     */
    void onItemDismiss(int position);
}
