/*
 * Draws a ring made of colored arcs, one per RatioData, in list order around a circle. onMeasure
 * fits a square ring area centered in the padded content box and, if configured, sizes the stroke
 * relative to the radius. drawRatios turns each ratio into a sweep angle starting from startAngle
 * and lets the last arc close the circle. Ring width and start angle come from XML attributes read
 * at construction.
 */
package com.talvidor.finance.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.views.model.RatioData;

import java.util.List;

public class SimplePieChartView extends View {
	private static final int DEFAULT_RING_WIDTH = 10;
	private static final int DEFAULT_COLOR = 0xFFFF0000;

	/**
	 * On an Android canvas, 0 degrees points to 3 o'clock and angles grow clockwise, so 270 starts
	 * at 12 o'clock.
	 */
	private static final float DEFAULT_START_ANGLE = 270;

	private final Paint ringPaint = new Paint();
	private final RectF ringBounds = new RectF();

	private List<RatioData> ratios;

	private int ringWidthPx;
	/**
	 * Ring width as a fraction of the radius; used only while useRelativeRingWidth is true.
	 */
	private float relativeRingWidth;

	private boolean useRelativeRingWidth;
	private float startAngle;


	public SimplePieChartView(Context context) {
		super(context);
		initPaint();
		readAttributes(context, null, 0);
	}

	public SimplePieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
		readAttributes(context, attrs, 0);
	}

	public SimplePieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
		readAttributes(context, attrs, defStyleAttr);
	}

	private void initPaint() {
		ringWidthPx = ViewUtils.dpToPx(DEFAULT_RING_WIDTH);
		startAngle = DEFAULT_START_ANGLE;

		ringPaint.setColor(DEFAULT_COLOR);
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(ringWidthPx);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		final int leftPadding = getPaddingLeft();
		final int topPadding = getPaddingTop();
		final int replaces;
		final int actual_width = width - leftPadding - getPaddingRight();
		final int actual_height = height - topPadding - getPaddingBottom();
		// The ring uses the shorter side, and the extra length on the longer side is split evenly.
		// Example: 300x200 with no padding and a 20px ring gives replaces 50 and bounds left 60,
		// top 10, right 240, bottom 190.
		if (actual_width >= actual_height) {
			replaces = (actual_width - actual_height) / 2;

			final int radius = actual_height / 2;
			if (useRelativeRingWidth) {
				// Example: radius 100 and relative width 0.2 give a 20px stroke.
				setRingWidthPx((int) (radius * relativeRingWidth));
			}

			// The stroke is centered on the oval's edge, so the bounds are inset by half the
			// stroke to keep the ring inside the square.
			final float halfWidth = ringWidthPx / 2f;
			ringBounds.top = topPadding + halfWidth;
			ringBounds.bottom = ringBounds.top + actual_height - ringWidthPx;

			ringBounds.left = Math.abs(replaces) + halfWidth + leftPadding;
			ringBounds.right = ringBounds.left + actual_height - ringWidthPx;
		} else {
			replaces = (actual_height - actual_width) / 2;

			final int radius = actual_width / 2;
			if (useRelativeRingWidth) {
				setRingWidthPx((int) (radius * relativeRingWidth));
			}

			final float halfWidth = ringWidthPx / 2f;
			ringBounds.left = leftPadding + halfWidth;
			ringBounds.right = ringBounds.left + actual_width - ringWidthPx;

			ringBounds.top = Math.abs(replaces) + halfWidth + topPadding;
			ringBounds.bottom = ringBounds.top + actual_width - ringWidthPx;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawRatios(canvas);
	}

	private void setRingWidthPx(int ringWidthPx) {
		this.ringWidthPx = ringWidthPx;
		ringPaint.setStrokeWidth(this.ringWidthPx);
	}

	private void drawRatios(Canvas canvas) {
		if (ratios == null || ratios.size() == 0) {
			return;
		}

		float remainAngel = 0;
		float angel;
		float startAngel = startAngle;

		for (int i = 0; i < ratios.size(); i++) {
			RatioData ratio = ratios.get(i);
			ringPaint.setColor(ratio.color);

			// A ratio of 0.25 gives a 90-degree sweep.
			angel = (float) (ratio.ratio * 360);

			if (i == ratios.size() - 1) {
				// The last arc takes whatever angle is left plus one degree, so the ring closes
				// whatever the ratios add up to.
				angel = 360 - remainAngel + 1;
			}

			canvas.drawArc(ringBounds, startAngel + remainAngel, angel, false, ringPaint);

			// Each arc advances the next start by one degree less than its own sweep, so neighbors
			// overlap by one degree. With ratios 0.25 and 0.75, the first arc covers 0 to 90, and
			// the last starts at 89 and sweeps 272.
			remainAngel += angel - 1;
		}
	}

	public void setRatios(List<RatioData> ratios) {
		this.ratios = ratios;
		invalidate();
	}

	private void setRingWidth(float ringWidth) {
		if (ringWidth <= 0) {
			throw new IllegalStateException("ring width must be positive");
		}
		// Values below 1 are a fraction of the radius applied at measure time; values from 1 up
		// are in dp and set the stroke now.
		if (ringWidth < 1) {
			useRelativeRingWidth = true;
			relativeRingWidth = ringWidth;
		} else {
			useRelativeRingWidth = false;
			setRingWidthPx(ViewUtils.dpToPx(ringWidth));
		}
	}

	private void setStartAngle(float startAngle) {
		if (this.startAngle != startAngle) {
			this.startAngle = startAngle;
			invalidate();
		}
	}

	private void readAttributes(final Context ctx, final AttributeSet attrs, final int defStyle) {
		final TypedArray a = ctx.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.SimplePieChartView);
		final int count = a.getIndexCount();
		try {
			for (int i = 0; i < count; i++) {
				int attr = a.getIndex(i);
				if (attr == FinanceViewResources.Styleable.SimplePieChartView_ringWidth) {
					setRingWidth(a.getFloat(attr, ringWidthPx));
				} else if (attr == FinanceViewResources.Styleable.SimplePieChartView_startAngle) {
					setStartAngle(a.getFloat(attr, startAngle));
				}
			}
		} finally {
			a.recycle();
		}
	}
}
