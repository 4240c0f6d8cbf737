package com.talvidor.finance.portfolio.holding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Hides the child view during nested scrolling and shows it again once a fling has no vertical velocity
 */
public class RecycleVIewScrollBehavior extends CoordinatorLayout.Behavior {

    /**
     * Only nested scrolls with a vertical axis are taken over; horizontal-only scrolls get no
     * further callbacks.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // make sure scrolling vertically only
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Any vertical pre-scroll hides the child, even a tiny one.
        child.setVisibility(View.GONE);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        // Only a fling with zero vertical velocity shows the child again, and true always marks
        // the fling as consumed.
        if (velocityY == 0)
            child.setVisibility(View.VISIBLE);
        return true;
    }
}
