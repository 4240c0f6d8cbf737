/*
 * Stand-in for com.tubb.smrv.SwipeHorizontalMenuLayout of the swipemenu-recyclerview library
 * (com.tubb.smrv:swipemenu-recyclerview), which the Maven registry does not serve. Only the members
 * the app calls are here. The row holds a content child (id smContentView) and optional menu
 * children (ids smMenuViewLeft, smMenuViewRight) that a horizontal drag reveals.
 */
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SwipeHorizontalMenuLayout extends FrameLayout {
    private static final int DEFAULT_DURATION = 250;

    private final Scroller scroller;
    private final int touchSlop;
    private View contentView;
    private View beginMenu;
    private View endMenu;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int res = getResources().getIdentifier("smContentView", "id", getContext().getPackageName());
        contentView = res != 0 ? findViewById(res) : null;
        res = getResources().getIdentifier("smMenuViewLeft", "id", getContext().getPackageName());
        beginMenu = res != 0 ? findViewById(res) : null;
        res = getResources().getIdentifier("smMenuViewRight", "id", getContext().getPackageName());
        endMenu = res != 0 ? findViewById(res) : null;
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (contentView != null) {
            contentView.layout(0, 0, width, height);
        }
        if (beginMenu != null) {
            beginMenu.layout(-beginMenu.getMeasuredWidth(), 0, 0, height);
        }
        if (endMenu != null) {
            endMenu.layout(width, 0, width + endMenu.getMeasuredWidth(), height);
        }
    }

    private int beginWidth() {
        return beginMenu == null ? 0 : beginMenu.getMeasuredWidth();
    }

    private int endWidth() {
        return endMenu == null ? 0 : endMenu.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                scrollTo(Math.max(-beginWidth(), Math.min(endWidth(), getScrollX() + dx)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int x = getScrollX();
                if (x > endWidth() / 2 && endWidth() > 0) {
                    smoothScrollTo(endWidth(), DEFAULT_DURATION);
                } else if (-x > beginWidth() / 2 && beginWidth() > 0) {
                    smoothScrollTo(-beginWidth(), DEFAULT_DURATION);
                } else {
                    smoothCloseMenu();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void smoothScrollTo(int x, int duration) {
        scroller.abortAnimation();
        if (duration <= 0) {
            scrollTo(x, 0);
        } else {
            scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, duration);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    public boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    public void smoothCloseMenu() {
        smoothCloseMenu(DEFAULT_DURATION);
    }

    /**
     * Closes an open menu; a duration of 0 closes it at once.
     */
    public void smoothCloseMenu(int duration) {
        smoothScrollTo(0, duration);
    }
}
