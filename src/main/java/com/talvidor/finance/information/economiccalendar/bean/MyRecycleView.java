/*
 * A RecyclerView that passes vertical drags to the calendar view held in the static
 * EconomicCalendarFragment.mCalendarView, which must be set before any touch arrives. On touch
 * down it forwards the event to the calendar manager's intercept handler, records the start Y, and
 * notes whether the list is already at its top or bottom. During onTouchEvent a pull down while at
 * the top, or a push up while the calendar is in MONTH state, goes to the calendar manager and
 * skips the list's own scrolling. Other touches scroll the list as usual.
 */
package com.talvidor.finance.information.economiccalendar.bean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.talvidor.finance.information.economiccalendar.EconomicCalendarFragment;
import com.wefika.calendar.manager.CalendarManager;

public class MyRecycleView extends RecyclerView {

    private float mDownY = 0;
    /**
     * Set once a gesture passes a threshold and reset at each touch down.
     */
    boolean isDragging = false;
    float diffY = 0;
    boolean isBottom = false;
    /**
     * isTop and isBottom are recorded only at touch down and are not updated during the gesture.
     */
    boolean isTop = false;


    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyRecycleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent e) {

        int action = MotionEventCompat.getActionMasked(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                EconomicCalendarFragment.mCalendarView.getNeedManager().onInterceptTouchEvent(e);
                mDownY = e.getRawY();
                // canScrollVertically(-1) being false means the list cannot scroll further up,
                // that is, it sits at its top.
                if (!canScrollVertically(-1)){
                    isTop = true;
                }else{
                    isTop = false;
                }
                if (!canScrollVertically(1)){
                    isBottom = true;
                }else{
                    isBottom = false;
                }
                isDragging = false;
            // ACTION_DOWN has no break and falls into this case, where diffY is 0 because mDownY
            // was just set.
            case MotionEvent.ACTION_MOVE:
                diffY = calculateDistance(e);
                // Moving more than 100 pixels from the start point marks a drag even before
                // onTouchEvent sees the gesture.
                if (Math.abs(diffY) > 100) {
                    isDragging = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        return super.onInterceptTouchEvent(e);

    }

    private int calculateDistance(MotionEvent ev) {
        // Positive for a downward finger move; raw Y is in screen coordinates, so the value does
        // not shift as the list scrolls.
        return (int) (ev.getRawY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent e) {

        diffY = calculateDistance(e);
        boolean isIntercept = false;
        // With a start at 500 and a move to 485, diffY is -15, so a push up from the bottom counts
        // as a drag.
        if (diffY < -10 && isBottom) {
            isDragging = true;
        }
        if (diffY > 10 && getScrollY() == 0) {
            isDragging = true;
        }


        // The calendar manager's result is returned directly, so the list does not scroll for this
        // event.
        if (isDragging && diffY > 10 && isTop) {
            Log.w("RecyclerView", "+100 滑动--" + EconomicCalendarFragment.mCalendarView.getManager().getState());
            isIntercept = EconomicCalendarFragment.mCalendarView.getNeedManager().onTouchEvent(e);
            return isIntercept;
        }
        // A push up is handed to the calendar only while it shows a full month.
        if (isDragging && diffY < -10 && EconomicCalendarFragment.mCalendarView.getManager().getState() == CalendarManager.State.MONTH) {
            Log.w("RecyclerView", "-100 滑动--" + EconomicCalendarFragment.mCalendarView.getManager().getState());
            isIntercept = EconomicCalendarFragment.mCalendarView.getNeedManager().onTouchEvent(e);
            return isIntercept;
        }
        return super.onTouchEvent(e);
    }

}
