/*
 * Receives one news page requested by loadNews and appends it to the view model's observable list,
 * so bound views update. It clears the fragment's newsCall on both success and failure, so the
 * next load does not try to cancel a finished call.
 */
package com.talvidor.finance.market.fund;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.NewsItem;

import java.util.ArrayList;

class FundNewsListener implements RequestListener {
	final FundFragment fragment;

	FundNewsListener(FundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(retrofit2.Call response, Object data) {
		// The data is cast to ArrayList; a response of another type fails here with a
		// ClassCastException.
		handleNews(response, (ArrayList<NewsItem>) data);
	}

	public void handleNews(retrofit2.Call<ArrayList<NewsItem>> response, ArrayList<NewsItem> data) {
		fragment.viewModel.newsList.addAll(data);
		fragment.newsCall = null;
	}

	@Override
	public void onFailure(ErrorResponse reason) {
		fragment.newsCall = null;
	}
}
