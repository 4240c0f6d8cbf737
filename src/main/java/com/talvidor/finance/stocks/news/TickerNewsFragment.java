/*
 * Tab fragment that lists news for one ticker, loading it page by page from SecuritiesAppApi.
 * onCreateView binds newsItems into the layout through NewsListHolder, shows the loading state and
 * starts a refresh, and NewsScrollListener asks for the next page when the list reaches its
 * bottom. needsRefresh decides the kind of request. When it is set, the request starts from the
 * beginning and NewsRequestListener replaces the list on reply; when it is clear, the request asks
 * for items after the last one held and the reply is appended. call holds the request in flight,
 * which is cancelled before each new request, on pause and on destroy.
 */
package com.talvidor.finance.stocks.news;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.NewsBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.beans.TickerNewsItem;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.RecyclerDragCallback;
import com.talvidor.finance.widget.Refreshable;

import java.util.ArrayList;

public class TickerNewsFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab, Refreshable {

	private static final String TAG = "NewsFragment";
	
	/**
	 * Each request asks for PAGE_SIZE * 6 = 30 items.
	 */
	private static final int PAGE_SIZE = 5;
	
	private TickerTuple ticker;
	NewsBinding binding;
	RecyclerDragCallback scrollCallback = new NewsScrollCallback(this);
	
	ArrayList<TickerNewsItem> newsItems = new ArrayList<>();
	
	View errorLayout;
	retrofit2.Call call;
	
	boolean needsRefresh = false;
	
	public static TickerNewsFragment newInstance(TickerTuple ticker) {
		TickerNewsFragment fragment = new TickerNewsFragment();
        fragment.ticker = ticker;
        fragment.keepTicker(ticker);
        return fragment;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
    	if (ticker == null) ticker = keptTicker();
    	binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false);
    	
		// The holder shares the very list that NewsRequestListener later fills, not a copy.
		newsList.newsList.set(newsItems);
		
		binding.setViewModel(newsList);
    	
    	binding.newsList.addOnScrollListener(new NewsScrollListener(this));
    	binding.newsList.setLayoutManager(new LinearLayoutManager(getContext()));
    	
    	errorLayout = binding.getRoot().findViewById(R.id.error_layout);
    	
    	updateEmptyState();
    	
    	// initially, load the news
    	needsRefresh = true;
    	loadNews();
    	
		return binding.getRoot();
    }

	@Override
	public String getTitle() {
		return AppSession.getAppContext().getString(R.string.stock_news);
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public void onPauseFragment() {
		cancelCall(call);
	}

	@Override
	public void onResumeFragment() {
		needsRefresh = true;
		loadNews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelCall(call);
	}
	
    NewsListHolder newsList = new NewsListHolder();

    
    protected void loadNews() {
    	cancelCall(call);
    	// lastId stays 0 for a refresh or an empty list. When paging, it is the id of the last
    	// item held; after 30 items, for example, it is the 30th item's id.
    	int lastId = 0;
    	if (newsItems.size() != 0 && !needsRefresh) {
    		TickerNewsItem newsItem = newsItems.get(newsItems.size() - 1);
    		if (newsItem != null) {
				lastId = newsItem.id;
    		}
    	}
    	android.util.Log.e(TAG, "getNewsList..." + newsItems.size() + "***id:" + lastId);
		call = SecuritiesAppApi.getTickerNews(String.valueOf(ticker.tickerId), PAGE_SIZE * 6, lastId, new NewsRequestListener(this));
	}

	/**
	 * Reports the refresh flag, which stays set from load() until a non-empty page or a failure
	 * arrives.
	 */
	@Override
	public boolean isLoading() {
		return needsRefresh;
	}

	@Override
	public void load() {
		needsRefresh = true;
		loadNews();
	}

	@Override
	public void cancel() {
		if (call != null) {
			call.cancel();
			call = null;
		}
	}
	
    /**
     * With no items, the loading container is shown rather than the error layout.
     * NewsRequestListener replaces this state once the reply arrives.
     */
    public void updateEmptyState() {
    	if (newsItems != null && newsItems.size() > 0) {
    		binding.loadingContainer.setVisibility(View.GONE);
    		errorLayout.setVisibility(View.GONE);
    		binding.newsList.setVisibility(View.VISIBLE);
    	} else {
    		binding.loadingContainer.setVisibility(View.VISIBLE);
    		errorLayout.setVisibility(View.GONE);
    		binding.newsList.setVisibility(View.GONE);
    	}
    }
}
