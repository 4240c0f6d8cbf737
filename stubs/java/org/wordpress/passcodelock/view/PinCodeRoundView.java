// Stands in for the PinCodeRoundView that the app's PasscodeLock-Android build carries (not served by the registry).
package org.wordpress.passcodelock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles, one per passcode digit; the circles of the digits entered so far are filled.
 */
public class PinCodeRoundView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int pinLength = 4;
    private int entered = 0;

    public PinCodeRoundView(Context context) {
        this(context, null);
    }

    public PinCodeRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * density);
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        requestLayout();
        invalidate();
    }

    /** Shows how many digits have been entered. */
    public void refresh(int enteredLength) {
        entered = enteredLength;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (pinLength * 28 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (28 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 28 * density;
        float radius = 7 * density;
        float start = (getWidth() - pinLength * step) / 2 + step / 2;
        float y = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < pinLength; i++) {
            paint.setStyle(i < entered ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + i * step, y, radius, paint);
        }
    }
}
