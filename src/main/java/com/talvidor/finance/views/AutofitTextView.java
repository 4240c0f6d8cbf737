package com.talvidor.finance.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * TextView that shrinks its text size, down to minTextSize, until the text fits the width. The size
 * set in the layout or by setTextSize is the largest size used. Attributes: sizeToFit (default
 * true), minTextSize (default 8sp), precision (default 0.5px, how close the search gets).
 */
public class AutofitTextView extends AppCompatTextView {
    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 8F;
    private static final float DEFAULT_PRECISION = 0.5F;

    private boolean sizeToFit = true;
    private float minTextSize;
    private float maxTextSize;
    private float precision = DEFAULT_PRECISION;
    private boolean fitting;
    private TextPaint measurePaint;

    public AutofitTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        maxTextSize = getTextSize();
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.AutofitTextView,
                    defStyleAttr, 0);
            try {
                sizeToFit = ta.getBoolean(FinanceViewResources.Styleable.AutofitTextView_sizeToFit, sizeToFit);
                minTextSize = ta.getDimension(FinanceViewResources.Styleable.AutofitTextView_minTextSize, minTextSize);
                precision = ta.getFloat(FinanceViewResources.Styleable.AutofitTextView_precision, precision);
            } finally {
                ta.recycle();
            }
        }
        measurePaint = new TextPaint(getPaint());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!fitting) {
            maxTextSize = getTextSize();
            refit();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit();
        }
    }

    /**
     * Largest size in [minTextSize, maxTextSize] at which the text fits, found by halving the
     * interval until it is narrower than precision. Without a width yet nothing changes.
     */
    float fitTextSize(CharSequence text, int availableWidth) {
        if (measurePaint == null || text == null || text.length() == 0 || availableWidth <= 0) {
            return maxTextSize;
        }
        measurePaint.set(getPaint());
        measurePaint.setTextSize(maxTextSize);
        if (measurePaint.measureText(text, 0, text.length()) <= availableWidth) {
            return maxTextSize;
        }
        float low = Math.min(minTextSize, maxTextSize);
        float high = maxTextSize;
        float step = precision > 0 ? precision : DEFAULT_PRECISION;
        while (high - low > step) {
            float mid = (low + high) / 2F;
            measurePaint.setTextSize(mid);
            if (measurePaint.measureText(text, 0, text.length()) <= availableWidth) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return low;
    }

    private void refit() {
        if (!sizeToFit || measurePaint == null) {
            return;
        }
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        float size = fitTextSize(getText(), available);
        if (size != getTextSize()) {
            fitting = true;
            try {
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            } finally {
                fitting = false;
            }
        }
    }
}
