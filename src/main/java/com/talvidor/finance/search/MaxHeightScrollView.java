/*
 * ScrollView whose height is capped by a dimension read from its layout attributes. Content taller
 * than the cap scrolls inside the view, and shorter content keeps its own height. The constructors
 * read the cap once, and every measure pass applies it.
 */
package com.talvidor.finance.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.talvidor.finance.AppStyles;

public class MaxHeightScrollView extends ScrollView {
    /**
     * Fallback cap in pixels; getDimensionPixelSize returns it unchanged when the layout omits the
     * attribute.
     */
    private final int defaultMaxHeight = 200;
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);

    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // isInEditMode is true in the layout editor preview, and the attribute read is skipped
        // there.
        if (!isInEditMode()) {
            loadAttributes(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            loadAttributes(context, attrs);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (!isInEditMode()) {
            loadAttributes(context, attrs);
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The value at index 0 of the styleable array becomes maxHeight, and recycle must come
            // after that read because it returns the TypedArray to a shared pool.
            TypedArray a = context
                    .obtainStyledAttributes(attrs, AppStyles.StockHeaderStyles.MaxHeightScrollView);
            maxHeight = a.getDimensionPixelSize(0, defaultMaxHeight);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent is replaced by an AT_MOST spec of maxHeight. With
        // maxHeight 200 px, the view is at most 200 px tall however much room the parent offers,
        // and shorter if its content is shorter.
        super.onMeasure(widthMeasureSpec, MeasureSpec
                .makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
