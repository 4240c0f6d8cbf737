package com.talvidor.finance.utils.touch;

/**
 * Simple interface for view holders to signal when a drag or swipe has been
 * started/finished.
 */
public interface DragStateListener {

    /**
     * Called when the view holder is selected.
     */
    void onItemSelected();

    /**
     * Called when the view holder is cleared.
     */
    void onItemCleared();
}
