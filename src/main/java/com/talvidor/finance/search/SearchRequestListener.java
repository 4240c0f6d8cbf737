/*
 * Receives the outcome of a search request started by SearchInputController, clears the
 * controller's pendingRequest on both success and failure, and on success passes only the first
 * returned category to the ResultCallback, always with a false success flag.
 */
package com.talvidor.finance.search;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.SearchResultCategory;
import com.talvidor.finance.search.popup.ResultCallback;

import java.util.ArrayList;

import retrofit2.Call;

class SearchRequestListener implements RequestListener{

    final SearchInputController owner;
    final ResultCallback callback;

    SearchRequestListener(SearchInputController owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Call response, Object data) {
        ArrayList<SearchResultCategory> categories = (ArrayList<SearchResultCategory>) data;
        handleResults(response, categories);
    }

    public void handleResults(Call<ArrayList<SearchResultCategory>> rsp, ArrayList<SearchResultCategory> categories) {
        // Cleared before the checks, so it is reset even when the list is null or empty and
        // nothing is delivered.
        owner.pendingRequest = null;

        if (categories != null && categories.size() >= 1
                && callback != null) {
            callback.onResult(false, categories.get(0));
        }
    }

    @Override
    public void onFailure(ErrorResponse response) {
        owner.pendingRequest = null;
    }

}
