/*
 * Draws key-value pairs in a two-column grid, two pairs per row, each key left-aligned and each
 * value right-aligned within its cell. Entries come from setDataset or addEntry; onMeasure derives
 * the height from the entry count, row height and spacing, and onDraw walks the entries, assigning
 * alternate left and right cells before drawEntry paints each one. A single Paint is shared, and
 * drawEntry shrinks its text size to fit a long value, then restores it.
 */
package com.talvidor.finance.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talvidor.finance.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GridTextView extends View {

    /**
     * key is fixed once created; value and both colours are public and read at draw time. Both
     * colours start as 0, which Android treats as fully transparent, until assigned.
     */
    public static class KeyValuePair {
        public final String key;
        public String value;
        public int keyColor;
        public int valueColor;

        /**
         * 创建一个key-value
         */
        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

    }

    /**
     * Defaults in sp for the text size and dp for the spacings, converted to pixels in initPaint.
     */
    private static final int DEFAULT_TEXT_SIZE = 14;
    private static final int DEFAULT_CENTER_SPACING = 10;
    private static final int DEFAULT_ROW_SPACING = 5;
    private static final int DEFAULT_MIN_KEY_VALUE_SPACING = 8;

    private Paint textPaint;

    private float textSize;
    private int centerSpacing;
    /**
     * Height of one text line at the current size, recomputed by setTextSize; both measure and
     * draw use it.
     */
    private int rowHeight;
    private int rowSpacing;
    private int minKeyValueSpacing;

    private List<KeyValuePair> entries;

    private Rect textBounds;

    public GridTextView(Context context) {
        super(context);
        initPaint();
        readAttributes(context, null, 0);
    }

    public GridTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        readAttributes(context, attrs, 0);
    }

    public GridTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        readAttributes(context, attrs, defStyleAttr);
    }

    private void initPaint() {
        // The Paint and Rect must exist before the setters below run, because setTextSize writes
        // to the paint.
        textPaint = new Paint();
        textBounds = new Rect();
        textPaint.setAntiAlias(true);

        setTextSize(ViewUtils.spToPx(DEFAULT_TEXT_SIZE));
        setCenterSpacing(ViewUtils.dpToPx(DEFAULT_CENTER_SPACING));
        setRowSpacing(ViewUtils.dpToPx(DEFAULT_ROW_SPACING));
        setMinKeyValueSpacing(ViewUtils.dpToPx(DEFAULT_MIN_KEY_VALUE_SPACING));
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Width is taken from the spec size whatever its mode; only the height is computed from
        // content.
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final List<KeyValuePair> entries = this.entries;
        final int rowSpacing = this.rowSpacing;

        // Two entries per row, rounded up, so 5 entries give 3 rows; with rowHeight 20 and
        // rowSpacing 5 that is 3 * 25 - 5 = 70 plus padding.
        int rows = entries == null ? 0 : (entries.size() + 1) / 2;

        // Spacing appears only between rows, so one spacing is removed. With no entries the height
        // is the padding alone.
        setMeasuredDimension(width, paddingTop + paddingBottom + rows * (rowHeight + rowSpacing) - (rows > 0 ? rowSpacing : 0));
    }

    /**
     * The stored size is what drawEntry restores after shrinking a value.
     */
    public void setTextSize(final int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        this.rowHeight = ViewUtils.getTextHeight(textPaint);
        invalidate();
    }

    public void setCenterSpacing(final int width) {
        this.centerSpacing = width;
        invalidate();
    }

    public void setRowSpacing(final int spacing) {
        this.rowSpacing = spacing;
        invalidate();
    }

    public void setMinKeyValueSpacing(final int minimum) {
        this.minKeyValueSpacing = minimum;
        invalidate();
    }

    /**
     * 设置当前要显示的key-value集合，覆盖原来的内容
     */
    public void setDataset(List<KeyValuePair> dataset) {
        // The list is kept by reference, so addEntry, setValueColor and setValueText also change
        // the caller's list.
        this.entries = dataset;
        // The row count sets the measured height, so a new dataset is measured again.
        requestLayout();
        invalidate();
    }

    public List<KeyValuePair> getDataset() {
        return this.entries;
    }

    /**
     * 添加一项新内容
     */
    public void addEntry(KeyValuePair entry) {
        // A list is created on first use when no dataset was set.
        if (this.entries == null) {
            this.entries = new ArrayList<>();
        }
        this.entries.add(entry);
        requestLayout();
        invalidate();
    }

    /**
     * row is the entry's index in the dataset, not a grid row, and the dataset must already hold
     * it; only a redraw follows because the entry count, and so the height, is unchanged.
     */
    public void setValueColor(int row, int color) {
        getDataset().get(row).valueColor = color;
        invalidate();
    }

    public void setValueText(int row, String value) {
        getDataset().get(row).value = value;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final int width = getWidth();
        final int viewPaddingTop = getPaddingTop();
        final int viewPaddingLeft = getPaddingLeft();
        final int viewPaddingRight = getPaddingRight();
        final int rowHeight = this.rowHeight;
        final int rowSpacing = this.rowSpacing;
        final int centerSpacing = this.centerSpacing;
        final int rowHeightWithSpacing = rowHeight + rowSpacing;
        // Starts one row above the padding so the first even index advances onto the top padding.
        int top = viewPaddingTop - rowHeightWithSpacing;
        int left = viewPaddingLeft;
        final List<KeyValuePair> mItems = this.entries;
        // Each cell gets half of the width left after padding and the centre gap.
        final int halfContentWidth = (width - viewPaddingLeft - viewPaddingRight - centerSpacing) / 2;
        final int drawItemCount = mItems == null ? 0 : mItems.size();

        int right;
        for (int i = 0; i < drawItemCount; i ++) {
            if (i % 2 == 0) {
                top += rowHeightWithSpacing;
                left = viewPaddingLeft;
            } else {
                // Example: width 400, padding 10 on each side and centre spacing 10 give cells 185
                // wide, the right one starting at (400 + 10 + 10 - 10) / 2 = 205.
                left = (width + viewPaddingLeft + centerSpacing - viewPaddingRight) / 2;
            }
            right = left + halfContentWidth;
            int bottom = top + rowHeight;
            drawEntry(canvas, left, top, right, bottom, mItems.get(i));
        }
    }

    private void drawEntry(Canvas canvas, int left, int top, int right, int bottom, KeyValuePair entry) {
        final Paint textPaint = this.textPaint;
        final Rect textBounds = this.textBounds;
        final String key = entry.key;
        final String value = entry.value;

        int height = bottom - top;

        textPaint.getTextBounds(key.toCharArray(), 0, key.length(), textBounds);
        // Room left for the value after the key and the minimum gap; key and value must be
        // non-null because both are measured.
        int availableValueSpace = right - left - textBounds.width() - minKeyValueSpacing;
        int keyHeight = textBounds.height();
        int halfDiff = (height - textBounds.height()) / 2;
        int keyY = top + halfDiff;
        textPaint.setColor(entry.keyColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The key is centred vertically in the row, with its baseline at the bottom of its
        // measured bounds.
        canvas.drawText(key, left, keyY + textBounds.height(), textPaint);

        textPaint.getTextBounds(value.toCharArray(), 0, value.length(), textBounds);
        boolean textSizeChanged = false;
        int valueY;
        int valueWidth = textBounds.width();
        if (valueWidth > availableValueSpace) {
            // shrink the value text so it fits beside the key
            textSizeChanged = true;
            float oldTextSize = this.textSize;
            // The size is scaled by available space over value width: size 40, space 100 and width
            // 125 give 32.
            float newTextSize = oldTextSize * availableValueSpace / valueWidth;
            textPaint.setTextSize(newTextSize);
            textPaint.getTextBounds(value.toCharArray(), 0, value.length(), textBounds);
            // The shrunk value is aligned to the key's baseline instead of centred, and the +1
            // makes the integer halving match; a row 30 high with a key 19 high puts both
            // baselines at bottom - 6.
            halfDiff = (height - keyHeight + 1) / 2;
            valueY = bottom - textBounds.height() - halfDiff;
        } else {
            valueY = top + (height - textBounds.height()) / 2;
        }
        textPaint.setColor(entry.valueColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(value, right, valueY + textBounds.height(), textPaint);
        if (textSizeChanged) {
            // The paint is shared by all entries, so the stored size is restored for the next key.
            this.textPaint.setTextSize(this.textSize);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only attributes set in XML are visited, each applied through its setter with the current
        // value as default; the TypedArray is recycled in finally.
        final TypedArray ta = context.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.GridTextView);
        try {
            int N = ta.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = ta.getIndex(i);
                if (attr == FinanceViewResources.Styleable.GridTextView_textSize) {
                    setTextSize(ta.getDimensionPixelSize(attr, (int) textPaint.getTextSize()));
                } else if (attr == FinanceViewResources.Styleable.GridTextView_centerSpacing) {
                    setCenterSpacing(ta.getDimensionPixelSize(attr, centerSpacing));
                } else if (attr == FinanceViewResources.Styleable.GridTextView_rowSpacing) {
                    setRowSpacing(ta.getDimensionPixelSize(attr, rowSpacing));
                } else if (attr == FinanceViewResources.Styleable.GridTextView_minKeyValueSpacing) {
                    setMinKeyValueSpacing(ta.getDimensionPixelSize(attr, minKeyValueSpacing));
                }
            }
        } finally {
            ta.recycle();
        }

    }
}
