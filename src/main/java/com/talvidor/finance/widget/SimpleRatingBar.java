/*
 * Draws five stars in a row, each first in the empty colour and then, clipped to its filled
 * fraction, in the fill colour. The rating is the only state shared between setRating, drawing and
 * saving. setRating clamps it and invalidates, onDraw splits it per star, and SavedState writes it
 * to the Parcel so onRestoreInstanceState can pass it back through setRating. The measured size
 * comes from a 16dp star, but the drawn size comes from the actual bounds.
 */
package com.talvidor.finance.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.talvidor.finance.R;

/**
 * A row of five stars showing a rating from 0 to 5; a fractional rating fills part of a star. The
 * rating survives recreation through {@link SavedState}.
 */
public class SimpleRatingBar extends View {
    static final int STAR_COUNT = 5;
    /**
     * The gap between stars as a fraction of star size, so a row spans 5 + 4 × 0.2 = 5.8 star
     * widths.
     */
    private static final float STAR_SPACING_RATIO = 0.2F;

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar bar, float rating, boolean fromUser);
    }

    float rating;
    OnRatingBarChangeListener ratingChangeListener;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.core_widgets_rating_star_fill));
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.core_widgets_rating_star_empty));
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.ratingChangeListener = listener;
    }

    /**
     * Clamped to 0..5.
     */
    public void setRating(float rating) {
        // e.g. 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0F, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (16 * getResources().getDisplayMetrics().density);
        // At density 2 a star is 32px, so the row wants 32 × 5.8 = 185.6, truncated to 185px, plus
        // padding.
        int width = getPaddingLeft() + getPaddingRight()
                + (int) (starSize * (STAR_COUNT + (STAR_COUNT - 1) * STAR_SPACING_RATIO));
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Five-pointed star in a square of the given size, top point up.
     */
    private static void buildStar(Path path, float left, float top, float size) {
        path.reset();
        float cx = left + size / 2F;
        float cy = top + size / 2F;
        float outer = size / 2F;
        // Inner vertices at 0.4 of the outer radius give the points their depth.
        float inner = outer * 0.4F;
        for (int i = 0; i < 10; i++) {
            // Ten vertices lie 36° apart, starting at −90° so that vertex 0 points straight up;
            // even vertices sit on the outer radius and odd ones on the inner.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0) ? outer : inner;
            float x = cx + (float) (Math.cos(angle) * r);
            float y = cy + (float) (Math.sin(angle) * r);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The star size fits both limits: the content height, and the content width divided by 5.8
        // star widths. A view with no room draws nothing.
        float size = Math.min(contentHeight, contentWidth / (STAR_COUNT + (STAR_COUNT - 1) * STAR_SPACING_RATIO));
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (contentHeight - size) / 2F;
        float left = getPaddingLeft();
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(starPath, left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // The fraction of star i to fill: rating 3.5 gives 1 for stars 0–2, 0.5 for star 3 and
            // 0 for star 4.
            float filled = Math.max(0F, Math.min(1F, rating - i));
            if (filled > 0F) {
                // save and restore keep the clip from leaking into the next star's empty draw.
                canvas.save();
                canvas.clipRect(left, top, left + size * filled, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            left += size * (1 + STAR_SPACING_RATIO);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.rating = rating;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state not written by this view, such as a plain BaseSavedState, goes straight to the
        // superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setRating(saved.rating);
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        float rating;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the rating after the superclass fields, in the order writeToParcel writes them.
         */
        SavedState(Parcel in) {
            super(in);
            rating = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(rating);
        }
    }
}
