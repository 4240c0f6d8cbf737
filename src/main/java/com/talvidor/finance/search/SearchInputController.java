/*
 * Drives searching from the input field. Each text change is copied into the view model's keyword
 * and triggers a search, with at most one immediate request per 500 ms; faster keystrokes are
 * retried after a delay. An empty field brings back the history popup. The controller also handles
 * the screen's buttons (clear, back, and type shortcuts that open a new filtered search) and
 * serves "load more" requests for result categories. Only one network request is held in
 * pendingRequest, and each new request cancels the previous one.
 */
package com.talvidor.finance.search;

import android.app.Activity;
import android.databinding.Observable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FragmentSearchBinding;
import com.talvidor.finance.networkapi.beans.SearchResultCategory;
import com.talvidor.finance.networkapi.searchapi.SearchAppApi;
import com.talvidor.finance.search.popup.CategoryLoader;
import com.talvidor.finance.search.popup.ResultCallback;

import retrofit2.Call;

public class SearchInputController extends Observable.OnPropertyChangedCallback implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, CategoryLoader {
    /**
     * Page size for "load more" requests; first-page searches use 30 when filtered and 3
     * otherwise.
     */
    private static final int RESULT_PAGE_SIZE = 12;
    private static final int UNFILTERED_PAGE_SIZE = 3;
    private static final int FILTERED_PAGE_SIZE = 30;
    /**
     * Set by SearchActivity.onResume; while it is false, gaining focus or clearing the text does
     * not show history.
     */
    public boolean active;
    Call pendingRequest;
    /**
     * Time of the last search that actually ran; starting at 0 makes the first keystroke search at
     * once.
     */
    private long lastSearchTime;
    private FragmentSearchBinding binding;
    private Activity activity;
    SearchViewModel viewModel;

    public SearchInputController(FragmentSearchBinding binding, Activity activity) {
        active = false;
        lastSearchTime = 0L;
        this.binding = binding;
        // The binding must already hold its view model, which SearchActivity sets before creating
        // this controller.
        viewModel = binding.getViewModel();
        binding.searchInput.setOnFocusChangeListener(this);
        binding.searchInput.setOnClickListener(this);
        binding.searchInput.addTextChangedListener(this);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_clear) {
            binding.getViewModel().keyword.set("");
        } else if (view.getId() == R.id.fragment_back) {
            if (activity != null) {
                activity.finish();
            }
        } else if (view.getId() == R.id.stock) {
            SearchActivity.startSearch(SearchViewModel.SearchType.STOCK);
        } else if (view.getId() == R.id.index) {
            SearchActivity.startSearch(SearchViewModel.SearchType.INDEX);
        } else if (view.getId() == R.id.fund) {
            SearchActivity.startSearch(SearchViewModel.SearchType.FUND);
        } else if (view.getId() == R.id.foreign_exchange) {
            SearchActivity.startSearch(SearchViewModel.SearchType.FOREIGN_EXCHANGE);
        } else if (view.getId() == R.id.commodity) {
            SearchActivity.startSearch(SearchViewModel.SearchType.COMMODITY);
        } else if (view.getId() == R.id.search_input) {
            // Tapping the input shows history when the keyword is empty and dismisses it
            // otherwise.
            if (TextUtils.isEmpty(viewModel.keyword.get())) {
                SearchHistory.getInstance().showHistory(view);
            } else {
                SearchHistory.getInstance().cancelRequest();
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // History on focus needs all three conditions: focus gained, controller active, and empty
        // keyword.
        if (hasFocus && active && TextUtils.isEmpty(viewModel.keyword.get())) {
            SearchHistory.getInstance().showHistory(view);
        }
    }

    @Override
    public void onPropertyChanged(Observable observable, int field) {
    }

    public void cancelPendingRequest() {
        if (pendingRequest != null && !pendingRequest.isCanceled()) {
            pendingRequest.cancel();
        }
    }

    @Override
    public void loadMore(String keyword, int offset, String types, ResultCallback<SearchResultCategory> callback) {
        // This also cancels a keyword search still in flight; the result reaches the popup's
        // callback through SearchRequestListener.
        if (pendingRequest != null && !pendingRequest.isCanceled()) {
            pendingRequest.cancel();
        }
        pendingRequest = SearchAppApi.getSearchResult(keyword, offset, types, RESULT_PAGE_SIZE,
                new SearchRequestListener(this, callback));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The keyword is updated first so that a DelayedSearchTask can later compare its query
        // against the current text.
        viewModel.keyword.set(s.toString());
        if (!TextUtils.isEmpty(s.toString())) {
            long nowMillis = System.currentTimeMillis();
            // Example: a keystroke at t=0 searches at once; keystrokes at 300 and 400 ms are
            // scheduled for 800 and 900 ms. At 800 the first task's text no longer matches the
            // keyword and is dropped, and at 900 the second one searches.
            if (nowMillis - lastSearchTime > 500L) {
                performSearch(s);
            } else {
                (new Handler()).postDelayed(new SearchInputController.DelayedSearchTask(s), 500L);
            }
        } else if (TextUtils.isEmpty(s.toString()) && active) {
            viewModel.searchResults.clear();
            SearchHistory.getInstance().showHistory(binding.searchInput);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void performSearch(CharSequence s) {
        // The timestamp is set before the request, so any keystroke within the next 500 ms is
        // deferred.
        this.lastSearchTime = System.currentTimeMillis();
        if (pendingRequest != null && !pendingRequest.isCanceled()) {
            pendingRequest.cancel();
        }

        SearchHistory.getInstance().cancelRequest();
        // Requests the first page at offset 0 with the view model's type codes; the response is
        // handled by SearchResultsListener.
        pendingRequest = SearchAppApi.getSearchResult(s.toString(), 0,
                viewModel.typeCodes, viewModel.filtered ? 30 : 3, new SearchResultsListener(this));
    }

    /**
     * Captures the text as a String when it is scheduled, for comparison when it runs.
     */
    public class DelayedSearchTask implements Runnable {
        private String query;

        public DelayedSearchTask(CharSequence query) {
            this.query = query.toString();
        }

        @Override
        public void run() {
            // Searches only if the captured text is non-empty and still equals the current
            // keyword; stale tasks do nothing.
            if (!TextUtils.isEmpty(this.query) && this.query.equals(SearchInputController.this.viewModel.keyword.get())) {
                SearchInputController.this.performSearch(this.query);
            }
        }
    }

}
