/*
 * A ViewPager whose swipe handling can be switched off at run time; while unlocked it behaves as a
 * plain ViewPager.
 */
package com.talvidor.finance.usercenter.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the step-by-step forms (registration, get back password): while swiping is locked,
 * pages change only through setCurrentItem, so a step can't be skipped by a swipe.
 */
public class LockableViewPager extends ViewPager {
    /**
     * False by default, so swiping works until setSwipeLocked(true) is called.
     */
    private boolean mSwipeLocked;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        mSwipeLocked = swipeLocked;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves touches to the page's own views, such as form fields.
        return !mSwipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !mSwipeLocked && super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting no horizontal scroll keeps enclosing views from treating the pager as
        // scrollable. Each check short-circuits, so the superclass is not consulted while locked.
        return !mSwipeLocked && super.canScrollHorizontally(direction);
    }
}
