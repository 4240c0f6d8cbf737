/*
 * Stand-in for com.tubb.smrv.SwipeMenuRecyclerView of the swipemenu-recyclerview library
 * (com.tubb.smrv:swipemenu-recyclerview), which the Maven registry does not serve. Rows are
 * SwipeHorizontalMenuLayout views that handle their own swipes, so this is a plain RecyclerView
 * that closes the other rows' open menus when a new touch starts.
 */
package com.tubb.smrv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != touched && child instanceof SwipeHorizontalMenuLayout
                        && ((SwipeHorizontalMenuLayout) child).isMenuOpen()) {
                    ((SwipeHorizontalMenuLayout) child).smoothCloseMenu();
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
