/*
 * Appends a page of further results to an existing SearchCategory, wrapping each tuple with the
 * category's original query. It then shows or hides the show-more control according to the success
 * flag.
 */
package com.talvidor.finance.search.result;

import com.talvidor.finance.networkapi.beans.SearchResultCategory;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.search.popup.ResultCallback;

class ShowMoreCallback implements ResultCallback<SearchResultCategory>
{
    final ShowMoreClickListener parent;
    final SearchCategory category;

    ShowMoreCallback(final ShowMoreClickListener parent, final SearchCategory category) {
        this.parent = parent;
        this.category = category;
    }

    @Override
    public void onResult(boolean succeeded, SearchResultCategory result) {
        // A null result changes nothing and leaves the show-more control as it was.
        if (result != null) {
            for (SearchResultTuple tuple : result.list) {
                category.items.add(SearchResultItem.create(tuple, category.query));
            }
            category.showMoreVisible.set(succeeded);
        }
    }
}
