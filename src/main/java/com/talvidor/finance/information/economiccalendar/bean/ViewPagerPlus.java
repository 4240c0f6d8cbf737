/*
 * A ViewPager whose swiping can be switched off, in which case it neither intercepts nor handles
 * touches and they go to its children. The switch is a static field, so calling setPagingEnabled
 * on one instance turns paging on or off for every ViewPagerPlus.
 */
package com.talvidor.finance.information.economiccalendar.bean;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerPlus extends ViewPager {

	public static boolean isPagingEnabled = true;
	
	public ViewPagerPlus(Context context) {
		super(context);
	}

	public ViewPagerPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (isPagingEnabled) {
			return super.onInterceptTouchEvent(event);
		}

		// Returning false leaves the touch to the child views so that they can handle it.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isPagingEnabled) {
			return super.onTouchEvent(event);
		}

		return false;
	}

	public void setPagingEnabled(boolean enabled) {
		// This writes the shared static flag, so the change applies to every ViewPagerPlus.
		ViewPagerPlus.isPagingEnabled = enabled;
	}
	
	public boolean getIsPagingEnabled() {
		return isPagingEnabled;
	}
}
