/*
 * Declares the Retrofit search endpoint: a GET to api/search/tickers whose query string comes
 * entirely from the caller's map, answering with a list of SearchResultCategory.
 */
package com.talvidor.finance.networkapi.searchapi;

import com.talvidor.finance.networkapi.beans.SearchResultCategory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.Map;

public interface SearchApiInterface {

    // 获取搜索结果
    @GET("api/search/tickers")
    Call<ArrayList<SearchResultCategory>> getSearchResult(
            @QueryMap Map<String, String> query
    );

}
