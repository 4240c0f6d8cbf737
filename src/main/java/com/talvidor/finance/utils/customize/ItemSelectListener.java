/*
 * Called by the grid adapter when a selectable cell is tapped outside edit mode.
 */
package com.talvidor.finance.utils.customize;

public interface ItemSelectListener {
    void onItemSelected(CustomizeItem item);
}
