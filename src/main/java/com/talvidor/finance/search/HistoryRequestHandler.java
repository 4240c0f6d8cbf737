/*
 * Serves the "load more" step of the history popup without a network request. It answers at once
 * with the history entries beyond the first page.
 */
package com.talvidor.finance.search;

import com.talvidor.finance.networkapi.beans.SearchResultCategory;
import com.talvidor.finance.search.popup.CategoryLoader;
import com.talvidor.finance.search.popup.ResultCallback;

class HistoryRequestHandler implements CategoryLoader {
    final SearchHistory history;

    HistoryRequestHandler(SearchHistory history) {
        this.history = history;
    }

    @Override
    public void loadMore(String keyword, int offset, String type, ResultCallback<SearchResultCategory> callback) {
        // The keyword, offset and type arguments are ignored; false is passed as the first
        // callback argument together with the overflow category.
        callback.onResult(false, history.getOverflowCategory());
    }
}
