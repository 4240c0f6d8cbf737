/*
 * Contract for fetching further results of one search category, starting at the given offset,
 * delivered through a ResultCallback.
 */
package com.talvidor.finance.search.popup;

import com.talvidor.finance.networkapi.beans.SearchResultCategory;

public interface CategoryLoader
{
    void loadMore(String query, int offset, String category, ResultCallback<SearchResultCategory> callback);
}
