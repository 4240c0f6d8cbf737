/*
 * Sends ticker search requests: init builds the Retrofit proxy through SearchService, and
 * getSearchResult turns its arguments into query parameters, enqueues the call and reports to the
 * listener through RequestCallback. init must run first, or the proxy is still null.
 */
package com.talvidor.finance.networkapi.searchapi;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.AppApiBase;
import com.talvidor.finance.networkapi.RequestCallback;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.SearchResultCategory;

import retrofit2.Call;

import java.util.ArrayList;

public class SearchAppApi extends AppApiBase {

    private static SearchApiInterface sSearchApiInterface;

    public static final String KEYS = "keys";
    public static final String HAS_NUMBER = "hasNumber";
    public static final String TICKER_TYPE = "tickerType";
    public static final String QUERY_NUMBER = "queryNumber";

    public static void init() {
        sSearchApiInterface = new SearchService().createService(SearchApiInterface.class);
    }

    public static Call getSearchResult(String keys, int hasNumber, String tickerType, int queryNumber, RequestListener<ArrayList<SearchResultCategory>> listener) {
        RequestParams map = new RequestParams();
        // Null or empty keys return null with no request, so callers must allow a null Call; keys
        // of only spaces pass this check and are sent as an empty string after trimming.
        if (TextUtils.isEmpty(keys)) {
            return null;
        }
        map.put(KEYS, keys.trim());
        map.put(HAS_NUMBER, String.valueOf(hasNumber));
        map.put(TICKER_TYPE, tickerType);
        map.put(QUERY_NUMBER, String.valueOf(queryNumber));
        Call result = sSearchApiInterface.getSearchResult(map);
        result.enqueue(new RequestCallback<>(listener));
        return result;
    }
}
