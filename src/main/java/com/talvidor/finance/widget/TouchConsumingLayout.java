/*
 * LinearLayout that reports ACTION_DOWN and ACTION_CANCEL as handled even when super does not, so
 * touches that land on it are not passed on to views beneath it.
 */
package com.talvidor.finance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchConsumingLayout extends LinearLayout {
    public TouchConsumingLayout(Context context) {
        this(context, null);
    }

    public TouchConsumingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchConsumingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so its own handling still happens; for every other action its result is
        // returned unchanged.
        boolean ret = super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return ret;
    }
}
