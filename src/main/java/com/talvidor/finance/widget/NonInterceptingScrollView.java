/*
 * A NestedScrollView that never takes a gesture away from its children. Its intercept hook always
 * answers false, so each touch sequence goes straight to the child under the finger.
 */
package com.talvidor.finance.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A scroll view that never intercepts touch events, leaving them to its children.
 */
public class NonInterceptingScrollView extends NestedScrollView {

    @SuppressWarnings("unused")
    public NonInterceptingScrollView(Context context) {
        super(context);
        initViewConfiguration(context);
    }

    private void initViewConfiguration(Context context) {
        ViewConfiguration.get(context);
    }

    @SuppressWarnings("unused")
    public NonInterceptingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewConfiguration(context);
    }

    @SuppressWarnings("unused")
    public NonInterceptingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewConfiguration(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With false, every event goes to the touched child. The scroll view only sees events in
        // its own onTouchEvent when no child consumes them.
        return false;
    }
}
