/*
 * A ScrollView that passes vertical drags to the calendar view held in the static
 * EconomicCalendarFragment.mCalendarView. It forwards every event that reaches
 * onInterceptTouchEvent to the calendar manager's intercept handler, so a touch down is forwarded
 * twice. In onTouchEvent, a pull down beyond 10 pixels, or a push up beyond 50 pixels while the
 * calendar is in MONTH state, also goes to the calendar manager. Unlike MyRecycleView, the event
 * is still passed on to the ScrollView afterwards, so both can react to the same move.
 */
package com.talvidor.finance.information.economiccalendar.bean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.talvidor.finance.information.economiccalendar.EconomicCalendarFragment;
import com.wefika.calendar.manager.CalendarManager;

public class MyScrollView extends ScrollView {

	private float mDownY = 0;
	boolean isDragging = false;
	float diffY = 0;
	
	GestureDetector mGestureDetector;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public MyScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
	}


	@Override
	public boolean onInterceptTouchEvent(@NonNull MotionEvent e) {

		int action = MotionEventCompat.getActionMasked(e);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				EconomicCalendarFragment.mCalendarView.getNeedManager().onInterceptTouchEvent(e);
				mDownY = e.getRawY();
				isDragging = false;
			// ACTION_DOWN falls through into this case with no break, where diffY is 0 because
			// mDownY was just set.
			case MotionEvent.ACTION_MOVE:
				diffY =calculateDistance(e);
				if (Math.abs(diffY) > 100){
					isDragging = true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
			default:
				break;
		} EconomicCalendarFragment.mCalendarView.getNeedManager().onInterceptTouchEvent(e);
		return super.onInterceptTouchEvent(e);

	}

	private int calculateDistance(MotionEvent ev) {
		return (int) (ev.getRawY() - mDownY);
	}

	@Override
	public boolean onTouchEvent(@NonNull MotionEvent e) {

		diffY = calculateDistance(e);
		// The thresholds differ by direction: a push up must pass 50 pixels but a pull down needs
		// only 10 before it counts as a drag.
		if (diffY < -50){
			isDragging = true;
		}
		if (diffY > 10){
			isDragging = true;
		}

		if (isDragging && diffY > 10){
			EconomicCalendarFragment.mCalendarView.getNeedManager().onTouchEvent(e);
		}
		if (isDragging && diffY < -50 && EconomicCalendarFragment.mCalendarView.getState() == CalendarManager.State.MONTH){
			EconomicCalendarFragment.mCalendarView.getNeedManager().onTouchEvent(e);
		}

		// The ScrollView always handles the event too, whether or not the calendar was given it.
		return super.onTouchEvent(e);
	}

}
