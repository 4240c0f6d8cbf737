/*
 * Replaces RatingBar's drawing with stars built as paths. onMeasure asks for one square cell per
 * star, and onDraw splits the width into cells; for each star it builds the path, paints the off
 * fill, paints the on fill clipped to the rated fraction, then strokes the outline. starPath is
 * shared and rebuilt for every star, so buildStar must run right before that star's paints. The
 * pressed state swaps in the pressed colours for the whole bar.
 */
package com.talvidor.finance.views.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

import com.talvidor.finance.views.FinanceViewResources;

/**
 * RatingBar that draws its stars itself as polygon stars (polygonVertices points, turned by
 * polygonRotation degrees), filled and outlined in the colors given for on, off and pressed. Rating,
 * steps, touch and listeners stay the platform RatingBar's.
 */
public class FlexibleRatingBar extends AppCompatRatingBar {
    private int colorOutlineOn;
    private int colorOutlineOff;
    private int colorOutlinePressed;
    private int colorFillOn;
    private int colorFillOff;
    private int colorFillPressedOn;
    private int colorFillPressedOff;
    private int polygonVertices;
    private float polygonRotation;
    private float strokeWidth;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public FlexibleRatingBar(Context context) {
        this(context, null);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.FlexibleRatingBar,
                defStyleAttr, 0);
        try {
            // Colours that are not set fall back along a chain: the pressed outline and the on
            // fill fall back to the on outline, the pressed fills to the matching unpressed fills,
            // and the off fill to transparent, so unrated stars show only their outline. The reads
            // must keep this order, since later defaults use earlier results.
            colorOutlineOn = ta.getColor(FinanceViewResources.Styleable.FlexibleRatingBar_colorOutlineOn,
                    Color.rgb(0xF5, 0xA6, 0x23));
            colorOutlineOff = ta.getColor(FinanceViewResources.Styleable.FlexibleRatingBar_colorOutlineOff,
                    Color.rgb(0xB0, 0xB0, 0xB0));
            colorOutlinePressed = ta.getColor(FinanceViewResources.Styleable.FlexibleRatingBar_colorOutlinePressed,
                    colorOutlineOn);
            colorFillOn = ta.getColor(FinanceViewResources.Styleable.FlexibleRatingBar_colorFillOn, colorOutlineOn);
            colorFillOff = ta.getColor(FinanceViewResources.Styleable.FlexibleRatingBar_colorFillOff, Color.TRANSPARENT);
            colorFillPressedOn = ta.getColor(FinanceViewResources.Styleable.FlexibleRatingBar_colorFillPressedOn,
                    colorFillOn);
            colorFillPressedOff = ta.getColor(FinanceViewResources.Styleable.FlexibleRatingBar_colorFillPressedOff,
                    colorFillOff);
            // Fewer than three points would not form a star, so smaller values become 3.
            polygonVertices = Math.max(3, ta.getInt(FinanceViewResources.Styleable.FlexibleRatingBar_polygonVertices, 5));
            polygonRotation = ta.getFloat(FinanceViewResources.Styleable.FlexibleRatingBar_polygonRotation, 0F);
            // The stroke defaults to 1 dp.
            strokeWidth = ta.getDimension(FinanceViewResources.Styleable.FlexibleRatingBar_strokeWidth, density);
        } finally {
            ta.recycle();
        }
        fillPaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // Round joins avoid long mitre spikes at the sharp star tips.
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star asks for a 24 dp square, so five stars at density 2 want 240 by 48 px plus
        // padding.
        int starSize = (int) (24 * getResources().getDisplayMetrics().density);
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        int width = getPaddingLeft() + getPaddingRight() + starSize * getNumStars();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private void buildStar(float cx, float cy, float outer) {
        starPath.reset();
        // Inner points sit at 45% of the outer radius, which sets how deep the star's notches are.
        float inner = outer * 0.45F;
        int points = polygonVertices * 2;
        // Angle zero points right, so subtracting a quarter turn puts the first point straight up
        // before the rotation is added.
        double start = Math.toRadians(polygonRotation) - Math.PI / 2;
        for (int i = 0; i < points; i++) {
            // Points alternate between outer and inner radius, each half a vertex spacing apart; 5
            // vertices give 10 points 36 degrees apart.
            double angle = start + Math.PI * i / polygonVertices;
            float r = (i % 2 == 0) ? outer : inner;
            float x = cx + (float) (Math.cos(angle) * r);
            float y = cy + (float) (Math.sin(angle) * r);
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int stars = getNumStars();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (stars <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float cell = width / stars;
        // The radius fits the smaller of cell width and height, minus the stroke width so the
        // outline stays inside; a 48 px cell, 48 px height and 2 px stroke give 22.
        float outer = Math.max(0F, Math.min(cell, height) / 2F - strokeWidth);
        float cy = getPaddingTop() + height / 2F;
        boolean pressed = isPressed();
        float rating = getRating();
        outlinePaint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < stars; i++) {
            float left = getPaddingLeft() + cell * i;
            buildStar(left + cell / 2F, cy, outer);
            // The rated share of star i: a rating of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3
            // and 0 after that.
            float on = Math.max(0F, Math.min(1F, rating - i));
            fillPaint.setColor(pressed ? colorFillPressedOff : colorFillOff);
            // The off fill is painted under every whole star first, so a partly rated star shows
            // the off colour beyond the clip.
            canvas.drawPath(starPath, fillPaint);
            if (on > 0F) {
                canvas.save();
                // The clip's right edge starts at the star's left tip, centre minus outer, and
                // covers on times the full width of 2 times outer; with on 0.5 it ends at the
                // centre.
                canvas.clipRect(left, getPaddingTop(), left + cell / 2F - outer + 2F * outer * on, getPaddingTop() + height);
                fillPaint.setColor(pressed ? colorFillPressedOn : colorFillOn);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            // A partly rated star already takes the on outline.
            outlinePaint.setColor(pressed ? colorOutlinePressed : (on > 0F ? colorOutlineOn : colorOutlineOff));
            canvas.drawPath(starPath, outlinePaint);
        }
    }
}
