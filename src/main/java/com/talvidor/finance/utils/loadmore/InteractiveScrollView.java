package com.talvidor.finance.utils.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener when it has been scrolled to the end of its content, so
 * the screen can load the next page.
 */
public class InteractiveScrollView extends ScrollView {

    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    private OnBottomReachedListener onBottomReachedListener;

    public InteractiveScrollView(Context context) {
        super(context);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener listener) {
        this.onBottomReachedListener = listener;
    }

    public OnBottomReachedListener getOnBottomReachedListener() {
        return onBottomReachedListener;
    }

    /**
     * Reports once per scroll step that ends with the content's bottom edge inside the view.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() == 0 || onBottomReachedListener == null || t <= oldt) {
            return;
        }
        View content = getChildAt(getChildCount() - 1);
        int remaining = content.getBottom() - (getHeight() + getScrollY()) + getPaddingBottom();
        if (remaining <= 0) {
            onBottomReachedListener.onBottomReached();
        }
    }
}
