/*
 * Rebuilds the search results list held in SearchInputController's viewModel from a network
 * response. Each returned category becomes a SearchCategory built with the current keyword, and a
 * failed request leaves the list empty.
 */
package com.talvidor.finance.search;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.SearchResultCategory;
import com.talvidor.finance.search.result.SearchCategory;

import java.util.ArrayList;

import retrofit2.Call;

class SearchResultsListener implements RequestListener{
    final SearchInputController owner;


    SearchResultsListener(SearchInputController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call response, Object data) {
        ArrayList<SearchResultCategory> categories = (ArrayList<SearchResultCategory>) data;
        handleResults(response, categories);
    }

    public void handleResults(Call<ArrayList<SearchResultCategory>> rsp, ArrayList<SearchResultCategory> categories) {
        // Clearing first makes each response replace the earlier results rather than append to
        // them.
        owner.viewModel.searchResults.clear();
        for (SearchResultCategory category : categories) {
            SearchCategory sectionItem = SearchCategory.create(category, owner.viewModel.keyword.get(), false, false);
            // Show more is offered only when the view model is not filtered and the server marked
            // this category as having more items.
            sectionItem.showMoreVisible.set(!owner.viewModel.filtered && category.hasMore);
            owner.viewModel.searchResults.add(sectionItem);
        }
    }

    @Override
    public void onFailure(ErrorResponse response) {
        owner.viewModel.searchResults.clear();
    }

}
