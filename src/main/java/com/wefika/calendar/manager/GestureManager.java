/*
 * Watches touches on the calendar view. onInterceptTouchEvent takes over once a vertical move
 * passes the touch slop, and onTouchEvent follows the drag. On release, finishDrag toggles the
 * manager's state when the drag was long enough and pointed the right way. onDraw must run before
 * a drag ends, to supply the row height used as that length.
 */
package com.wefika.calendar.manager;

import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.wefika.calendar.CollapseCalendarView;

/**
 * Turns a vertical drag over the calendar into a collapse (up, month to week) or an expansion
 * (down, week to month).
 */
public class GestureManager {

    private final CollapseCalendarView view;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private int rowHeight;

    public GestureManager(CollapseCalendarView view) {
        this.view = view;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /** Notes the height of a week row as drawn: a drag longer than that switches the view. */
    public void onDraw() {
        LinearLayout weeks = view.getWeeksView();
        if (weeks != null && weeks.getChildCount() > 0) {
            rowHeight = weeks.getChildAt(0).getHeight();
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepting only after the slop leaves taps to the day cells beneath.
                dragging = Math.abs(ev.getRawY() - downY) > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                // Returning true on down keeps the move and up events coming to this handler.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || Math.abs(ev.getRawY() - downY) > touchSlop;
                return true;
            case MotionEvent.ACTION_UP:
                boolean handled = dragging && finishDrag(ev.getRawY() - downY);
                dragging = false;
                return handled;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
            default:
                return false;
        }
    }

    private boolean finishDrag(float distance) {
        CalendarManager manager = view.getManager();
        // A drag must cover a full row, or the slop while no row has been measured: with a 48px
        // row and a 16px slop, a 30px drag does nothing.
        if (manager == null || Math.abs(distance) < Math.max(rowHeight, touchSlop)) {
            return false;
        }
        // Raw Y grows downward, so a negative distance is an upward drag; a drag toward the state
        // already on show is ignored.
        boolean collapse = distance < 0 && manager.getState() == CalendarManager.State.MONTH;
        boolean expand = distance > 0 && manager.getState() == CalendarManager.State.WEEK;
        if (collapse || expand) {
            manager.toggleView();
            view.refresh();
            return true;
        }
        return false;
    }

    public void release() {
        dragging = false;
    }
}
