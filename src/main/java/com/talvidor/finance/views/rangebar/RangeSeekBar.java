/*
 * Keeps the selection as two fractions of the absolute range and converts them in both directions:
 * toNormalized and toValue map to and from bound values, toScreen and toNormalizedX to and from
 * the bar's pixels. A touch down picks a thumb with thumbAt, moves drag it through moveThumb, and
 * up or cancel applies the last position and calls the listener once. onDraw reads the same
 * fractions to place the active segment, the thumbs and the value texts.
 */
package com.talvidor.finance.views.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.views.FinanceViewResources;
import com.talvidor.finance.widget.RangeWidget;

/**
 * Bar with two thumbs (one with singleThumb) that selects a range inside [absoluteMinValue,
 * absoluteMaxValue]. Values keep the number type of the bounds: integer bounds give Integer values.
 * The listener hears the selection when a drag ends.
 */
public class RangeSeekBar<T extends Number> extends View implements RangeWidget {

    /**
     * Receives the results of getSelectedMinValue and getSelectedMaxValue, so integer bounds give
     * Integer values here.
     */
    public interface RangeSeekBarListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number min, Number max);
    }

    private enum Thumb { MIN, MAX }

    /**
     * Used when the bound attributes are absent, so a bar without them runs over 0..100 in
     * Integers.
     */
    private static final int DEFAULT_MIN = 0;
    private static final int DEFAULT_MAX = 100;

    private Number absoluteMin = DEFAULT_MIN;
    private Number absoluteMax = DEFAULT_MAX;
    /** Selected positions, normalized to 0..1 of the absolute range. */
    private double normalizedMin = 0D;
    /**
     * With two thumbs, every setter and drag keeps 0 <= normalizedMin <= normalizedMax <= 1.
     */
    private double normalizedMax = 1D;
    private boolean singleThumb;
    private boolean showLabels;
    private boolean valuesAboveThumbs;
    private boolean alwaysActive;
    private boolean activateOnDefaultValues;
    private float barHeight;
    private float padding;
    private float thumbRadius;
    private int defaultColor;
    private int activeColor;
    private int textAboveThumbsColor;
    private Drawable thumbNormal;
    private Drawable thumbPressed;
    private Drawable thumbDisabled;

    /**
     * The thumb under the current drag; null between gestures, or when the down touch missed both
     * thumbs. onDraw uses it to pick the pressed look.
     */
    private Thumb pressedThumb;
    private RangeSeekBarListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates no rectangle.
     */
    private final RectF barRect = new RectF();

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // density turns the dp defaults into pixels; at density 2, padding defaults to 16 px and
        // bar height to 4 px.
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.RangeSeekBar,
                defStyleAttr, 0);
        try {
            absoluteMin = readNumber(ta, FinanceViewResources.Styleable.RangeSeekBar_absoluteMinValue, DEFAULT_MIN);
            absoluteMax = readNumber(ta, FinanceViewResources.Styleable.RangeSeekBar_absoluteMaxValue, DEFAULT_MAX);
            singleThumb = ta.getBoolean(FinanceViewResources.Styleable.RangeSeekBar_singleThumb, false);
            showLabels = ta.getBoolean(FinanceViewResources.Styleable.RangeSeekBar_showLabels, true);
            valuesAboveThumbs = ta.getBoolean(FinanceViewResources.Styleable.RangeSeekBar_valuesAboveThumbs, true);
            alwaysActive = ta.getBoolean(FinanceViewResources.Styleable.RangeSeekBar_alwaysActive, false);
            activateOnDefaultValues = ta.getBoolean(
                    FinanceViewResources.Styleable.RangeSeekBar_activateOnDefaultValues, false);
            padding = ta.getDimension(FinanceViewResources.Styleable.RangeSeekBar_internalPadding, 8 * density);
            barHeight = ta.getDimension(FinanceViewResources.Styleable.RangeSeekBar_barHeight, 2 * density);
            defaultColor = ta.getColor(FinanceViewResources.Styleable.RangeSeekBar_defaultColor, Color.GRAY);
            activeColor = ta.getColor(FinanceViewResources.Styleable.RangeSeekBar_activeColor,
                    Color.rgb(0x33, 0xB5, 0xE5));
            textAboveThumbsColor = ta.getColor(FinanceViewResources.Styleable.RangeSeekBar_textAboveThumbsColor,
                    Color.WHITE);
            thumbNormal = ta.getDrawable(FinanceViewResources.Styleable.RangeSeekBar_thumbNormal);
            thumbPressed = ta.getDrawable(FinanceViewResources.Styleable.RangeSeekBar_thumbPressed);
            thumbDisabled = ta.getDrawable(FinanceViewResources.Styleable.RangeSeekBar_thumbDisabled);
        } finally {
            // recycle in finally releases the TypedArray even when a read throws.
            ta.recycle();
        }
        // The radius is half the normal thumb drawable's width, at least 0.5 px even for a
        // drawable with no size, and 10 dp when there is no drawable. It sets both the bar insets
        // and the touch reach.
        thumbRadius = thumbNormal != null ? Math.max(thumbNormal.getIntrinsicWidth(), 1) / 2F : 10 * density;
        // Text is 12 sp, so it follows the user's font scale.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * An integer attribute stays an Integer; a float attribute (e.g. "2.5") gives a Float.
     */
    private static Number readNumber(TypedArray ta, int index, int fallback) {
        TypedValue value = ta.peekValue(index);
        if (value == null) {
            return fallback;
        }
        if (value.type == TypedValue.TYPE_FLOAT) {
            return value.getFloat();
        }
        // This range covers decimal, hex, boolean and colour values; any other type, such as a
        // dimension or a string, gives the fallback.
        if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
            return value.data;
        }
        return fallback;
    }

    public void setOnRangeSeekBarChangeListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    public T getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    /**
     * Values outside the absolute range are pinned to its ends; the min thumb never passes the
     * max thumb.
     */
    public void setSelectedMinValue(T value) {
        // The max thumb does not move; with normalizedMax 0.4 and a value at 0.7, the min lands on
        // 0.4.
        normalizedMin = Math.min(toNormalized(value), normalizedMax);
        invalidate();
    }

    private double toNormalized(Number value) {
        double min = absoluteMin.doubleValue();
        double range = absoluteMax.doubleValue() - min;
        // Equal bounds leave no span to divide by, so every value maps to the start instead of
        // giving NaN.
        if (range == 0D) {
            return 0D;
        }
        // On 0..100, 25 gives 0.25, -10 gives 0 and 150 gives 1.
        return Math.max(0D, Math.min(1D, (value.doubleValue() - min) / range));
    }

    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        double min = absoluteMin.doubleValue();
        // Maps the fraction back to bound units; on 0..100, 0.333 gives 33.3, which the Integer
        // branch rounds to 33.
        double v = min + normalized * (absoluteMax.doubleValue() - min);
        if (absoluteMin instanceof Integer && absoluteMax instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(v));
        }
        // One Float bound is enough to return Floats, so bounds 0 and 2.5 give Float values.
        if (absoluteMin instanceof Float || absoluteMax instanceof Float) {
            return (T) Float.valueOf((float) v);
        }
        return (T) Double.valueOf(v);
    }

    /**
     * Both bar ends are inset by padding plus the thumb radius, so a thumb centred at either end
     * still fits inside the view.
     */
    private float barLeft() {
        return padding + thumbRadius;
    }

    private float barRight() {
        return getWidth() - padding - thumbRadius;
    }

    private float toScreen(double normalized) {
        return (float) (barLeft() + normalized * (barRight() - barLeft()));
    }

    /**
     * Inverse of toScreen, clamped so a finger past either end pins the thumb there. With width
     * 200, padding 8 and radius 10 the bar runs from 18 to 182; x 100 gives 82/164 = 0.5 and x 5
     * gives 0.
     */
    private double toNormalizedX(float x) {
        float width = barRight() - barLeft();
        // A view narrower than both insets has no bar, and returning 0 avoids dividing by zero or
        // by a negative width.
        if (width <= 0) {
            return 0D;
        }
        return Math.max(0D, Math.min(1D, (x - barLeft()) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the bar asks for 200 dp; otherwise it takes the full offered size,
        // even under AT_MOST.
        int width = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                ? (int) (200 * getResources().getDisplayMetrics().density)
                : View.MeasureSpec.getSize(widthMeasureSpec);
        // Whenever labels or values are drawn, a text row of one font line plus padding is
        // reserved above the thumbs, and onDraw adds the same amount.
        float text = (showLabels || valuesAboveThumbs) ? paint.getFontSpacing() + padding : 0F;
        int height = (int) Math.ceil(thumbRadius * 2 + text + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private boolean isActive() {
        // The active colour appears once the range is narrowed from the full span, and either flag
        // shows it even at the full span.
        return alwaysActive || activateOnDefaultValues || normalizedMin > 0D || normalizedMax < 1D;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSpace = (showLabels || valuesAboveThumbs) ? paint.getFontSpacing() + padding : 0F;
        // The thumb centre sits one radius below the text row, matching the height onMeasure asked
        // for.
        float cy = getPaddingTop() + textSpace + thumbRadius;
        barRect.set(barLeft(), cy - barHeight / 2F, barRight(), cy + barHeight / 2F);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(defaultColor);
        canvas.drawRect(barRect, paint);

        // With one thumb, the active segment always starts at the bar's left end and only the max
        // thumb is drawn.
        float minX = singleThumb ? barLeft() : toScreen(normalizedMin);
        float maxX = toScreen(normalizedMax);
        if (isActive()) {
            paint.setColor(activeColor);
            canvas.drawRect(minX, barRect.top, maxX, barRect.bottom, paint);
        }
        if (!singleThumb) {
            drawThumb(canvas, minX, cy, pressedThumb == Thumb.MIN);
        }
        drawThumb(canvas, maxX, cy, pressedThumb == Thumb.MAX);

        // Labels and values share the baseline of the top text row.
        float textY = getPaddingTop() + paint.getFontSpacing();
        if (showLabels) {
            paint.setColor(defaultColor);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(getContext().getString(R.string.demo_min_label), padding, textY, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(getContext().getString(R.string.demo_max_label), getWidth() - padding, textY, paint);
        }
        if (valuesAboveThumbs) {
            paint.setColor(textAboveThumbsColor);
            paint.setTextAlign(Paint.Align.CENTER);
            if (!singleThumb) {
                canvas.drawText(String.valueOf(getSelectedMinValue()), minX, textY, paint);
            }
            canvas.drawText(String.valueOf(getSelectedMaxValue()), maxX, textY, paint);
        }
    }

    private void drawThumb(Canvas canvas, float cx, float cy, boolean pressed) {
        // Chooses the disabled drawable first, then the pressed one, then the normal one, skipping
        // any state that has no drawable; when the normal one is null as well, a circle is drawn
        // instead.
        Drawable thumb = !isEnabled() && thumbDisabled != null ? thumbDisabled
                : pressed && thumbPressed != null ? thumbPressed : thumbNormal;
        if (thumb != null) {
            int r = (int) thumbRadius;
            thumb.setBounds((int) cx - r, (int) cy - r, (int) cx + r, (int) cy + r);
            thumb.draw(canvas);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isEnabled() ? activeColor : defaultColor);
        // Without drawables, an idle thumb is drawn at 80% of the radius and grows to full size
        // while pressed.
        canvas.drawCircle(cx, cy, pressed ? thumbRadius : thumbRadius * 0.8F, paint);
    }

    /**
     * The thumb within reach of the touch takes the drag. When both are in reach, a touch in the
     * right half takes the min thumb and one in the left half the max thumb, so stacked thumbs at
     * either end can be pulled apart.
     */
    private Thumb thumbAt(float x) {
        // Reach is twice the radius on each side, so with a 10 px radius a touch within 20 px of a
        // thumb's centre grabs it. In single-thumb mode the min thumb is never grabbed.
        boolean nearMin = !singleThumb && Math.abs(x - toScreen(normalizedMin)) <= thumbRadius * 2;
        boolean nearMax = Math.abs(x - toScreen(normalizedMax)) <= thumbRadius * 2;
        if (nearMin && nearMax) {
            return x / getWidth() > 0.5F ? Thumb.MIN : Thumb.MAX;
        }
        return nearMin ? Thumb.MIN : nearMax ? Thumb.MAX : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so it consumes no touch.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = thumbAt(event.getX());
                // A touch away from both thumbs is not claimed here and goes to the default View
                // handling.
                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                if (getParent() != null) {
                    // Keeps parents such as a scroller or CustomSwipeRefreshLayout from taking the
                    // gesture while a thumb is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    // The final position is applied before notifying, so the listener sees where
                    // the finger left; a cancel also commits the last position. The listener runs
                    // only when a thumb was held, once per drag.
                    moveThumb(event.getX());
                    pressedThumb = null;
                    setPressed(false);
                    invalidate();
                    notifyListener();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        double n = toNormalizedX(x);
        if (pressedThumb == Thumb.MIN) {
            // Thumbs cannot cross: with normalizedMax 0.6, dragging the min thumb to 0.8 leaves it
            // at 0.6.
            normalizedMin = Math.min(n, normalizedMax);
        } else if (pressedThumb == Thumb.MAX) {
            // In single-thumb mode the lone thumb may go anywhere from 0 to 1.
            normalizedMax = Math.max(n, singleThumb ? 0D : normalizedMin);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
