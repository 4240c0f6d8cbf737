/*
 * Draws three cash-flow series (operating, investing, financing) as lines over a five-tick Y axis
 * with one tick pinned at zero. setUnits wraps the units in ChartPoints, then recalculateLayout
 * runs updateAxis (ticks, labels, scale), layoutPointsX and layoutPointsY in that order, caching
 * pixel positions on each point; onMeasure repeats this once the real size is known. onDraw reads
 * only those cached positions, the ticks and the scale. Paints, the text Rect and the Path are
 * shared and reused by every drawing step.
 */
package com.talvidor.finance.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.views.model.CashFlowUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 线形图
 *
 */
public class FinanceLineChartView extends View {

    /**
     * Default series colours as opaque ARGB ints; initPaints copies them into the colour fields
     * before XML attributes can override them.
     */
    private static final int DEFAULT_OPERATING_COLOR = 0xffff0000;
    private static final int DEFAULT_INVESTING_COLOR = 0xff00ff00;
    private static final int DEFAULT_FINANCING_COLOR = 0xff0000ff;
    /**
     * Dimension defaults are in dp, or sp for the label size, and are converted to pixels once in
     * initPaints.
     */
    private static final int DEFAULT_STROKE_WIDTH_DP = 3;
    private static final float DEFAULT_LABEL_SIZE = 11f;
    private static final int DEFAULT_LABEL_COLOR = 0xff888888;
    private static final int DEFAULT_GRID_LINE_COLOR = 0xff888888;
    private static final float DEFAULT_GRID_LINE_WIDTH = 1f;
    private static final float DEFAULT_LEFT_LABEL_AXIS_MARGIN = 3f;
    private static final float DEFAULT_RIGHT_MARGIN = 15f;
    private static final float DEFAULT_BOTTOM_MARGIN = 3f;

    /**
     * Number of intervals on the Y axis; the tick arrays hold one more entry, so there are five
     * ticks from bottom to top.
     */
    private static final int LABEL_COUNT = 4;

    /**
     * Index into values of the tick that is zero; every series' zero line is drawn at that tick's
     * height.
     */
    private int zeroIndex;
    /**
     * Pixels per data unit, set by computeScale and used for both tick and point positions.
     */
    private double scale;
    private int operatingColor;
    private int investingColor;
    private int financingColor;
    private final Paint linePaint = new Paint();
    private float leftLabelAxisMargin;
    private float rightMargin;
    private float bottomMargin;

    /**
     * Y tick values in ascending order, index 0 at the bottom of the grid and the last index at
     * the top.
     */
    private final double[] values = new double[LABEL_COUNT + 1];

    /**
     * Formatted text for the tick at the same index in values; null until the first axis update,
     * and empty entries are skipped when drawing.
     */
    private final String[] labels = new String[LABEL_COUNT + 1];

    private final Paint labelPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private final Rect textBounds = new Rect();

    private final Path path = new Path();

    /**
     * Current data with cached pixel positions; only a non-empty setUnits call replaces it.
     */
    private List<ChartPoint> points = new ArrayList<>();

    /**
     * Each constructor sets up the paints first, so readAttributes sees the defaults as current
     * values and the setters act only on attributes that differ.
     */
    public FinanceLineChartView(Context context) {
        super(context);
        initPaints();
        readAttributes(context, null, 0);
    }

    public FinanceLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        readAttributes(context, attrs, 0);
    }

    public FinanceLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * After conversion all sizes here are pixels, so later setters and XML dimension attributes
     * also work in pixels.
     */
    private void initPaints() {
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ViewUtils.dpToPx(DEFAULT_STROKE_WIDTH_DP));
        linePaint.setStyle(Paint.Style.STROKE);

        operatingColor = DEFAULT_OPERATING_COLOR;
        investingColor = DEFAULT_INVESTING_COLOR;
        financingColor = DEFAULT_FINANCING_COLOR;

        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(ViewUtils.spToPx(DEFAULT_LABEL_SIZE));
        labelPaint.setColor(DEFAULT_LABEL_COLOR);

        gridPaint.setAntiAlias(true);
        gridPaint.setColor(DEFAULT_GRID_LINE_COLOR);
        gridPaint.setStrokeWidth(ViewUtils.dpToPx(DEFAULT_GRID_LINE_WIDTH));

        leftLabelAxisMargin = ViewUtils.dpToPx(DEFAULT_LEFT_LABEL_AXIS_MARGIN);
        rightMargin = ViewUtils.dpToPx(DEFAULT_RIGHT_MARGIN);
        bottomMargin = ViewUtils.dpToPx(DEFAULT_BOTTOM_MARGIN);
    }

    /**
     * A null or empty list is ignored and the previous chart stays; otherwise the old points are
     * dropped and each unit is wrapped in a new ChartPoint.
     */
    public void setUnits(List<CashFlowUnit> units) {
        if (units == null || units.size() == 0) {
            return;
        }
        points.clear();
        for (CashFlowUnit unit : units) {
            points.add(new ChartPoint(unit));
        }
        // The layout is recomputed and the view is redrawn with the new points.
        recalculateLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure applies the default sizing, and the layout is then recomputed from the
        // measured size; positions computed before the first measure used a size of 0 and are
        // replaced here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        recalculateLayout();
    }

    private float getContentWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float getGridAreaWidth() {
        // Width from the end of the label column and its gap to the right margin, minus one grid
        // stroke so the edge lines fit.
        return getContentWidth() - getMaxValueStringWidth() - leftLabelAxisMargin - rightMargin
                - gridPaint.getStrokeWidth();
    }

    /**
     * Widest Y label in pixels; it depends on the current labels, so formatLabels has to run
     * before anything positions the grid horizontally.
     */
    private int getMaxValueStringWidth() {
        Rect bounds = textBounds;
        int maxWidth = 0;
        for (String label : labels) {
            measureTextWidth(label, labelPaint, bounds);
            maxWidth = Math.max(maxWidth, bounds.width());
        }
        return maxWidth;
    }

    private float getContentHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    private float getGridAreaHeight() {
        // Height above the X label row and the bottom margin, minus one grid stroke; the top tick
        // maps to the top padding and the bottom tick to this height below it.
        return getContentHeight() - ViewUtils.getTextHeight(labelPaint) - bottomMargin
                - gridPaint.getStrokeWidth();
    }

    /**
     * 重新布局
     */
    private void recalculateLayout() {
        // 查找zero所在位置
        updateAxis();
        // 布局X轴位置
        layoutPointsX();
        // 根据zero和比例尺布局Y轴位置
        layoutPointsY();
    }

    /**
     * 计算zero所在位置
     */
    private void updateAxis() {
        // A null index means there are no points, and the previous ticks, labels and scale are
        // kept; labels are formatted before X layout so the new label widths are used.
        Integer zeroIndex = computeZeroIndex();
        if (zeroIndex != null) {
            this.zeroIndex = zeroIndex;
            formatLabels();
            computeScale();
        }
    }

    /**
     * 计算zero所在 label 的 index
     */
    private Integer computeZeroIndex() {
        // The overall max and min over all points are each passed as a magnitude to
        // NumberUtils.roundUpSignificant, with the sign restored afterwards.
        Double maxValue = getMaxValue();
        Double minValue = getMinValue();
        Integer zeroIndex = null;
        if (maxValue != null && minValue != null) {
            double maxS = NumberUtils.roundUpSignificant(Math.abs(maxValue));
            if (maxValue < 0) {
                maxS = maxS * -1;
            }
            double minS = NumberUtils.roundUpSignificant(Math.abs(minValue));
            if (minValue < 0) {
                minS = minS * -1;
            }
            // This first pass spreads five even ticks from the rounded min to the rounded max only
            // to find which tick lies closest to zero.
            double step = (maxS - minS) / LABEL_COUNT;
            double[] values = this.values;
            values[0] = minS;
            for (int i = 1; i < values.length; i++) {
                values[i] = minS + i * step;
            }
            // The tick with the smallest absolute value becomes the zero tick; the strict
            // comparison means ties keep the lower index.
            zeroIndex = 0;
            double minValueAbs = Math.abs(values[zeroIndex]);
            for (int i = 1; i < values.length; i++) {
                double element = Math.abs(values[i]);
                if (element < minValueAbs) {
                    minValueAbs = element;
                    zeroIndex = i;
                }
            }
            // Rebuild the ticks around zeroIndex with a single spacing large enough that both the
            // rounded max and the rounded min stay inside the axis after zero is pinned to a tick.
            // A negative minimum cannot sit below a zero bottom tick, so zero moves up one tick.
            if (zeroIndex == 0 && minS < 0) {
                zeroIndex = 1;
            }
            // Example: rounded max 100 and min -50 give first-pass ticks -50, -12.5, 25, 62.5,
            // 100, so zeroIndex is 1; the middle branch takes max(100/3, 50/1) = 50 and the ticks
            // become -50, 0, 50, 100, 150. With max 100 and min -10 the first pass picks index 0,
            // moved to 1, giving spacing max(100/3, 10) and ticks -33.3, 0, 33.3, 66.7, 100.
            double maxDivisor;
            if (zeroIndex == 0) {
                // Zero at the bottom: ticks rise from 0 to the rounded max in four equal steps.
                maxDivisor = Math.abs(maxS / LABEL_COUNT);
            } else if (zeroIndex == values.length - 1){
                // Zero at the top: ticks rise from the rounded min to 0 in four equal steps.
                maxDivisor = Math.abs(minS) / LABEL_COUNT;
            } else {
                // Zero inside: the spacing is the larger of the step needed above zero and the
                // step needed below it, so one side can reach past its data.
                maxDivisor = Math.max(Math.abs(maxS) / Math.abs(LABEL_COUNT - zeroIndex), Math.abs(minS) / Math.abs(zeroIndex));
            }
            for (int i = zeroIndex + 1; i < values.length; i++) {
                values[i] = maxDivisor * (i - zeroIndex);
            }
            for (int i = zeroIndex - 1; i >= 0; i--) {
                values[i] = maxDivisor * (i - zeroIndex);
            }
            // Both loops skip zeroIndex, so its first-pass value is replaced here.
            values[zeroIndex] = 0;
        }
        return zeroIndex;
    }

    /**
     * Rebuilds every label from the current ticks via NumberFormatter.formatDouble.
     */
    private void formatLabels() {
        double[] values = this.values;
        String[] labels = this.labels;
        for (int i = 0; i < values.length; i++) {
            labels[i] = NumberFormatter.formatDouble(values[i]);
        }
    }

    private void computeScale() {
        // Example: ticks -50 to 150 give a range of 200; with a grid 400 px high the scale is 2 px
        // per unit.
        double valuesRange = values[values.length - 1] - values[0];
        // Pixels per data unit, measured from the bottom tick to the top tick. If every tick is 0
        // the range is 0 and the scale is set to 0.
        scale = valuesRange == 0 ? 0 : getGridAreaHeight() / valuesRange;
    }

    private void layoutPointsX() {
        int count = points.size();
        if (count != 0) {
            // Points are spread evenly from the left edge to the right edge of the grid. With a
            // single point the unit is 0 and the point sits at the left edge of the grid.
            float unit = count > 1 ? getGridAreaWidth() / (count - 1) : 0;
            // The grid starts after the left padding, the widest Y label and the gap between label
            // and axis, so the X positions depend on the current labels having been formatted first.
            float offset = getPaddingLeft() + getMaxValueStringWidth() + leftLabelAxisMargin;
            for (int i = 0; i < count; i++) {
                // Example: 5 points on a 400 px grid give a unit of 100, placing points at offset,
                // offset + 100, up to offset + 400.
                points.get(i).xPosition = i * unit + offset;
            }
        }
    }

    private void layoutPointsY() {
        // Each value becomes an offset from the zero line, subtracted because screen Y grows
        // downward; with scale 2 a value of 50 is drawn 100 px above the zero anchor.
        float zeroAnchorY = getZeroAnchorY();
        double scale = this.scale;
        for (int i = 0; i < points.size(); i++) {
            ChartPoint point  = points.get(i);
            point.operatingY = zeroAnchorY - (float) (point.operating * scale);
            point.investingY = zeroAnchorY - (float) (point.investing * scale);
            point.financingY = zeroAnchorY - (float) (point.financing * scale);
        }
    }

    private float getZeroAnchorY() {
        return (float) ((values[values.length - 1] - values[zeroIndex]) * scale) + getPaddingTop();
    }

    /**
     * Returns null when there are no points, else the largest getMax of any point; getMinValue
     * below mirrors it with the smallest getMin.
     */
    private Double getMaxValue() {
        Double maxValue = null;
        for (int i = 0; i < points.size(); i++) {
            ChartPoint point = points.get(i);
            if (maxValue == null) {
                maxValue = point.getMax();
            } else {
                maxValue = Math.max(maxValue, point.getMax());
            }
        }
        return maxValue;
    }

    private Double getMinValue() {
        Double minValue = null;
        for (int i = 0; i < points.size(); i++) {
            ChartPoint point = points.get(i);
            if (minValue == null) {
                minValue = point.getMin();
            } else {
                minValue = Math.min(minValue, point.getMin());
            }
        }
        return minValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Labels and grid come first so the series lines are painted over them.
        drawYLabels(canvas);
        drawHorizontalGridLines(canvas);
        drawXLabels(canvas);
        drawVerticalGridLines(canvas);

        drawSeries(canvas);
    }

    /**
     * 画Y轴坐标
     */
    private void drawYLabels(Canvas canvas) {
        final Paint labelPaint = this.labelPaint;
        final Rect bounds = textBounds;

        // Right alignment makes every Y label end at the right edge of the widest-label column.
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        String[] labels = this.labels;
        double[] values = this.values;
        int zeroIndex = this.zeroIndex;
        double scale = this.scale;
        float zeroAnchorY = getZeroAnchorY();
        float right = getPaddingLeft() + getMaxValueStringWidth();
        float minY = getPaddingTop();
        float maxY = minY + getGridAreaHeight();
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            float height = measureTextHeight(label, labelPaint, bounds);
            minY = getPaddingTop() + height;
            // The tick's y is its scaled distance from the zero anchor, then moved down half the
            // text height so the label is centred on its grid line.
            float y = zeroAnchorY - (float) ((values[i] - values[zeroIndex]) * scale);
            y = height / 2 + y;
            // The lower bound keeps the top label's text below the top padding, and the upper
            // bound keeps the bottom label from falling below the grid.
            y = NumberUtils.clampFloat(y, minY, maxY);
            canvas.drawText(label, right, y, labelPaint);
        }
    }

    /**
     * 画水平网格线
     */
    private void drawHorizontalGridLines(Canvas canvas) {
        final Paint gridPaint = this.gridPaint;

        double[] values = this.values;
        float zeroAnchorY = getZeroAnchorY();
        // Lines run from the grid's left edge, after the label column and gap, to the right
        // margin.
        float left = getPaddingLeft() + getMaxValueStringWidth() + leftLabelAxisMargin;
        float right = getMeasuredWidth() - rightMargin;
        int zeroIndex = this.zeroIndex;
        double scale = this.scale;
        float strokeWidthHalf = this.gridPaint.getStrokeWidth() / 2f;
        for (int i = 0; i < values.length; i++) {
            float y = zeroAnchorY - (float) ((values[i] - values[zeroIndex]) * scale);
            // The bottom and top lines are moved inward by half a stroke so their full width stays
            // inside the grid area.
            if (i == 0) {
                // bottom
                y -= strokeWidthHalf;
            } else if (i == values.length - 1) {
                y += strokeWidthHalf;
            }
            canvas.drawLine(left, y, right, y, gridPaint);
        }
    }

    /**
     * 画X轴坐标
     */
    private void drawXLabels(Canvas canvas) {
        final Paint labelPaint = this.labelPaint;
        final Rect bounds = textBounds;

        labelPaint.setTextAlign(Paint.Align.CENTER);

        // The baseline sits one font descent above the bottom padding, so descenders end at the
        // padding edge.
        float baselineY = getMeasuredHeight() - getPaddingBottom()
                - labelPaint.getFontMetricsInt().descent;
        float left = getPaddingLeft() + getMaxValueStringWidth() + leftLabelAxisMargin;
        for (int i = 0; i < points.size(); i++) {
            ChartPoint point = points.get(i);
            if (TextUtils.isEmpty(point.label)) {
                continue;
            }
            float width = measureTextWidth(point.label, labelPaint, bounds);
            float x = point.xPosition;
            // Each label is centred on its point but clamped between the grid's left edge and a
            // limit that keeps its right half inside the right margin.
            float right = getMeasuredWidth() - rightMargin - width / 2;
            x = NumberUtils.clampFloat(x, left, right);
            canvas.drawText(point.label, x, baselineY, labelPaint);
        }
    }

    /**
     * 画垂直网格线
     */
    private void drawVerticalGridLines(Canvas canvas) {
        final Paint gridPaint = this.gridPaint;
        float top = getPaddingTop();
        float bottom = top + getGridAreaHeight();
        float strokeWidthHalf = gridPaint.getStrokeWidth() / 2f;
        int count = points.size();
        for (int i = 0; i < count; i++) {
            ChartPoint point = points.get(i);
            float x = point.xPosition;
            // As with the horizontal edges, the first and last lines move inward by half a stroke;
            // with one point only the left shift applies.
            if (i == 0) {
                // left
                x += strokeWidthHalf;
            } else if (i == count - 1) {
                // right
                x -= strokeWidthHalf;
            }
            canvas.drawLine(x, top, x, bottom, gridPaint);
        }
    }

    /**
     * 绘制线
     */
    private void drawSeries(Canvas canvas) {
        // The three series share one Path and one Paint, so each draw resets the path and sets its
        // colour first; financing is drawn last and lies on top.
        drawOperatingSeries(canvas);
        drawInvestingSeries(canvas);
        drawFinancingSeries(canvas);
    }

    private void drawOperatingSeries(Canvas canvas) {
        final Path path = this.path;
        // rewind clears the previous series while keeping the path's storage; the first point
        // starts the contour and later points add straight segments, and with no points an empty
        // path is drawn.
        path.rewind();
        boolean first = true;
        for (int i = 0; i < points.size(); i++) {
            ChartPoint point = points.get(i);
            if (first) {
                first = false;
                path.moveTo(point.xPosition, point.operatingY);
            } else {
                path.lineTo(point.xPosition, point.operatingY);
            }
        }
        final Paint linePaint = this.linePaint;
        linePaint.setColor(operatingColor);
        canvas.drawPath(path, linePaint);
    }

    private void drawInvestingSeries(Canvas canvas) {
        final Path path = this.path;
        path.rewind();
        boolean first = true;
        for (int i = 0; i < points.size(); i++) {
            ChartPoint point = points.get(i);
            if (first) {
                first = false;
                path.moveTo(point.xPosition, point.investingY);
            } else {
                path.lineTo(point.xPosition, point.investingY);
            }
        }
        final Paint linePaint = this.linePaint;
        linePaint.setColor(investingColor);
        canvas.drawPath(path, linePaint);
    }

    private void drawFinancingSeries(Canvas canvas) {
        final Path path = this.path;
        path.rewind();
        boolean first = true;
        for (int i = 0; i < points.size(); i++) {
            ChartPoint point = points.get(i);
            if (first) {
                first = false;
                path.moveTo(point.xPosition, point.financingY);
            } else {
                path.lineTo(point.xPosition, point.financingY);
            }
        }
        final Paint linePaint = this.linePaint;
        linePaint.setColor(financingColor);
        canvas.drawPath(path, linePaint);
    }

    /**
     * Writes the text's bounds into the given Rect and returns its width; null or empty text
     * returns 0 and leaves the Rect untouched.
     */
    private static float measureTextWidth(String text, Paint paint, Rect bounds) {
        float width;
        if (TextUtils.isEmpty(text)) {
            width = 0;
        } else {
            paint.getTextBounds(text, 0, text.length(), bounds);
            width = bounds.width();
        }
        return width;
    }

    private static float measureTextHeight(String text, Paint paint, Rect bounds) {
        float height;
        if (TextUtils.isEmpty(text)) {
            height = 0;
        } else {
            paint.getTextBounds(text, 0, text.length(), bounds);
            height = bounds.height();
        }
        return height;
    }

    /**
     * Each setter returns early when nothing changes; colour and line width only need a redraw
     * because no position depends on them.
     */
    public void setOperatingColor(int operatingColor) {
        if (this.operatingColor != operatingColor) {
            this.operatingColor = operatingColor;
            invalidate();
        }
    }

    public void setInvestingColor(int investingColor) {
        if (this.investingColor != investingColor) {
            this.investingColor = investingColor;
            invalidate();
        }
    }

    public void setFinancingColor(int financingColor) {
        if (this.financingColor != financingColor) {
            this.financingColor = financingColor;
            invalidate();
        }
    }

    public void setLineWidth(float width) {
        if (linePaint.getStrokeWidth() != width) {
            linePaint.setStrokeWidth(width);
            invalidate();
        }
    }

    /**
     * Text size changes the Y label widths and the X label row height, so the grid area and every
     * point position are recomputed.
     */
    public void setLabelSize(float size) {
        if (labelPaint.getTextSize() != size) {
            labelPaint.setTextSize(size);
            recalculateLayout();
            invalidate();
        }
    }

    public void setLabelColor(int color) {
        if (labelPaint.getColor() != color) {
            labelPaint.setColor(color);
            invalidate();
        }
    }

    /**
     * The grid stroke width is subtracted from both grid dimensions, so a change needs a full
     * re-layout.
     */
    public void setGridLineWidth(float width) {
        if (gridPaint.getStrokeWidth() != width) {
            gridPaint.setStrokeWidth(width);
            recalculateLayout();
            invalidate();
        }
    }

    public void setGridLineColor(int color) {
        if (gridPaint.getColor() != color) {
            gridPaint.setColor(color);
            invalidate();
        }
    }

    /**
     * This margin moves the grid's left edge and width but no height, so only X positions are
     * recomputed; setRightMargin below follows the same rule.
     */
    public void setLeftLabelAxisMargin(float margin) {
        if (leftLabelAxisMargin != margin) {
            leftLabelAxisMargin = margin;
            layoutPointsX();
            invalidate();
        }
    }

    public void setRightMargin(float margin) {
        if (rightMargin != margin) {
            rightMargin = margin;
            layoutPointsX();
            invalidate();
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only attributes present in XML are visited; each is applied through its setter with the
        // current value as default, and dimensions arrive as whole pixels. The TypedArray is
        // recycled in finally even if a getter throws.
        final TypedArray ta = context.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.FinanceLineChartView);
        try {
            int N = ta.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = ta.getIndex(i);
                if (attr == FinanceViewResources.Styleable.FinanceLineChartView_operatingColor) {
                    setOperatingColor(ta.getColor(attr, operatingColor));
                } else if (attr == FinanceViewResources.Styleable.FinanceLineChartView_investingColor) {
                    setInvestingColor(ta.getColor(attr, investingColor));
                } else if (attr == FinanceViewResources.Styleable.FinanceLineChartView_financingColor) {
                    setFinancingColor(ta.getColor(attr, financingColor));
                } else if (attr == FinanceViewResources.Styleable.FinanceLineChartView_lineWidth) {
                    setLineWidth(ta.getDimensionPixelSize(attr, (int) linePaint.getStrokeWidth()));
                } else if (attr == FinanceViewResources.Styleable.FinanceLineChartView_labelSize) {
                    setLabelSize(ta.getDimensionPixelSize(attr, (int) labelPaint.getTextSize()));
                } else if (attr == FinanceViewResources.Styleable.FinanceLineChartView_labelColor) {
                    setLabelColor(ta.getColor(attr, labelPaint.getColor()));
                } else if (attr == FinanceViewResources.Styleable.FinanceLineChartView_gridLineWidth) {
                    setGridLineWidth(ta.getDimensionPixelSize(attr, (int) gridPaint.getStrokeWidth()));
                } else if (attr == FinanceViewResources.Styleable.FinanceLineChartView_gridLineColor) {
                    setGridLineColor(ta.getColor(attr, gridPaint.getColor()));
                } else if (attr == FinanceViewResources.Styleable.FinanceLineChartView_leftLabelAxisMargin) {
                    setLeftLabelAxisMargin(ta.getDimensionPixelSize(attr, (int) leftLabelAxisMargin));
                } else if (attr == FinanceViewResources.Styleable.FinanceLineChartView_rightMargin) {
                    setRightMargin(ta.getDimensionPixelSize(attr, (int) rightMargin));
                }
            }
        } finally {
            ta.recycle();
        }
    }

    /**
     * Built through the CashFlowUnit(CashFlowUnit) constructor; the operating, investing and
     * financing values, label, getMax and getMin read by the chart come from CashFlowUnit, while
     * the four fields here hold the pixel positions set by the layout pass.
     */
    private static class ChartPoint extends CashFlowUnit {
        private float xPosition;
        private float operatingY;
        private float investingY;
        private float financingY;

        public ChartPoint(CashFlowUnit unit) {
            super(unit);
        }
    }
}
