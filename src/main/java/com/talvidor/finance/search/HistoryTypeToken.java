/*
 * Gson TypeToken subclass that captures the generic type ArrayList<SearchResultTuple>, so
 * SearchHistory can deserialize its saved JSON into a typed list.
 */
package com.talvidor.finance.search;

import com.talvidor.finance.networkapi.beans.SearchResultTuple;

import java.util.ArrayList;

class HistoryTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<SearchResultTuple>> {
    final SearchHistory history;

    HistoryTypeToken(SearchHistory history) {
        this.history = history;
    }
}
