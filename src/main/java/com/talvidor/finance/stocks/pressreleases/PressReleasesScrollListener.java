/*
 * Scroll listener on the bulletin list that asks the fragment's layout to load both lists again
 * when the user scrolls down near the end.
 */
package com.talvidor.finance.stocks.pressreleases;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PressReleasesScrollListener extends RecyclerView.OnScrollListener {
    final PressReleasesFragment fragment;

    PressReleasesScrollListener(PressReleasesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

        // Loads more once the fifth item from the end becomes visible while scrolling down.
        if (layoutManager.findLastVisibleItemPosition() == (layoutManager.getItemCount() - 5) && dy > 0) {
            // The test is equality, so with 20 items this runs only when the last visible position
            // is exactly 15.
            fragment.layout.loadData(fragment.binding);
        }
    }
}
