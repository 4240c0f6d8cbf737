/*
 * Shows the fragment's expand icon only while the holding list is idle, and hides it while
 * dragging or settling. It reads fragment.binding, so it works only after the view is created.
 */
package com.talvidor.finance.portfolio.holding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scroll listener for the holding list
 */
class HoldingScrollListener extends RecyclerView.OnScrollListener {
    final com.talvidor.finance.portfolio.holding.HoldingFragment fragment;

    HoldingScrollListener(com.talvidor.finance.portfolio.holding.HoldingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        fragment.binding.expandIcon.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
    }
}
