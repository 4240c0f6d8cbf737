/*
 * Tracks a page counter and the item count at the last request. onScrolled compares the last
 * visible position with the adapter count and calls onPageChanged when the end shows; the subclass
 * loads that page and appends items, which raises the count and re-arms the check.
 */
package com.talvidor.finance.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Endless-list helper: when a downward scroll shows the last item, asks for the next page
 * (1, 2, ...; page 0 is the first load, made by the owner). It asks once per list length, so a
 * page is not requested again until the previous one has added items.
 */
public abstract class PageScrollListenerBase extends RecyclerView.OnScrollListener {
    private int page = 0;
    private int requestedAtCount = 0;

    public abstract void onPageChanged(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Upward scrolls and zero-delta layout passes never ask, and only a LinearLayoutManager or
        // one of its subclasses is consulted.
        if (dy <= 0 || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int total = manager.getItemCount();
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // Example: with 20 items and last visible position 19, page 1 is requested and 20 is
        // stored; later scrolls with 20 items request nothing until the count grows.
        if (total > requestedAtCount && lastVisible >= total - 1) {
            requestedAtCount = total;
            page++;
            onPageChanged(page);
        }
    }
}
