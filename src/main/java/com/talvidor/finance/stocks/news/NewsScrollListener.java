/*
 * Turns RecyclerView scroll states into NewsScrollCallback calls. Every state change is forwarded,
 * and once scrolling stops the list is checked for its bottom and top edges.
 */
package com.talvidor.finance.stocks.news;

import android.support.v7.widget.RecyclerView;

class NewsScrollListener extends RecyclerView.OnScrollListener {
	final TickerNewsFragment fragment;
	
	NewsScrollListener(TickerNewsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		fragment.scrollCallback.onPageSelected(recyclerView, newState);
		
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// A list too short to scroll is at both edges, so both callbacks fire.
			if (!recyclerView.canScrollVertically(1)) {
				fragment.scrollCallback.onDragStarted();
			}
			if (!recyclerView.canScrollVertically(-1)) {
				fragment.scrollCallback.onDragEnded();
			}
		}
	}
}
