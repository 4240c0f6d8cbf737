/*
 * Scroll listener for the trades list that hides the fragment's add button while the list moves
 * and shows it again once scrolling stops.
 */
package com.talvidor.finance.portfolio.gain;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HoldingScrollListener extends RecyclerView.OnScrollListener {
    final TickerHoldingFragment fragment;

    HoldingScrollListener(TickerHoldingFragment f) {
        fragment = f;
    }

    /**
     * Dragging and settling both count as moving, so a fling keeps the button hidden until the
     * list comes to rest.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The add button is shown only while the list is not scrolling
        fragment.binding.addButton.setVisibility(
                newState == RecyclerView.SCROLL_STATE_IDLE
                        ? View.VISIBLE : View.GONE);
    }
}
