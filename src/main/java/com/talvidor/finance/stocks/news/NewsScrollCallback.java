/*
 * Receives scroll-edge signals from NewsScrollListener for TickerNewsFragment. Reaching the bottom
 * loads the next page of news, reaching the top only logs, and the page callbacks do nothing.
 */
package com.talvidor.finance.stocks.news;

import android.support.v7.widget.RecyclerView;

import com.talvidor.finance.util.Logger;
import com.talvidor.finance.widget.RecyclerDragCallback;

class NewsScrollCallback implements RecyclerDragCallback {
	final TickerNewsFragment fragment;
	
	NewsScrollCallback(TickerNewsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(RecyclerView recyclerView, int state) {
	}

	@Override
	public void onDragStarted() {
		Logger.error("******", "滚动到底部*****");
		fragment.loadNews();
	}

	@Override
	public void onPageScrolled(RecyclerView recyclerView, int newState) {
		
	}

	@Override
	public void onPageStateChanged(RecyclerView recyclerView, int state) {
		
	}

	@Override
	public void onDragEnded() {
		Logger.error("******", "滚动到顶部*****");
	}

}
