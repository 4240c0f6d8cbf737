/*
 * Draws one vertical bar per data item above a horizontal axis, with a value label beside the axis
 * and a category label along the bottom. Setters and XML attributes change the paints and the
 * spacing ratios. computeBarPositions turns barCount, barRatio and the padding ratios into each
 * bar's center x and stroke width. computeBarHeights picks axisY and scales values to pixels
 * according to axisStyle and the signs of the values. Both run from onMeasure and setBars; draw
 * then paints only from the stored Bar geometry. Bars whose value is null keep their slot but are
 * never drawn.
 */
package com.talvidor.finance.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.views.model.BarData;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的条形图表，你需要配置
 * <p/>
 * xml参数：
 * ``barLabelMargin``: 坐标轴与条形统计图的间距（像素单位）
 * ``barCount``: 条形统计图数量，需要和{@link #setBars(List)} 的条目数量一致
 * ``barLabelColor``: 条形统计图底部的标签颜色
 * ``barLabelSize``: 条形统计图底部的标签大小
 * ``axisColor``: 坐标轴的颜色
 * ``axisLabelColor``: 坐标轴上数字的颜色
 * ``axisLabelMargin``: 坐标轴数字分割线和数字的间距（像素单位）
 * ``axisLabelSize``: 坐标轴上数字大小
 * ``axisStyle``: 坐标轴样式
 * ``axisLineWidth``: 坐标轴分割线宽度
 * <p/>
 * ``barRatio``: 条型统计图和其空白处比例
 * ``leftPaddingRatio``: 最左边的条型统计图到控件左边空白比例
 * ``rightPaddingRatio``: 最右边的条型统计图到控件右边空白比例
 * <p/>
 * 注意所有坐标的单位都是像素
 */
public class SimpleBarChartView extends View {
	private static final float DEFAULT_LEFT_PADDING_RATIO = 0.0f;
	private static final float DEFAULT_RIGHT_PADDING_RATIO = 0.0f;

	private static final float DEFAULT_BAR_RATIO = 0.3f;

	private static final int DEFAULT_AXIS_LABEL_MARGIN = 10;

	private static final int DEFAULT_AXIS_LABEL_SIZE = 14;

	private static final int DEFAULT_BAR_LABEL_MARGIN = 30;
	private static final int DEFAULT_BAR_LABEL_SIZE = 14;

	private static final int DEFAULT_AXIS_LINE_WIDTH = 5;
	private static final int DEFAULT_BAR_COLOR = 0xFFFF0000;

	private static final int BLACK = 0xFF000000;
	private static final int DEFAULT_AXIS_LABEL_COLOR = BLACK;

	private static final int BLUE = 0xFF0000FF;

	/**
	 * Fraction of the content width left empty before the first bar; rightPaddingRatio is the same
	 * on the right.
	 */
	private float leftPaddingRatio;
	private float rightPaddingRatio;
	private int barCount;
	/**
	 * Bar width as a fraction of the spacing between bar centers; 0.3 makes each bar 30% of that
	 * spacing.
	 */
	private float barRatio;
	/**
	 * Pixel y of the axis line. Every bar starts here and runs up for positive values or down for
	 * negative ones.
	 */
	private float axisY;

	private final Paint barPaint = new Paint();
	private final Paint axisLabelPaint = new Paint();
	private final Paint barLabelPaint = new Paint();
	private final Paint axisPaint = new Paint();

	private int barLabelMargin;
	private int axisLabelMargin;

	private final Rect textBounds = new Rect();

	/**
	 * Copies of the data from setBars, never more than barCount, each carrying its computed
	 * geometry.
	 */
	private final List<Bar> bars = new ArrayList<>();

	/**
	 * 坐标轴的样式
	 */
	private AxisStyle axisStyle = AxisStyle.FLOATING;


	public SimpleBarChartView(Context context) {
		super(context);
		setUpDefaultValues();
		readAttributes(context, null, 0);
	}

	public SimpleBarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpDefaultValues();
		readAttributes(context, attrs, 0);
	}

	public SimpleBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setUpDefaultValues();
		readAttributes(context, attrs, defStyleAttr);
	}

	/**
	 * Runs before readAttributes so that XML values overwrite these defaults.
	 */
	private void setUpDefaultValues() {
		axisLabelMargin = ViewUtils.dpToPx(DEFAULT_AXIS_LABEL_MARGIN);
		barLabelMargin = ViewUtils.dpToPx(DEFAULT_BAR_LABEL_MARGIN);
		axisLabelPaint.setTextSize(ViewUtils.spToPx(DEFAULT_AXIS_LABEL_SIZE));
		barLabelPaint.setTextSize(ViewUtils.spToPx(DEFAULT_BAR_LABEL_SIZE));
		axisPaint.setStrokeWidth(ViewUtils.dpToPx(DEFAULT_AXIS_LINE_WIDTH));

		barRatio = DEFAULT_BAR_RATIO;

		leftPaddingRatio = DEFAULT_LEFT_PADDING_RATIO;
		rightPaddingRatio = DEFAULT_RIGHT_PADDING_RATIO;

		applyPaintColor(barLabelPaint, BLACK);
		barLabelPaint.setTextAlign(Paint.Align.CENTER);
		applyPaintColor(barPaint, BLUE);
		applyPaintColor(axisPaint, DEFAULT_BAR_COLOR);
		applyPaintColor(axisLabelPaint, DEFAULT_AXIS_LABEL_COLOR);
		axisLabelPaint.setTextAlign(Paint.Align.CENTER);
	}

	private void applyPaintColor(Paint paint, int color) {
		paint.setAntiAlias(true);
		paint.setColor(color);
	}


	/**
	 * Both steps read the measured size, so results computed before the first measure are replaced
	 * by the one in onMeasure.
	 */
	private void updateLayout() {
		computeBarPositions();
		computeBarHeights();
	}

	private void computeBarPositions() {
		// Normalised width that computeBarPositions multiplies the 0..1 fractions by; it subtracts
		// the left and right padding.
		final float width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		// Spacing between bar centers as a fraction of the width. Example: 3 bars, barRatio 0.3
		// and zero paddings give 1 / 2.3; at 230px that is 100px between centers.
		final float distance = (1 - leftPaddingRatio - rightPaddingRatio) / (barRatio + barCount - 1);
		// Half of one bar's width as a fraction; in the example above, 0.3 / 2.3 / 2, or 15px at
		// 230px.
		final float barWidth = distance * barRatio / 2f;
		// Bars are drawn as thick lines, so the stroke width is the full bar width in pixels: 30px
		// in the example.
		barPaint.setStrokeWidth(width * 2 * barWidth);

		// The first center sits half a bar in from the left gap. The example centers land at 15,
		// 115 and 215px, and the last bar ends exactly at 230.
		float left = leftPaddingRatio + barWidth;

		for (int i = 0; i < bars.size(); i++) {
			final Bar bar = bars.get(i);
			if (!bar.hasNoValue()) {
				// The index i, not a count of drawn bars, picks the slot, so a bar with no value
				// leaves a gap.
				bar.barX = getPaddingLeft() + (left + i * distance) * width;
			}
		}
	}

	private void computeBarHeights() {
		// Room kept at the bottom for category labels and their margin; bars never extend into it.
		final int bottomSpace = ViewUtils.getTextHeight(barLabelPaint) + barLabelMargin;
		final int requireSpace = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

		if (axisStyle.isFixedInCenter()) {
			// The axis sits midway in the area above the category labels, so positive and negative
			// bars get the same room.
			float centerSpace = (requireSpace - bottomSpace) / 2f;

			axisY = getPaddingTop() + centerSpace;

			double maxVal = -Double.MAX_VALUE;

			for (int i = 0; i < bars.size(); i++) {
				final Bar bar = bars.get(i);
				if (!bar.hasNoValue()) {
					maxVal = Math.max(maxVal, Math.abs(bar.value));
				}
			}

			// The largest absolute value fills half the height. Example: centerSpace 180 and a
			// largest magnitude of 90 give 2px per unit, so -45 reaches 90px below the axis.
			float pixelsPerUnit = (float) (centerSpace / maxVal);
			for (int i = 0; i < bars.size(); i++) {
				final Bar bar = bars.get(i);
				if (!bar.hasNoValue()) {
					float len = (float) (Math.abs(bar.value) * pixelsPerUnit);
					bar.barTop = axisY;
					// barBottom is the far end of the bar: above the axis for positive values and
					// below it for negative ones.
					bar.barBottom = bar.barTop + (bar.value < 0 ? len : -len);
				}
			}

		} else {
			double maxVal = -Double.MAX_VALUE;
			double minVal = Double.MAX_VALUE;

			for (int i = 0; i < bars.size(); i++) {
				final Bar bar = bars.get(i);
				if (!bar.hasNoValue()) {
					maxVal = Math.max(maxVal, bar.value);
					minVal = Math.min(minVal, bar.value);
				}
			}

			final int axisLabelSpace = ViewUtils.getTextHeight(axisLabelPaint) + axisLabelMargin;
			float pixelsPerUnit;
			// The product is non-negative when all values share a sign or one of them is zero, so
			// the axis can go at one edge and the full height is used.
			if (maxVal * minVal >= 0) {
				final double maxAbs = Math.max(Math.abs(maxVal), Math.abs(minVal));
				final int spaceRequired = requireSpace - bottomSpace;
				pixelsPerUnit = (float) (spaceRequired / maxAbs);

				if (minVal >= 0) {
					// 数值均为非负数，第一条直线在底部
					axisY = getMeasuredHeight() - getPaddingBottom() - bottomSpace;
				} else {
					// 数值均为非正数，第一条直线在顶部
					axisY = getPaddingTop() + axisLabelSpace;
				}
			} else {
				// 数值有正有负，第一条直线在中间
				final int space = requireSpace - bottomSpace;
				final float initialRatio = (float) (space / (maxVal - minVal));
				// Because minVal is negative here, this picks the pixel height of the tallest
				// positive bar under the first-pass scale.
				final int delta = Math.max((int) (initialRatio * minVal), (int) (initialRatio * maxVal));
				// When that height is shorter than a value label, the scale shrinks so a label
				// fits above it. Example: space 300, max 10, min -290 and axisLabelSpace 30 give
				// delta 10, so the scale is 270 / 300 = 0.9.
				pixelsPerUnit = (float) (((delta < axisLabelSpace) ? space - axisLabelSpace : space) / (maxVal - minVal));

				// In that example, the axis would be at top + 9, which this lower bound lifts to
				// top + 30.
				final int minY = getPaddingTop() + axisLabelSpace;
				final int maxY = getMeasuredHeight() - getPaddingBottom() - axisLabelSpace;

				// Axis lies pixelsPerUnit*maxVal below the top padding, clamped so value labels on either side
				// stay in view.
				axisY = NumberUtils.clampFloat(getPaddingTop() + (float) (pixelsPerUnit * maxVal), minY, maxY);
			}

			for (int i = 0; i < bars.size(); i++) {
				final Bar bar = bars.get(i);
				if (!bar.hasNoValue()) {
					final float len = (float) (pixelsPerUnit * Math.abs(bar.value));
					bar.barTop = axisY;
					bar.barBottom = bar.barTop + (bar.value < 0 ? len : -len);
				}
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Overrides draw instead of onDraw, so the chart is painted after everything super.draw
		// paints, including the background.
		super.draw(canvas);
		drawAll(canvas);
	}

	/**
	 * Later layers cover earlier ones: bars cover the axis, and labels cover the bars.
	 */
	private void drawAll(Canvas canvas) {
		drawAxis(canvas);
		drawBars(canvas);
		drawValueLabels(canvas);
		drawCategoryLabels(canvas);
	}

	private void drawAxis(Canvas canvas) {
		canvas.drawLine(getPaddingLeft(), axisY, getMeasuredWidth() - getPaddingRight(), axisY, axisPaint);
	}

	private void drawBars(Canvas canvas) {
		for (Bar bar : bars) {
			if (!bar.hasNoValue()) {
				barPaint.setColor(bar.color);
				canvas.drawLine(bar.barX, bar.barTop, bar.barX, bar.barBottom, barPaint);
			}
		}
	}

	private void drawValueLabels(Canvas canvas) {
		final Paint axisLabelPaint = this.axisLabelPaint;
		for (Bar bar : bars) {
			if (!bar.hasNoValue()) {
				drawValueLabel(canvas, bar, axisLabelPaint);
			}
		}
	}

	private void drawValueLabel(Canvas canvas, Bar bar, Paint axisLabelPaint) {
		final String text = bar.valueLabel;
		// Each value label takes its bar's color, and that color stays on the shared paint after
		// the call.
		axisLabelPaint.setColor(bar.color);
		if (text != null) {
			// Measures the text so a label below the axis can be moved down by its full height and
			// stay clear of the line.
			axisLabelPaint.getTextBounds(text, 0, bar.valueLabel.length(), textBounds);
			int textHeight = textBounds.height();
			// 非负数从坐标轴从上往下写
			canvas.drawText(text, bar.barX, bar.value >= 0 ? axisY + axisLabelMargin + textHeight : axisY - axisLabelMargin, axisLabelPaint);
		}
	}

	private void drawCategoryLabels(Canvas canvas) {
		Paint barLabelPaint = this.barLabelPaint;
		for (Bar bar : bars) {
			if (!bar.hasNoValue()) {
				drawCategoryLabel(canvas, bar, barLabelPaint);
			}
		}
	}

	private void drawCategoryLabel(Canvas canvas, Bar bar, Paint barLabelPaint) {
		// Raising the baseline by the font descent keeps letters with descenders inside the bottom
		// padding.
		final int textY = getMeasuredHeight() - getPaddingBottom() - barLabelPaint.getFontMetricsInt().descent;
		canvas.drawText(bar.category, bar.barX, textY, barLabelPaint);
	}

	/**
	 * A null list is ignored. Any other list replaces all current bars and recomputes their
	 * geometry right away.
	 */
	public void setBars(List<BarData> bars) {
		if (bars != null) {
			this.bars.clear();
			// Items beyond barCount are dropped. Since barCount starts at 0, no bars are kept
			// until barCount is set.
			final int length = Math.min(bars.size(), barCount);
			for (int i = 0; i < length; i++) {
				this.bars.add(new Bar(bars.get(i)));
			}
			updateLayout();
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Geometry depends on the measured size, so it is recomputed every time the view is
		// measured.
		updateLayout();
	}

	public void setBarColor(int color) {
		if (barPaint.getColor() != color) {
			barPaint.setColor(color);
			invalidate();
		}
	}

	public void setAxisColor(int color) {
		if (axisPaint.getColor() != color) {
			axisPaint.setColor(color);
			invalidate();
		}
	}

	public void setAxisLabelColor(int color) {
		if (axisLabelPaint.getColor() != color) {
			axisLabelPaint.setColor(color);
			invalidate();
		}
	}

	public void setBarLabelColor(int color) {
		if (barLabelPaint.getColor() != color) {
			barLabelPaint.setColor(color);
			invalidate();
		}
	}

	public void setLeftPaddingRatio(float leftPaddingRatio) {
		if (this.leftPaddingRatio != leftPaddingRatio) {
			this.leftPaddingRatio = leftPaddingRatio;
			// Padding only moves bars sideways, so heights are left as they are.
			computeBarPositions();
			invalidate();
		}
	}

	public void setRightPaddingRatio(float rightPaddingRatio) {
		if (this.rightPaddingRatio != rightPaddingRatio) {
			this.rightPaddingRatio = rightPaddingRatio;
			computeBarPositions();
			invalidate();
		}
	}

	public void setBarCount(int count) {
		// Rejects zero and negatives, which would make the spacing formula meaningless.
		if (count <= 0) {
			throw new IllegalArgumentException("count must >= 0, current=" + count);
		}

		if (this.barCount != count) {
			this.barCount = count;
			computeBarPositions();
			invalidate();
		}
	}

	public void setBarRatio(float barRatio) {
		if (this.barRatio != barRatio) {
			this.barRatio = barRatio;
			computeBarPositions();
			invalidate();
		}
	}

	public void setAxisLabelMargin(int axisLabelMargin) {
		if (this.axisLabelMargin != axisLabelMargin) {
			this.axisLabelMargin = axisLabelMargin;
			invalidate();
		}
	}

	public void setBarLabelMargin(int barLabelMargin) {
		if (this.barLabelMargin != barLabelMargin) {
			this.barLabelMargin = barLabelMargin;
			invalidate();
		}
	}

	public void setAxisLabelSize(float textSize) {
		if (axisLabelPaint.getTextSize() != textSize) {
			axisLabelPaint.setTextSize(textSize);
			invalidate();
		}
	}

	public void setBarLabelSize(float textSize) {
		if (barLabelPaint.getTextSize() != textSize) {
			barLabelPaint.setTextSize(textSize);
			// The bar-label height is part of bottomSpace, so the bars and the axis must be
			// rescaled.
			computeBarHeights();
			invalidate();
		}
	}

	public void setAxisLineWidth(float lineWidth) {
		if (axisPaint.getStrokeWidth() != lineWidth) {
			axisPaint.setStrokeWidth(lineWidth);
			invalidate();
		}
	}

	public void setAxisStyle(AxisStyle axisStyle) {
		if (this.axisStyle != axisStyle) {
			this.axisStyle = axisStyle;
			// The style decides which branch of computeBarHeights runs, so axisY and every bar's
			// extent are recomputed.
			computeBarHeights();
		}
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.SimpleBarChartView);
		// Visits only the attributes actually given, so an absent attribute leaves the default
		// from setUpDefaultValues.
		final int count = typedArray.getIndexCount();
		try {
			for (int i = 0; i < count; i++) {
				final int attr = typedArray.getIndex(i);
				if (attr == FinanceViewResources.Styleable.SimpleBarChartView_leftPaddingRatio) {
					setLeftPaddingRatio(typedArray.getFloat(attr, leftPaddingRatio));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_rightPaddingRatio) {
					setRightPaddingRatio(typedArray.getFloat(attr, rightPaddingRatio));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_barCount) {
					setBarCount(typedArray.getInt(attr, barCount));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_barRatio) {
					setBarRatio(typedArray.getFloat(attr, barRatio));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_axisLabelMargin) {
					setAxisLabelMargin(typedArray.getDimensionPixelSize(attr, DEFAULT_AXIS_LABEL_MARGIN));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_barLabelMargin) {
					setBarLabelMargin(typedArray.getDimensionPixelSize(attr, DEFAULT_BAR_LABEL_MARGIN));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_barLabelSize) {
					setBarLabelSize(typedArray.getDimensionPixelSize(attr, (int) barLabelPaint.getTextSize()));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_axisLabelSize) {
					setAxisLabelSize(typedArray.getDimensionPixelSize(attr, (int) axisLabelPaint.getTextSize()));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_axisColor) {
					setAxisColor(typedArray.getColor(attr, axisPaint.getColor()));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_barColor) {
					setBarColor(typedArray.getColor(attr, barPaint.getColor()));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_axisLabelColor) {
					setAxisLabelColor(typedArray.getColor(attr, axisLabelPaint.getColor()));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_barLabelColor) {
					setBarLabelColor(typedArray.getColor(attr, barLabelPaint.getColor()));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_axisLineWidth) {
					setAxisLineWidth(typedArray.getDimensionPixelSize(attr, (int) axisPaint.getStrokeWidth()));
				} else if (attr == FinanceViewResources.Styleable.SimpleBarChartView_axisStyle) {
					// The XML integer is used as an enum ordinal, so its values must follow the
					// declaration order of AxisStyle.
					setAxisStyle(AxisStyle.values()[typedArray.getInt(attr, axisStyle.ordinal())]);
				}
			}
		} finally {
			typedArray.recycle();
		}
	}

	/**
	 * FLOATING puts the axis at an edge or where the value range needs it; FIXED_IN_CENTER always
	 * puts it midway.
	 */
	public enum AxisStyle {
		FLOATING, FIXED_IN_CENTER;

		public boolean isFixedInCenter() {
			return this == FIXED_IN_CENTER;
		}
	}

	/**
	 * Adds pixel geometry to a data item: barX is the bar's center line, and barTop and barBottom
	 * are its two ends.
	 */
	private static class Bar extends BarData {
		private float barX;
		private float barTop;
		private float barBottom;

		public Bar(BarData barData) {
			this(barData.value, barData.valueLabel, barData.category, barData.color);
		}

		public Bar(Double value, String valueLabel, String category, int color) {
			super(value, valueLabel, category, color);
		}

		/**
		 * A null value marks an empty slot: it is counted in positioning but skipped in scaling
		 * and drawing.
		 */
		public boolean hasNoValue() {
			return value == null;
		}
	}
}
