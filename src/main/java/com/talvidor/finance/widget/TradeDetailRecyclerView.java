/*
 * RecyclerView that, on each touch event, tells its parent whether it may intercept the gesture
 * and posts its own RecyclerConfig on the default EventBus with enabled set to match.
 * TickerDetailSwipeRefreshLayout listens for that config to decide whether its child can scroll
 * up.
 */
package com.talvidor.finance.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talvidor.finance.stocks.views.detail.RecyclerConfig;

import org.greenrobot.eventbus.EventBus;

public class TradeDetailRecyclerView extends RecyclerView {
	private RecyclerConfig touchState;
	
	public TradeDetailRecyclerView(Context context) {
		super(context);
		initTouchState();
	}
	
	public TradeDetailRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initTouchState();
	}
	
	public TradeDetailRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchState();
	}
	
	private void initTouchState() {
		// Each constructor creates the single RecyclerConfig that is reused and posted again for
		// every event, starting disabled.
		touchState = new RecyclerConfig(this, false);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int action = MotionEventCompat.getActionMasked(e);
		// ACTION_UP and ACTION_CANCEL release the parent; every other action keeps
		// interception blocked and the target enabled.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// getParent() must be non-null here, which holds while the view is attached and
			// receiving touches.
			getParent().requestDisallowInterceptTouchEvent(false);
			touchState.enabled = false;
			EventBus.getDefault().post(touchState);
		} else {
			getParent().requestDisallowInterceptTouchEvent(true);
			touchState.enabled = true;
			EventBus.getDefault().post(touchState);
		}
		return super.onTouchEvent(e);
	}
}
