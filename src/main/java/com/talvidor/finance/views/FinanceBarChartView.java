/*
 * Custom Android view that draws, for each of up to unitCount units, a pair of vertical bars
 * (denominator on the left, numerator on the right) rising from a shared zero line. It also draws
 * a polyline through the units' ratios, value tick labels on the left, percentage tick labels on
 * the right, horizontal grid lines and a text label under each pair. Data enters through setUnits,
 * which wraps each ChartBarData in a ChartBar that caches its pixel coordinates. refreshLayout
 * runs on every measure and data change in a fixed order: updateScales builds both tick sets and
 * their scales, layoutBars places units horizontally using the label widths those ticks produce,
 * and updateBarPositions turns values into Y coordinates. Both axes share zeroTickIndex, so value
 * zero and ratio zero sit on the same grid line, and onDraw only reads the cached coordinates and
 * label strings.
 */
package com.talvidor.finance.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.views.model.ChartBarData;

import java.util.ArrayList;
import java.util.List;

public class FinanceBarChartView extends View {
    //dp
    private static final float defaultLeftAxisMargin = 0.0f;
    //dp
    private static final float defaultRightAxisMargin = 0.0f;
    /**
     * Also in dp like its neighbours; initPaints converts it to the pixel gap reserved between the
     * grid area and the bar labels.
     */
    private static final float defaultBottomAxisMargin = 5.0f;
    //dp
    private static final float defaultBarWidth = 15.0f;
    //dp
    private static final float defaultBarSpacing = 3.0f;
    //sp
    private static final float defaultLabelSize = 11.0f;
    private static final int defaultLabelColor = Color.GRAY;
    private static final int defaultRatioLineColor = Color.RED;
    /**
     * Treated as dp: initPaints converts it to pixels before setting the stroke width, as it does
     * for the grid line width below.
     */
    private static final float defaultRatioLineWidth = 3.0f;
    private static final int defaultNumeratorBarColor = Color.BLUE;
    private static final int defaultDenominatorBarColor = Color.GREEN;
    private static final int defaultGridLineColor = Color.GRAY;
    private static final float defaultGridLineWidth = 1.0f;
    // dp
    private static final float defaultPlotLeftInset = 5.0f;
    // dp
    private static final float defaultMinBarGap = 5.0f;

    /**
     * Default number of unit slots the layout divides the width into, and the most units setUnits
     * keeps.
     */
    private static final int defaultUnitCount = 2;
    /**
     * Number of ticks on each axis; it also fixes the length of the four tick arrays, so it cannot
     * change at runtime.
     */
    private static final int defaultTickCount = 5;

    // The minimum space between the bars.
    private int minBarGap;

    /**
     * Bars are drawn as thick lines, so this paint's stroke width is the effective bar width,
     * possibly shrunk by layoutBars.
     */
    private final Paint barPaint = new Paint();
    private final Paint labelPaint = new Paint();
    private final Paint ratioLinePaint = new Paint();
    /**
     * Reused for every ratio-line draw; drawRatioLine rewinds it first.
     */
    private final Path ratioPath = new Path();
    private final Paint gridPaint = new Paint();

    /**
     * Number of horizontal slots, used by layoutBars even when fewer bars are set.
     */
    private int unitCount;
    /**
     * Effective spacing between the two bars of a unit; layoutBars resets it from
     * barSpacingSetting on each pass and may shrink it.
     */
    private float barSpacing;
    /**
     * Requested bar width and spacing in pixels, kept apart from the effective values so that
     * shrinking for a narrow view never loses the requested sizes.
     */
    private float barWidthSetting;
    private float barSpacingSetting;
    /**
     * Horizontal room inside the grid before the first unit and after the last.
     */
    private float plotLeftInset;
    private float plotRightInset;
    /**
     * Pixel gaps between the left label column and the grid, between the grid and the right label
     * column, and between the grid area and the bar labels.
     */
    private int leftLabelAxisMargin;
    private int rightLabelAxisMargin;
    private int bottomLabelAxisMargin;

    // Reused for text measurement
    private final Rect textBounds = new Rect();

    private int denominatorBarColor;
    private int numeratorBarColor;
    /**
     * Pixels per value unit on the left axis; 0 when all value ticks are equal.
     */
    private double valueScale;
    /**
     * Pixels per percentage point on the right axis, because ratio ticks are stored as ratio ×
     * 100.
     */
    private double ratioScale;

    /**
     * Index of the tick holding zero, shared by both axes so the two zero lines coincide.
     */
    private int zeroTickIndex;

    /**
     * Four intervals between five ticks.
     */
    private final int intervalCount = defaultTickCount - 1;
    /**
     * Tick values ascend from index 0, the bottom grid line, to the last index, the top grid line.
     */
    private final double[] tickValues = new double[defaultTickCount];
    private final String[] tickLabels = new String[defaultTickCount];

    /**
     * Ratio ticks in percent, aligned index by index with tickValues.
     */
    private final double[] ratioTickValues = new double[defaultTickCount];
    private final String[] ratioTickLabels = new String[defaultTickCount];

    /**
     * Units in display order; a unit's list index fixes its horizontal slot even when it is empty
     * and skipped.
     */
    private final List<ChartBar> bars = new ArrayList<>();

    /**
     * ChartBarData plus the pixel coordinates computed during layout and read by the draw methods.
     */
    private static class ChartBar extends ChartBarData {
        /**
         * Horizontal centre of the unit, where the ratio line passes and the label is centred.
         */
        private float centerX;
        /**
         * X of the left (denominator) and right (numerator) bar centre lines.
         */
        private float leftBarX;
        private float rightBarX;
        /**
         * Y of the zero line where both bars start.
         */
        private float baseY;
        /**
         * Top ends of the two bars; they lie below baseY for negative values.
         */
        private float leftBarTopY;
        private float rightBarTopY;
        /**
         * Y of this unit's point on the ratio line.
         */
        private float ratioY;

        public ChartBar(ChartBarData data) {
            super(data);
        }
    }

    {
        // Instance initializers run after the superclass constructor and before each constructor
        // body, so defaults are in place before initAttributes overrides them through the setters.
        initPaints();
    }

    public FinanceBarChartView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public FinanceBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public FinanceBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Sets every default; dp and sp values are converted to pixels here, so later setters and XML
     * attributes work in pixels.
     */
    private void initPaints() {
        leftLabelAxisMargin = ViewUtils.dpToPx(defaultLeftAxisMargin);
        rightLabelAxisMargin = ViewUtils.dpToPx(defaultRightAxisMargin);
        bottomLabelAxisMargin = ViewUtils.dpToPx(defaultBottomAxisMargin);
        barSpacing = ViewUtils.dpToPx(defaultBarSpacing);
        barSpacingSetting = barSpacing;
        plotLeftInset = ViewUtils.dpToPx(defaultPlotLeftInset);
        // The right inset reuses the left-inset default, so both insets are equal.
        plotRightInset = ViewUtils.dpToPx(defaultPlotLeftInset);
        barWidthSetting = ViewUtils.dpToPx(defaultBarWidth);
        barPaint.setStrokeWidth(barWidthSetting);

        labelPaint.setAntiAlias(true);
        labelPaint.setColor(defaultLabelColor);
        labelPaint.setTextSize(ViewUtils.spToPx(defaultLabelSize));
        // Each draw method sets its own alignment (right, left or centre), so this is only a
        // starting value.
        labelPaint.setTextAlign(Paint.Align.CENTER);

        ratioLinePaint.setAntiAlias(true);
        ratioLinePaint.setStrokeWidth(ViewUtils.dpToPx(defaultRatioLineWidth));
        ratioLinePaint.setColor(defaultRatioLineColor);
        ratioLinePaint.setStyle(Paint.Style.STROKE);

        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(ViewUtils.dpToPx(defaultGridLineWidth));
        gridPaint.setColor(defaultGridLineColor);

        unitCount = defaultUnitCount;

        minBarGap = ViewUtils.dpToPx(defaultMinBarGap);
        denominatorBarColor = defaultDenominatorBarColor;
        numeratorBarColor = defaultNumeratorBarColor;
    }

    /**
     * The measured size is known only after super.onMeasure, and every layout step reads
     * getMeasuredWidth or getMeasuredHeight, so the layout is rebuilt here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        refreshLayout();
    }

    /**
     * Order matters: layoutBars needs the tick labels from updateScales to size the label columns,
     * and updateBarPositions needs the scales and the zero index.
     */
    private void refreshLayout() {
        updateScales();
        layoutBars();
        updateBarPositions();
    }

    private float getContentWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float getContentHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Width between the two label columns and their axis margins; the widest tick label of each
     * axis is measured, so the grid narrows as labels get longer.
     */
    private float getGridAreaWidth() {
        return getContentWidth()
                - getMaxRatioStringWidth() - getMaxValueStringWidth()
                - leftLabelAxisMargin - rightLabelAxisMargin;
    }

    /**
     * Height left after reserving one line of bar labels, the bottom margin and one grid stroke,
     * which drawGridLines splits as half a stroke at the top and half at the bottom.
     */
    private float getGridAreaHeight() {
        return getContentHeight()
                - ViewUtils.getTextHeight(labelPaint)
                - bottomLabelAxisMargin
                - gridPaint.getStrokeWidth();
    }

    /**
     * A unit is two bars plus the spacing between them; the spare width becomes equal gaps between
     * units. Example at 1 px per dp, areaW 300, insets 10, two units: barW = 3 + 2·15 = 33, extraW
     * = 300 − 10 − 66 = 224, gapW = 224, so the centres lie 16.5 and 273.5 px past startX.
     */
    private void layoutBars() {
        final int count = unitCount;

        float areaW = getGridAreaWidth();

        float barWidth = barWidthSetting;
        // Starts from the requested sizes each time so earlier shrinking does not accumulate.
        barSpacing = barSpacingSetting;
        barPaint.setStrokeWidth(barWidth);

        float barW = barSpacing + 2 * barWidth;

        final float insetW = plotLeftInset + plotRightInset;

        // Width left for gaps once every slot, filled or not, takes a full unit.
        float extraW = areaW - insetW - count * barW;
        float minTotalGap = minBarGap * (count - 1);

        // Not enough room: width and spacing are scaled by one ratio so the units exactly fill
        // areaW − insets − minimum gaps. With areaW 60, insets 10 and barW 33 for two units, ratio
        // = 45 / 2 / 33 ≈ 0.68, giving bars of about 10.2 px, spacing of about 2 px and a gap of
        // exactly 5 px.
        if (minTotalGap > extraW) {
            float extraForBar = areaW - insetW - minTotalGap;

            float ratio = extraForBar / count / barW;

            barWidth *= ratio;
            barPaint.setStrokeWidth(barWidth);
            barSpacing *= ratio;
            barW = barSpacing + 2 * barWidth;
            extraW = minTotalGap;
        }

        // With a single unit there is no gap, and the unit sits at the left of the plot.
        final float gapW = count > 1 ? extraW / (count - 1) : 0;
        final float width = barW + gapW;

        // Half a unit, so centerX is the middle of its slot.
        final float inset = barW / 2;
        // Offset from the centre to each bar's centre line: with a 15 px width and 3 px spacing it
        // is 9, leaving the two 15 px strokes exactly 3 px apart.
        final float barInset = (barSpacing + barWidth) / 2;

        // Bars start to the right of the left padding, the value-label column, the left axis
        // margin and the plot inset.
        final float startX = getPaddingLeft() + getMaxValueStringWidth()
                + leftLabelAxisMargin + plotLeftInset;

        for (int i = 0; i < bars.size(); ++i) {
            ChartBar bar = bars.get(i);
            if (bar.isEmpty()) {
                continue;
            }

            // The list index i, not a count of filled units, picks the slot, so an empty unit
            // leaves a hole.
            float centerX = width * i + inset + startX;
            bar.centerX = centerX;
            bar.leftBarX = centerX - barInset;
            bar.rightBarX = centerX + barInset;
        }
    }

    /**
     * When no unit has data, the previous ticks, labels and scales stay as they were.
     */
    private void updateScales() {
        Integer index = computeTickValuesIndex();

        if (index != null) {
            zeroTickIndex = index;
            // The ratio ticks depend on zeroTickIndex, so it is stored first.
            computeRatioTicks();
            formatTickLabels();
            formatRatioLabels();
            computeValueScale();
            computeRatioScale();
        }
    }

    private void updateBarPositions() {
        updateBarValueY();
        updateRatioY();
    }

    /**
     * Bar tops are measured up from the zero line: a value of 2 at scale 15 puts the top 30 px
     * above zeroY, and a negative value puts it below.
     */
    private void updateBarValueY() {
        final float zeroY = getZeroAnchorY();
        final double scale = valueScale;

        for (int i = 0; i < bars.size(); ++i) {
            ChartBar bar = bars.get(i);

            if (bar.isEmpty()) {
                continue;
            }

            bar.baseY = zeroY;
            bar.leftBarTopY = zeroY - (float) (bar.denominatorValue * scale);
            bar.rightBarTopY = zeroY - (float) (bar.numeratorValue * scale);
        }
    }

    private void updateRatioY() {
        final float zeroY = getZeroAnchorY();
        final double scale = ratioScale;

        for (int i = 0; i < bars.size(); ++i) {
            ChartBar bar = bars.get(i);

            if (bar.isEmpty()) {
                continue;
            }

            // Ratios are plotted in percent to match ratioTickValues: a ratio of 0.25 at 4 px per
            // point sits 100 px above the zero line.
            bar.ratioY = zeroY - (float) (bar.ratio * scale * 100);
        }
    }

    /**
     * Builds five value ticks that include zero exactly and returns the zero index, or null when
     * no unit has data. A first pass spaces ticks evenly between the rounded bounds and picks the
     * one nearest zero. That index is moved inward if a negative minimum would have no tick below
     * zero, or a positive maximum none above. The ticks are then respaced as multiples of one
     * interval large enough for both sides.
     */
    private Integer computeTickValuesIndex() {
        Integer index = null;

        final Double maxValue = getMaxValue();
        final Double minValue = getMinValue();

        if (maxValue == null || minValue == null) {
            return null;
        }

        // Rounding works on magnitudes, so the sign is removed before it and restored after.
        double maxV = NumberUtils.roundUpSignificant(Math.abs(maxValue));

        if (maxValue < 0) {
            maxV *= -1;
        }

        double minV = NumberUtils.roundUpSignificant(Math.abs(minValue));

        if (minValue < 0) {
            minV *= -1;
        }

        // This first spacing only serves to find the tick nearest zero.
        double interval = (maxV - minV) / intervalCount;

        final double[] tickValues = this.tickValues;

        tickValues[0] = minV;

        for (int i = 1; i < defaultTickCount; ++i) {
            tickValues[i] = interval * i + minV;
        }

        // The strict comparison keeps the lower index on ties, and keeps index 0 when all ticks
        // are equal.
        double distanceToZero = Math.abs(tickValues[0]);
        int zeroIndex = 0;

        for (int i = 1; i < defaultTickCount; ++i) {
            double d = Math.abs(tickValues[i]);
            if (d < distanceToZero) {
                distanceToZero = d;
                zeroIndex = i;
            }
        }

        // If rounding yields −1 and 10, the first pass gives −1, 1.75, 4.5, 7.25, 10; index 0 is
        // nearest zero but negative, so zero moves to index 1.
        if (zeroIndex == 0 && tickValues[zeroIndex] < 0) {
            zeroIndex++;
        } else if (zeroIndex == tickValues.length - 1 &&
                tickValues[zeroIndex] > 0) {
            zeroIndex--;
        }

        double interval2;

        // Zero at the bottom leaves nothing below it, so the span above is split into four
        // intervals; zero at the top does the same for the span below. Otherwise the larger
        // per-side interval lets both extremes fit. In the example, interval2 = max(10 / 3, 1 / 1)
        // ≈ 3.33, and the ticks become −3.33, 0, 3.33, 6.67, 10.
        if (zeroIndex == 0) {
            interval2 = Math.abs(maxV) / intervalCount;
        } else if (zeroIndex == tickValues.length - 1) {
            interval2 = Math.abs(minV) / intervalCount;
        } else {
            interval2 = Math.max(
                    Math.abs(maxV) / Math.abs(intervalCount - zeroIndex),
                    Math.abs(minV) / Math.abs(zeroIndex)
            );
        }

        for (int i = zeroIndex + 1; i < defaultTickCount; ++i) {
            tickValues[i] = interval2 * (i - zeroIndex);
        }

        for (int i = zeroIndex - 1; i >= 0; --i) {
            tickValues[i] = interval2 * (i - zeroIndex);
        }

        // Both loops skip zeroIndex, whose slot still holds its first-pass value, so it is set to
        // 0 here.
        tickValues[zeroIndex] = 0;
        index = zeroIndex;
        return index;
    }


    /**
     * Builds the percent ticks around the value axis's zero index, so only the interval is free
     * and it is chosen so both rounded bounds fit on their side. If ratios 0.1 to 0.6 round to 10
     * and 60 with zero at index 1, the interval is max(10 / 1, 60 / 3) = 20 and the ticks are −20,
     * 0, 20, 40, 60.
     */
    private void computeRatioTicks() {
        final Double maxRatio = getMaxRatio();
        final Double minRatio = getMinRatio();

        // With no non-empty unit the ratio ticks are left unchanged.
        if (maxRatio == null || minRatio == null) {
            return;
        }

        // Ratios are handled as percentages from here on.
        final double maxRatio2 = maxRatio * 100;
        final double minRatio2 = minRatio * 100;

        double maxRatio3 = NumberUtils.roundUpSignificant(Math.abs(maxRatio2));

        if (maxRatio2 < 0) {
            maxRatio3 *= -1;
        }

        double minRatio3 = NumberUtils.roundUpSignificant(Math.abs(minRatio2));

        if (minRatio2 < 0) {
            minRatio3 *= -1;
        }

        final int zeroIndex = zeroTickIndex;

        double interval;

        if (zeroIndex == 0) {
            interval = Math.abs(maxRatio3) / intervalCount;
        } else if (zeroIndex == intervalCount) {
            interval = Math.abs(minRatio3) / intervalCount;
        } else {
            interval = Math.max(Math.abs(minRatio3) / zeroIndex,
                    Math.abs(maxRatio3) / (intervalCount - zeroIndex));
        }

        final double[] ratioTickValues = this.ratioTickValues;

        for (int i = zeroIndex + 1; i < defaultTickCount; ++i) {
            ratioTickValues[i] = interval * (i - zeroIndex);
        }

        for (int i = zeroIndex - 1; i >= 0; --i) {
            ratioTickValues[i] = interval * (i - zeroIndex);
        }

        // The loops skip the zero slot, which is set here.
        ratioTickValues[zeroIndex] = 0;
    }

    private void formatTickLabels() {
        double[] tickValues = this.tickValues;
        String[] tickLabels = this.tickLabels;

        for (int i = 0; i < tickValues.length; ++i) {
            // These strings also decide the left label column's width through
            // getMaxValueStringWidth.
            tickLabels[i] = NumberFormatter.formatDouble(tickValues[i]);
        }
    }

    private void formatRatioLabels() {
        double[] ratioTickValues = this.ratioTickValues;
        String[] ratioTickLabels = this.ratioTickLabels;

        for (int i = 0; i < ratioTickValues.length; ++i) {
            double d = ratioTickValues[i];
            // Two decimals plus a percent sign, so 12.5 becomes "12.50%"; String.format uses the
            // default locale's decimal separator.
            ratioTickLabels[i] = String.format("%.2f", d) + '%';
        }
    }

    /**
     * Grid height over the tick span: a 200 px grid with ticks −3.33 to 10 gives 200 / 13.33 = 15
     * px per unit. When all ticks are equal, as when every value is zero, the scale is 0 and the
     * bars collapse onto the zero line at the top.
     */
    private void computeValueScale() {
        double[] ticks = tickValues;
        double h = getGridAreaHeight();
        double d = ticks[ticks.length - 1] - ticks[0];
        valueScale = d == 0 ? 0 : h / d;
    }

    /**
     * Pixels per percentage point, computed the same way over the ratio ticks.
     */
    private void computeRatioScale() {
        double[] ticks = ratioTickValues;
        double h = getGridAreaHeight();
        double d = ticks[ticks.length - 1] - ticks[0];
        ratioScale = h / d;
    }

    /**
     * Drawing order is layering: grid lines go under the bars, and the ratio line is drawn over
     * them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawValueLabels(canvas);
        drawRatioLabels(canvas);
        drawGridLines(canvas);
        drawDenominatorBars(canvas);
        drawNumeratorBars(canvas);
        drawRatioLine(canvas);
        drawBarLabels(canvas);
    }

    /**
     * The top tick maps to paddingTop, and zero lies (top tick − zero tick) × valueScale below it:
     * with a top tick of 10 and a scale of 15 that is 150 px below the top padding.
     */
    private float getZeroAnchorY() {
        double d = tickValues[tickValues.length - 1];
        d -= tickValues[zeroTickIndex];
        d *= valueScale;
        return (float) d + getPaddingTop();
    }

    /**
     * Right-aligns each value label against the end of the left label column, vertically centred
     * on its grid line.
     */
    private void drawValueLabels(Canvas canvas) {
        Paint paint = labelPaint;
        Rect bounds = textBounds;
        paint.setTextAlign(Paint.Align.RIGHT);

        String[] tickLabels = this.tickLabels;
        double[] tickValues = this.tickValues;

        final int zeroIndex = zeroTickIndex;

        final double scale = valueScale;

        final float zeroY = getZeroAnchorY();
        final float labelX = getPaddingLeft() + getMaxValueStringWidth();
        final float minLabelY = getPaddingTop();
        final float maxLabelY = minLabelY + getGridAreaHeight();

        for (int i = 0; i < tickLabels.length; ++i) {
            final String label = tickLabels[i];

            if (TextUtils.isEmpty(label)) {
                continue;
            }

            final float labelHeight = measureTextHeight(label, paint, bounds);
            final float clampSize = getPaddingTop() + labelHeight;
            final float value = (float) ((tickValues[i] - tickValues[zeroIndex]) * scale);

            // Adding half the text height turns the grid line's Y into a baseline that centres the
            // glyphs on the line.
            float labelY = zeroY - value + labelHeight / 2;

            // clampFloat gets the top padding plus the label height as its lower bound and the
            // grid bottom as its upper bound.
            labelY = NumberUtils.clampFloat(labelY, clampSize, maxLabelY);

            canvas.drawText(label, labelX, labelY, paint);
        }
    }

    /**
     * Mirrors drawValueLabels for the percent axis: left-aligned at the start of the right label
     * column, placed with ratioScale around the shared zero line.
     */
    private void drawRatioLabels(Canvas canvas) {
        Paint paint = labelPaint;
        Rect bounds = textBounds;
        paint.setTextAlign(Paint.Align.LEFT);

        String[] ratioTickLabels = this.ratioTickLabels;
        double[] ratioTickValues = this.ratioTickValues;

        final int zeroIndex = zeroTickIndex;

        final double scale = ratioScale;

        final float zeroY = getZeroAnchorY();
        final float labelX = getMeasuredWidth() - getMaxRatioStringWidth();
        final float minLabelY = getPaddingTop();
        final float maxLabelY = minLabelY + getGridAreaHeight();

        for (int i = 0; i < ratioTickLabels.length; ++i) {
            final String label = ratioTickLabels[i];

            if (TextUtils.isEmpty(label)) {
                continue;
            }

            final float labelHeight = measureTextHeight(label, paint, bounds);
            final float clampSize = getPaddingTop() + labelHeight;
            final float value = (float) ((ratioTickValues[i] - ratioTickValues[zeroIndex]) * scale);

            float labelY = zeroY - value + labelHeight / 2;

            labelY = NumberUtils.clampFloat(labelY, clampSize, maxLabelY);

            canvas.drawText(label, labelX, labelY, paint);
        }
    }

    /**
     * Each bar is a vertical line from the zero line to its top; the stroke width set in
     * layoutBars gives the bar its horizontal extent.
     */
    private void drawDenominatorBars(Canvas canvas) {
        final Paint paint = barPaint;
        paint.setColor(denominatorBarColor);

        for (ChartBar bar : bars) {
            if (bar.isEmpty()) {
                continue;
            }

            canvas.drawLine(bar.leftBarX, bar.baseY, bar.leftBarX, bar.leftBarTopY, paint);
        }
    }

    private void drawNumeratorBars(Canvas canvas) {
        final Paint paint = barPaint;
        paint.setColor(numeratorBarColor);

        for (ChartBar bar : bars) {
            if (bar.isEmpty()) {
                continue;
            }

            canvas.drawLine(bar.rightBarX, bar.baseY, bar.rightBarX, bar.rightBarTopY, paint);
        }
    }

    /**
     * Joins the centres of the non-empty units from left to right; with no such unit the path
     * stays empty and nothing shows.
     */
    private void drawRatioLine(Canvas canvas) {
        final Paint paint = ratioLinePaint;
        final Path path = ratioPath;

        path.rewind();

        boolean hasMoveTo = false;

        for (ChartBar bar : bars) {
            if (bar.isEmpty()) {
                continue;
            }

            if (!hasMoveTo) {
                path.moveTo(bar.centerX, bar.ratioY);
                hasMoveTo = true;
            } else {
                path.lineTo(bar.centerX, bar.ratioY);
            }
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Draws one horizontal line per tick across the grid area, between the two label columns'
     * margins.
     */
    private void drawGridLines(Canvas canvas) {
        final Paint paint = gridPaint;
        final double[] tickValues = this.tickValues;

        final float zeroY = getZeroAnchorY();
        final float startX = getPaddingLeft() + getMaxValueStringWidth() + leftLabelAxisMargin;
        final float endX = getMeasuredWidth() - getMaxRatioStringWidth() - rightLabelAxisMargin;

        final int zeroIndex = zeroTickIndex;
        final double scale = valueScale;

        final float halfStrokeW = paint.getStrokeWidth() / 2f;

        for (int i = 0; i < tickValues.length; ++i) {
            float y = (float) ((tickValues[i] - tickValues[zeroIndex]) * scale);
            y = zeroY - y;

            // The bottom line moves up and the top line moves down by half a stroke, so each
            // stroke stays inside the reserved grid height.
            if (i == 0) {
                y -= halfStrokeW;
            } else if (i == tickValues.length - 1) {
                y += halfStrokeW;
            }

            canvas.drawLine(startX, y, endX, y, paint);
        }

    }

    /**
     * All labels share one baseline, a descent above the bottom padding, so descenders end at the
     * padding edge.
     */
    private void drawBarLabels(Canvas canvas) {
        final Paint paint = labelPaint;
        paint.setTextAlign(Paint.Align.CENTER);

        final float metricsDescent = paint.getFontMetricsInt().descent;
        final float y = getMeasuredHeight() - getPaddingBottom() - metricsDescent;

        for (ChartBar bar : bars) {
            if (bar.isEmpty()) {
                continue;
            }

            canvas.drawText(bar.label, bar.centerX, y, paint);
        }
    }

    /**
     * Null or empty input is ignored and the previous units stay; otherwise the units are
     * replaced, and any beyond unitCount are dropped.
     */
    public void setUnits(List<ChartBarData> bars) {
        if (bars == null || bars.size() == 0) {
            return;
        }

        this.bars.clear();

        final int n = Math.min(bars.size(), unitCount);

        for (int i = 0; i < n; ++i) {
            this.bars.add(new ChartBar(bars.get(i)));
        }

        // This recomputes immediately and requests a redraw.
        refreshLayout();
        invalidate();
    }

    /**
     * Returns 0 for null or empty text without measuring.
     */
    private static float measureTextWidth(String text, Paint paint, Rect bounds) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * Same rule as measureTextWidth, but returns the measured height.
     */
    private static float measureTextHeight(String text, Paint paint, Rect bounds) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Largest per-unit maximum over the non-empty units, or null when there are none; the three
     * methods below follow the same pattern.
     */
    private Double getMaxValue() {
        Double result = null;

        for (int i = 0; i < bars.size(); ++i) {
            ChartBar chartBar = bars.get(i);

            if (chartBar.isEmpty()) {
                continue;
            }

            result = result == null ? chartBar.getMaxValue() :
                    Double.valueOf(Math.max(result, chartBar.getMaxValue()));
        }

        return result;
    }

    private Double getMinValue() {
        Double result = null;

        for (int i = 0; i < bars.size(); ++i) {
            ChartBar chartBar = bars.get(i);

            if (chartBar.isEmpty()) {
                continue;
            }

            result = result == null ? chartBar.getMinValue() :
                    Double.valueOf(Math.min(result, chartBar.getMinValue()));
        }

        return result;
    }

    /**
     * Uses raw ratios; conversion to percent happens in computeRatioTicks.
     */
    private Double getMaxRatio() {
        Double result = null;

        for (int i = 0; i < bars.size(); ++i) {
            ChartBar chartBar = bars.get(i);

            if (chartBar.isEmpty()) {
                continue;
            }

            result = result == null ? chartBar.ratio :
                    Double.valueOf(Math.max(result, chartBar.ratio));
        }

        return result;
    }

    private Double getMinRatio() {
        Double result = null;

        for (int i = 0; i < bars.size(); ++i) {
            ChartBar chartBar = bars.get(i);

            if (chartBar.isEmpty()) {
                continue;
            }

            result = result == null ? chartBar.ratio :
                    Double.valueOf(Math.min(result, chartBar.ratio));
        }

        return result;
    }

    /**
     * Widest ratio label in pixels, measured into the shared textBounds; it sets the width of the
     * right label column.
     */
    private int getMaxRatioStringWidth() {
        Rect bounds = textBounds;

        String[] tickLabels = this.ratioTickLabels;

        int result = 0;

        for (String s : tickLabels) {
            measureTextWidth(s, labelPaint, bounds);
            result = Math.max(result, bounds.width());
        }

        return result;
    }

    /**
     * Widest value label in pixels; it sets the left label column, and so the bars' start X.
     */
    private int getMaxValueStringWidth() {
        Rect bounds = textBounds;

        String[] tickLabels = this.tickLabels;

        int result = 0;

        for (String s : tickLabels) {
            measureTextWidth(s, labelPaint, bounds);
            result = Math.max(result, bounds.width());
        }

        return result;
    }

    /**
     * Takes pixels; label size changes text widths and the bar-label height, so the whole layout
     * is recomputed.
     */
    public void setLabelSize(float labelSize) {
        if (labelPaint.getTextSize() != labelSize) {
            labelPaint.setTextSize(labelSize);

            refreshLayout();
            invalidate();
        }
    }

    public void setLabelColor(int labelColor) {
        if (labelPaint.getColor() != labelColor) {
            labelPaint.setColor(labelColor);
            invalidate();
        }
    }

    /**
     * Only horizontal placement depends on this margin, so only layoutBars reruns.
     */
    public void setLeftLabelAxisMargin(int labelAxisMargin) {
        if (leftLabelAxisMargin != labelAxisMargin) {
            leftLabelAxisMargin = labelAxisMargin;
            layoutBars();
            invalidate();
        }
    }

    public void setRightLabelAxisMargin(int labelAxisMargin) {
        if (rightLabelAxisMargin != labelAxisMargin) {
            rightLabelAxisMargin = labelAxisMargin;
            layoutBars();
            invalidate();
        }
    }

    /**
     * Recomputes bar Y positions from the current scales.
     */
    public void setBottomLabelAxisMargin(int labelAxisMargin) {
        if (bottomLabelAxisMargin != labelAxisMargin) {
            bottomLabelAxisMargin = labelAxisMargin;
            updateBarPositions();
            invalidate();
        }
    }

    /**
     * Takes pixels; the value is a request that layoutBars may shrink to fit.
     */
    public void setBarWidth(float barWidth) {
        if (barWidthSetting != barWidth) {
            barWidthSetting = barWidth;
            layoutBars();
            invalidate();
        }
    }

    public void setBarSpacing(float barSpacing) {
        if (barSpacingSetting != barSpacing) {
            barSpacingSetting = barSpacing;
            layoutBars();
            invalidate();
        }
    }

    /**
     * Changes how many slots the width is divided into, so the full layout reruns; setUnits reads
     * this count when trimming.
     */
    public void setUnitCount(int unitCount) {
        if (this.unitCount != unitCount) {
            this.unitCount = unitCount;
            refreshLayout();
            invalidate();
        }
    }

    /**
     * Colors do not affect geometry, so the color setters only invalidate.
     */
    public void setDenominatorBarColor(int denominatorBarColor) {
        if (this.denominatorBarColor != denominatorBarColor) {
            this.denominatorBarColor = denominatorBarColor;
            invalidate();
        }
    }

    public void setNumeratorBarColor(int numeratorBarColor) {
        if (this.numeratorBarColor != numeratorBarColor) {
            this.numeratorBarColor = numeratorBarColor;
            invalidate();
        }
    }

    public void setRatioLineColor(int ratioLineColor) {
        if (ratioLinePaint.getColor() != ratioLineColor) {
            ratioLinePaint.setColor(ratioLineColor);
            invalidate();
        }
    }

    /**
     * Takes pixels; this width does not enter the layout, so only a redraw follows.
     */
    public void setRatioLineWidth(float ratioLineWidth) {
        if (ratioLinePaint.getStrokeWidth() != ratioLineWidth) {
            ratioLinePaint.setStrokeWidth(ratioLineWidth);
            invalidate();
        }
    }

    public void setGridLineColor(int gridLineColor) {
        if (gridPaint.getColor() != gridLineColor) {
            gridPaint.setColor(gridLineColor);
            invalidate();
        }
    }

    public void setGridLineWidth(float gridLineWidth) {
        if (gridPaint.getStrokeWidth() != gridLineWidth) {
            gridPaint.setStrokeWidth(gridLineWidth);
            invalidate();
        }
    }

    /**
     * Routes each styled attribute present to its public setter, so XML values get the same change
     * check and relayout as runtime calls, and each lookup falls back to the current value.
     */
    private void initAttributes(Context context, AttributeSet attrs, int i) {
        int[] styleableAttrIds =
                FinanceViewResources.Styleable.FinanceBarChartView;
        TypedArray a = context.obtainStyledAttributes(attrs, styleableAttrIds);

        try {
            int n = a.getIndexCount();

            for (int j = 0; j < n; ++j) {
                int attr = a.getIndex(j);

                if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_labelSize) {
                    int labelSizePx = (int) labelPaint.getTextSize();
                    // getDimensionPixelSize converts the XML dimension to whole pixels, with the
                    // current size as the fallback.
                    labelSizePx = a.getDimensionPixelSize(attr, labelSizePx);
                    setLabelSize(labelSizePx);
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_labelColor) {
                    setLabelColor(a.getColor(attr, labelPaint.getColor()));
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_leftLabelAxisMargin) {
                    int value = leftLabelAxisMargin;
                    value = a.getDimensionPixelSize(attr, value);
                    setLeftLabelAxisMargin(value);
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_rightLabelAxisMargin) {
                    int value = rightLabelAxisMargin;
                    value = a.getDimensionPixelSize(attr, value);
                    setRightLabelAxisMargin(value);
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_bottomLabelAxisMargin) {
                    int value = bottomLabelAxisMargin;
                    value = a.getDimensionPixelSize(attr, value);
                    setBottomLabelAxisMargin(value);
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_barWidth) {
                    int value = (int) barPaint.getStrokeWidth();
                    value = a.getDimensionPixelSize(attr, value);
                    setBarWidth(value);
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_barSpacing) {
                    // The fallback is the current effective spacing, which equals the setting
                    // until layoutBars shrinks it.
                    int value = (int) barSpacing;
                    value = a.getDimensionPixelSize(attr, value);
                    setBarSpacing(value);
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_unitCount) {
                    setUnitCount(a.getInteger(attr, unitCount));
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_denominatorBarColor) {
                    setDenominatorBarColor(a.getColor(attr, denominatorBarColor));
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_numeratorBarColor) {
                    setNumeratorBarColor(a.getColor(attr, numeratorBarColor));
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_ratioLineColor) {
                    setRatioLineColor(a.getColor(attr, ratioLinePaint.getColor()));
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_ratioLineWidth) {
                    int value = (int) ratioLinePaint.getStrokeWidth();
                    value = a.getDimensionPixelSize(attr, value);
                    setRatioLineWidth(value);
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_gridLineColor) {
                    setGridLineColor(a.getColor(attr, gridPaint.getColor()));
                } else if (attr == FinanceViewResources.Styleable.
                        FinanceBarChartView_gridLineWidth) {
                    int value = (int) gridPaint.getStrokeWidth();
                    value = a.getDimensionPixelSize(attr, value);
                    setGridLineWidth(value);
                }
            }
        } finally {
            // The TypedArray must be recycled; the finally block does so even if a setter throws.
            a.recycle();
        }
    }

}
