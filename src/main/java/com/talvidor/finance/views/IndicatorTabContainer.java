/*
 * Draws a filled bar under whichever child of this horizontal container is selected, and can slide
 * that bar to a new child. A caller hands in a shared Selection holder via setIndicatorState,
 * later changes its index and calls updateSelection to re-mark the children and optionally
 * animate. onLayout places the bar under the selected child, and onDraw paints it from indicatorX
 * and that child's width. During an animation, a PositionUpdater rewrites indicatorX on every
 * frame and invalidates the view.
 */
package com.talvidor.finance.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.talvidor.finance.util.ViewUtils;

public class IndicatorTabContainer extends LinearLayout {
	/**
	 * Index meaning no child is selected; with it, refreshSelectedState clears the selected flag
	 * on every child.
	 */
	public static final int NONE = -1;

	/**
	 * Kept by reference, so the caller can change its index and then call updateSelection.
	 * onLayout, onDraw and updateSelection all use its index as a child position, so it must be
	 * set before the first layout.
	 */
	private Selection selection;
	/**
	 * Lifts the bar this far above the bottom edge of the container.
	 */
	private static final int INDICATOR_OFFSET = ViewUtils.dpToPx(0.5f);

	/**
	 * Left edge of the bar in pixels, already including indicatorPaddingLeft. onLayout sets it and
	 * PositionUpdater moves it.
	 */
	private float indicatorX;
	private float indicatorPaddingLeft;
	private float indicatorPaddingRight;
	private int indicatorColor = Color.WHITE;
	private float indicatorHeight = 4;
	private final Paint indicatorPaint = new Paint();
	/**
	 * Only one animator runs at a time; cancelAnimation stops it and clears this reference.
	 */
	ValueAnimator indicatorAnimator;

	private final static long ANIMATION_DURATION = 100;

	public IndicatorTabContainer(Context context) {
		this(context, null);
	}

	public IndicatorTabContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndicatorTabContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs, defStyleAttr);
		// A LinearLayout with no background skips onDraw by default, so this is needed for the bar
		// to be painted.
		setWillNotDraw(false);
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Only updates the children's selected flags; the bar moves on the next layout or on
	 * updateSelection.
	 */
	public void setIndicatorState(Selection selection) {
		this.selection = selection;
		refreshSelectedState();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the animator so it no longer writes indicatorX or invalidates a view that has left
		// the window.
		cancelAnimation();
		super.onDetachedFromWindow();
	}

	protected void readAttributes(Context context, AttributeSet attr, int defStyle) {
		final TypedArray ta = context.obtainStyledAttributes(attr, FinanceViewResources.Styleable.IndicatorTabContainer);

		try {
			indicatorColor = ta.getColor(FinanceViewResources.Styleable.IndicatorTabContainer_indicatorColor, indicatorColor);
			indicatorHeight = ta.getDimension(FinanceViewResources.Styleable.IndicatorTabContainer_indicatorHeight, indicatorHeight);
			indicatorPaddingLeft = ta.getDimension(FinanceViewResources.Styleable.IndicatorTabContainer_indicatorPaddingLeft, indicatorPaddingLeft);
			indicatorPaddingRight = ta.getDimension(FinanceViewResources.Styleable.IndicatorTabContainer_indicatorPaddingRight, indicatorPaddingRight);

		} finally {
			ta.recycle();
		}
	}

	/**
	 * Without animation the bar jumps to its new place only at the next layout; with animation it
	 * slides from the current indicatorX to the new child's left edge.
	 */
	public void updateSelection(boolean animation) {
		refreshSelectedState();

		if (animation) {
			float tx = getChildAt(selection.selectedIndex).getLeft();
			animateIndicatorTo(tx);
		}
	}

	private void refreshSelectedState() {
		int selectedIndex = selection.selectedIndex;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == selectedIndex);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs on every layout pass, so any animated position is replaced by the resting position
		// under the selected child.
		indicatorX = indicatorPaddingLeft + getChildAt(selection.selectedIndex).getLeft();
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);

		final int childCount = getChildCount();
		if (childCount == 0) return;

		final int height = getHeight();

		indicatorPaint.setColor(indicatorColor);
		// The bar spans the selected child's width minus both paddings. For example, a 120px child
		// with 10px paddings on each side gives a 100px bar starting at indicatorX.
		c.drawRect(indicatorX, height - indicatorHeight - INDICATOR_OFFSET, indicatorX + getChildAt(selection.selectedIndex).getWidth() - indicatorPaddingLeft - indicatorPaddingRight, height - INDICATOR_OFFSET, indicatorPaint);
	}


	private void cancelAnimation() {
		if (indicatorAnimator != null) {
			indicatorAnimator.cancel();
			indicatorAnimator = null;
		}
	}

	private void animateIndicatorTo(float x) {
		// Cancelling first keeps two animators from writing indicatorX at the same time.
		cancelAnimation();
		indicatorAnimator = ValueAnimator.ofFloat(0, 1);
		// Starts from wherever the bar is now, so an interrupted slide continues from its
		// midpoint.
		PositionUpdater listener = new PositionUpdater(indicatorX, x);
		indicatorAnimator.addUpdateListener(listener);
		indicatorAnimator.addListener(animatorListener);
		indicatorAnimator.setDuration(ANIMATION_DURATION);
		indicatorAnimator.start();
		indicatorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		invalidate();
	}

	private class PositionUpdater implements ValueAnimator.AnimatorUpdateListener {
		private final float startX;
		private final float endX;
		private float currentFraction;

		PositionUpdater(float startX, float endX) {
			this.startX = startX;
			this.endX = endX;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			currentFraction = (Float) animation.getAnimatedValue();
			// indicatorPaddingLeft is added because endX is a bare child left, and the sum is
			// truncated to whole pixels. Example: startX 110, endX 300, padding 10 gives 110 + 200
			// = 310 at fraction 1, matching onLayout's 300 + 10.
			IndicatorTabContainer.this.indicatorX = startX + (int) ((endX - startX) * currentFraction + indicatorPaddingLeft);
			IndicatorTabContainer.this.invalidate();
		}
	}


	private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	};

	/**
	 * Mutable holder for the selected child index, starting at NONE.
	 */
	public static class Selection {
		private int selectedIndex = NONE;

		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
		}

		public int getSelectedIndex() {
			return selectedIndex;
		}
	}

}
