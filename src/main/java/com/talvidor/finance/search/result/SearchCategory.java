/*
 * View model for one group of search results. It holds the group's name and id, the query that
 * produced it, and whether it comes from history. It also holds observable expanded and show-more
 * flags and an observable list of row items. create copies these from a network
 * SearchResultCategory and wraps every tuple with the same query for highlighting.
 */
package com.talvidor.finance.search.result;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.SearchResultCategory;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;

public class SearchCategory {

    public SearchCategory(boolean isHistory){
        history = isHistory;
    }

    public String query;
    public ObservableField<Boolean> showMoreVisible = new ObservableField<>(true);
    public ObservableField<Boolean> expanded = new ObservableField<>(false);
    public boolean history = false;
    public String categoryName;
    public String categoryId;
    public ObservableArrayList<SearchResultItem> items = new ObservableArrayList<>();

    public static SearchCategory create(SearchResultCategory data, String query, boolean isHistory,  boolean expanded) {
        SearchCategory section = new SearchCategory(isHistory);
        section.query = query;
        section.categoryName = data.categoryName;
        section.categoryId = data.categoryId;
        section.expanded.set(expanded);
        // data.list must be non-null; each tuple becomes a SearchResultItem, kept in server order.
        for (SearchResultTuple t : data.list) {
            section.items.add(SearchResultItem.create(t, query));
        }
        return section;
    }
}
