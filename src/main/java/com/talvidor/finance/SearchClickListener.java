/*
 * Opens search on any click, ignoring the clicked view.
 */
package com.talvidor.finance;

import android.view.View;

import com.talvidor.finance.search.SearchActivity;
import com.talvidor.finance.search.SearchViewModel;

class SearchClickListener implements View.OnClickListener {
    final TalvidorMainActivity activity;

    SearchClickListener(TalvidorMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Calls the static SearchActivity.startSearch with type ALL, so the stored activity is not
        // used here.
        SearchActivity.startSearch(SearchViewModel.SearchType.ALL);
    }
}
