/*
 * Lets a holder ask its owner to start a drag.
 */
package com.talvidor.finance.utils.touch;

import android.support.v7.widget.RecyclerView;

public interface DragStarter {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
