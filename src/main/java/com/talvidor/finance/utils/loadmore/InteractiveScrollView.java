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
     * The content is measured without a height hint, as NestedScrollView measures it, so the lists
     * in it lay out all their rows rather than a screenful.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int width = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        child.measure(width, MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED));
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
