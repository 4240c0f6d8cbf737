/*
 * Hides the keyboard when the result list moves more than 10 pixels vertically in one scroll
 * callback; smaller movements leave it open.
 */
package com.talvidor.finance.search;

import android.support.v7.widget.RecyclerView;

class SearchScrollListener extends RecyclerView.OnScrollListener {
    final SearchActivity activity;

    SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (Math.abs(dy) > 10) {
            activity.hideKeyboard();
        }
    }
}
