/*
 * Draws the letters A to Z down a vertical strip and reports the touched letter to a listener.
 * onMeasure divides the measured height into 26 equal slots. onDraw centers each letter in its
 * slot, in white or, for selectedIndex, in blue. onTouchEvent maps the touch y to a slot on down
 * and move events and passes that letter to the registered listener.
 */
package com.talvidor.finance.market.foreignexchangelist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvidor.finance.R;

/**
 * 右侧包含26个英文字母的侧边栏
 */
public class LetterSideBar extends View {

    /**
     * Array order sets the slots: slot i covers y from i*letterHeight up to (i+1)*letterHeight.
     */
    private static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private int selectedIndex = -1;//选中的字母索引
    private Paint paint;

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }

    /**
     * viewWidth and letterHeight are set in onMeasure and stay 0 until the first measure pass.
     */
    private int viewWidth;
    private float letterHeight;
    //上次触摸的字母索引，抬起时重置为-1
    private int lastIndex = -1;
    /**
     * May be null; touches are then consumed without any callback.
     */
    private OnLetterUpdateListener updateListener;

    public OnLetterUpdateListener getOnLetterUpdateListener() {
        return updateListener;
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public LetterSideBar(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors chain here, so the paint is always set up.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getResources().getDimension(R.dimen.t05));
    }

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制26个字母
        for (int i = 0; i < letters.length; i++) {
            String letter = letters[i];
            // Centers horizontally: a 40px-wide view and a 10px-wide glyph give x = 20 - 5 = 15.
            float x = viewWidth * 0.5f - paint.measureText(letter) * 0.5f;

            //这样计算，导致y是字母的baseline值
            Rect bounds = new Rect();
            paint.getTextBounds(letter, 0, letter.length(), bounds);
            // Places the baseline in the slot's middle plus half the glyph height. With
            // letterHeight 20, a glyph height of 10 and i = 2, this gives 10 + 5 + 40 = 55.
            float y = letterHeight * 0.5f + bounds.height() * 0.5f + i * letterHeight;

            //选中的字母显示为蓝色
            if (selectedIndex != -1 && i == selectedIndex) {
                // The color is set on every pass because the paint is shared; otherwise every
                // letter after a blue one would also be blue.
                paint.setColor(Color.BLUE);
            } else {
                paint.setColor(Color.WHITE);
            }

            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // With letterHeight 20, y = 45 gives slot 2, which is "C". A y just above the top,
                // between -1 and 0, truncates to 0; larger offsets fall outside 0..25 and are
                // ignored.
                int touchIndex = (int) (event.getY() / letterHeight);
                if (touchIndex != lastIndex) {
                    if (touchIndex >= 0 && touchIndex < letters.length) {
                        String letter = letters[touchIndex];
                        if (updateListener != null) {
                            updateListener.onLetterUpdate(letter);
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Uses the same mapping as ACTION_DOWN, so dragging along the strip reports each
                // letter it passes over.
                int touchIndex = (int) (event.getY() / letterHeight);
                if (touchIndex != lastIndex) {
                    if (touchIndex >= 0 && touchIndex < letters.length) {
                        String letter = letters[touchIndex];
                        if (updateListener != null) {
                            updateListener.onLetterUpdate(letter);
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                lastIndex = -1;
            }
            break;
        default:break;
        }

        // Returns true for every action, so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Kept as a float so the slots fill the whole height: a height of 500 gives about 19.23px
        // per letter instead of 19.
        letterHeight = height * 1.0f / letters.length;
    }
}
