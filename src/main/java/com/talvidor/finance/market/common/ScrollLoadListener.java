/*
 * Scroll listener that loads another page when scrolling stops with the last adapter item visible.
 * It finds the last visible position for grid, linear and staggered grid layouts. It then calls
 * the fragment's loadPage with the asc or desc offset, chosen by sortCode.
 */
package com.talvidor.finance.market.common;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

class ScrollLoadListener extends RecyclerView.OnScrollListener {
    final MarketCategoryFragmentBase owner;

    ScrollLoadListener(MarketCategoryFragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state is checked, so a fling leads to at most one check, when it comes to
        // rest.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Stays -1 for any other layout manager. Since -1 also equals getItemCount() - 1 when the
        // list is empty, an empty list at rest requests a page as well.
        int lastVisibleItemIndex = -1;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            lastVisibleItemIndex = gridLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisibleItemIndex = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // One entry per span, since each column of a staggered grid reports its own last
            // visible position.
            int[] lastVisibleItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);

            lastVisibleItemIndex = findMaxPosition(lastVisibleItemPositions);
        }
        // For example, with 30 items a last visible position of 29 counts as the bottom.
        if (lastVisibleItemIndex == recyclerView.getLayoutManager().getItemCount() - 1) {
            owner.loadPage("0".equals(owner.sortCode) ? owner.ascPageOffset : owner.descPageOffset, MarketCategoryFragmentBase.PAGE_SIZE);
            // This is the bottom, load page.......
            Log.e("MarketCategoryDetail", "Bottom reached.........");
        }

    }

    /**
     * Returns the largest value in the array, for example 29 for [27, 29]; the array must hold at
     * least one entry.
     */
    private int findMaxPosition(int[] positions) {
        int maxPosition = positions[0];
        for (int position : positions) {
            maxPosition = position > maxPosition ? position : maxPosition;
        }
        return maxPosition;
    }
}
