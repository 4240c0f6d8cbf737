/*
 * Measures to the offered width and derives the height from the drawable's intrinsic aspect ratio.
 * When that ratio is unknown or the width is unconstrained, it measures like a plain image view.
 */
package com.talvidor.finance.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * ImageView that takes the width it is given and sets its height from the image's aspect ratio,
 * so pictures loaded later (e.g. topic banners) show whole and undistorted.
 */
public class DynamicImageView extends AppCompatImageView {

    public DynamicImageView(Context context) {
        super(context);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Drawables with no positive intrinsic size give no ratio, and an unspecified width gives
        // no size to scale from.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // The height is scaled from the width inside the padding and rounded up; for example, 360
        // px wide with no padding and a 1200x400 image gives 120. The height spec is ignored, so a
        // parent's height limit does not shrink the view.
        int height = (int) Math.ceil((float) contentWidth * drawable.getIntrinsicHeight()
                / drawable.getIntrinsicWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }
}
