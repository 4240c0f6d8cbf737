/*
 * Swipe-to-refresh layout that holds back setRefreshing until it is first measured, and that
 * decides whether its child can scroll up from a RecyclerConfig received over EventBus.
 * TradeDetailRecyclerView posts such a config while it is touched. The listener is registered only
 * between attach and detach, so configs posted while detached are not received.
 */
package com.talvidor.finance.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.talvidor.finance.stocks.views.detail.RecyclerConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TickerDetailSwipeRefreshLayout extends SwipeRefreshLayout {
	private boolean initialized = false;
	private boolean pendingRefreshing = false;
	
	private RecyclerConfig scrollTarget;
	
    private final TickerEventListener listener = new TickerEventListener();
	
	public TickerDetailSwipeRefreshLayout(Context context) {
		super(context);
	}
	
	public TickerDetailSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// The held-back state is applied once, at the first measure; initialized is set before the
		// call so that setRefreshing passes it on to super.
		if (!initialized) {
			initialized = true;
			setRefreshing(pendingRefreshing);
		}
	}
	
	@Override
	public void setRefreshing(boolean refreshing) {
		// Until the first measure the state is only remembered
		if (initialized)
			super.setRefreshing(refreshing);
		else
			pendingRefreshing = refreshing;
	}
	
	@Override
	public boolean canChildScrollUp() {
		// While the posted target is enabled, its RecyclerView decides: direction -1 asks whether
		// it can still scroll up, which keeps the pull-to-refresh gesture from starting until the
		// list is at its top.
		if (scrollTarget != null && scrollTarget.enabled)
			return ViewCompat.canScrollVertically(scrollTarget.recyclerView, -1);
		return super.canChildScrollUp();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
        EventBus.getDefault().register(listener);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
        EventBus.getDefault().unregister(listener);
	}
	
	public class TickerEventListener {
		@Subscribe
		public void onTickerChanged(RecyclerConfig rc) {
			scrollTarget = rc;
		}
	}
}
