/*
 * Lets the refresh layout claim a gesture only while it has not turned sideways. A down event
 * records the start point, each move measures the drag, and once a move is mostly horizontal the
 * rest of that gesture is left to the children. Every event that is not returned early still
 * reaches SwipeRefreshLayout, which keeps its own vertical-pull logic.
 */
package com.talvidor.finance.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh container that leaves mostly sideways drags to its children (pagers, horizontal
 * lists), so the refresh starts only on a mainly vertical pull.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Platform distance in pixels a finger must travel before a move counts as a drag, so small
     * jitters never mark a gesture as horizontal.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each gesture starts undecided; the down event still goes to super so it can
                // record its own start point.
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once sideways, the gesture stays with the children to its end, even if it later
                // turns vertical.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with slop 8: dx 20 and dy 5 mark the drag as horizontal, while dx 6, or
                // dx 20 with dy 30, falls through to super.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
