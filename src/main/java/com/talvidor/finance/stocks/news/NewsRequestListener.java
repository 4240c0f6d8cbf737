/*
 * Handles replies to the news request and updates TickerNewsFragment's list and visible state
 * through its fields. A non-empty page is shown: it replaces the list when the fragment marked a
 * refresh and is appended otherwise. An empty page shows the no-data message only if nothing is
 * listed yet, and a failure shows the load-failed message. Every outcome clears the fragment's
 * call, so a later loadNews has no stale call to cancel.
 */
package com.talvidor.finance.stocks.news;

import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerNewsItem;

import java.util.ArrayList;

class NewsRequestListener implements RequestListener {
	
	final TickerNewsFragment fragment;
	
	NewsRequestListener(TickerNewsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(retrofit2.Call response, final Object obj) {
		onNewsLoaded(response, (ArrayList<TickerNewsItem>) obj);
	}
	
    public void onNewsLoaded(retrofit2.Call<ArrayList<TickerNewsItem>> response, ArrayList<TickerNewsItem> news) {
		if (news != null && news.size() > 0) {
			fragment.binding.loadingContainer.setVisibility(View.GONE);
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.binding.newsList.setVisibility(View.VISIBLE);
			
			// A set needsRefresh means this page starts a fresh list. The old items are dropped
			// only now, once new ones have arrived, and the flag is reset so that later pages
			// append.
			if (fragment.needsRefresh) {
				fragment.newsItems.clear();
				fragment.needsRefresh = false;
			}
			
			fragment.newsItems.addAll(news);
			fragment.binding.newsList.getAdapter().notifyDataSetChanged();
		} else if (fragment.newsItems == null || fragment.newsItems.size() == 0) {
    		fragment.binding.loadingContainer.setVisibility(View.GONE);
    		fragment.errorLayout.setVisibility(View.VISIBLE);
    		fragment.binding.newsList.setVisibility(View.GONE);
    		TextView txtView = (TextView) fragment.errorLayout.findViewById(R.id.load_error);
    		txtView.setText(R.string.no_data);
		}
		fragment.call = null;
    }

	@Override
	public void onFailure(ErrorResponse response) {
		fragment.needsRefresh = false;
		fragment.call = null;
		fragment.binding.loadingContainer.setVisibility(View.GONE);
		fragment.errorLayout.setVisibility(View.VISIBLE);
		fragment.binding.newsList.setVisibility(View.GONE);
		
		TextView txtView = (TextView) fragment.errorLayout.findViewById(R.id.load_error);
		txtView.setText(R.string.load_failed);
	}
}
