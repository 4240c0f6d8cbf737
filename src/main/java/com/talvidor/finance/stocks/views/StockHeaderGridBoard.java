/*
 * Stacks a bottom board under a top board in a FrameLayout and slides the bottom one open or shut
 * by animating its top margin. The first onMeasure records both child heights and derives two
 * margins. In the collapsed one the bottom board's lower edge lines up with the top board's; in
 * the expanded one it sits below the top board with centerSpacing between them. Every measure then
 * sizes the frame to the top board plus however far the margin has moved past its collapsed value.
 * toggle flips the state and runs a ValueAnimator from the current margin to the target, sending
 * frames to a GridAnimatorListener and start/end events to an inner listener that shows or hides
 * the bottom board and passes the direction to an optional ExpandAnimationListener.
 */
package com.talvidor.finance.stocks.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.talvidor.finance.AppStyles;
import com.talvidor.finance.R;

public class StockHeaderGridBoard extends FrameLayout {

    private View topBoard; // the top container
    View bottomBoard; // the bottom container
    /**
     * The bottom board's own LayoutParams object, so writing topMargin here moves that child at
     * its next layout.
     */
    FrameLayout.LayoutParams bottomParams;

    /**
     * -1 marks a height not yet recorded; onMeasure fills each one once and never reads it again,
     * so later size changes of the boards are not picked up.
     */
    private int topHeight = -1; // height of the topBoard
    private int bottomHeight = -1; // height of the bottomBoard

    /**
     * These hold Integer.MAX_VALUE and MIN_VALUE until the first onMeasure replaces them, so
     * toggle should only run after the board has been measured.
     */
    int collapsedMargin = Integer.MAX_VALUE;
    int expandedMargin = Integer.MIN_VALUE;
    private int centerSpacing;

    private long duration = 250; // in millis
    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener updateListener = new GridAnimatorListener(this);
    /**
     * One listener instance is shared by every animator; createAnimator sets its direction before
     * each run.
     */
    private ExpandAnimatorListener animatorListener = new ExpandAnimatorListener();

    private boolean expanded; // is the bottom board expanded?
    private ExpandAnimationListener expandListener;

    public StockHeaderGridBoard(Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    public StockHeaderGridBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public StockHeaderGridBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    // ================================================================================
    // Setters
    // ================================================================================

    private void setCenterSpacing(int sp) {
        centerSpacing = sp;
    }

    public void setExpandAnimationListener(ExpandAnimationListener listener) {
        expandListener = listener;
    }

    // ================================================================================
    // Event handlers
    // ================================================================================

    private void animateTo(boolean expanded) {
        // Cancelling before createAnimator matters: cancelling a running Animator also delivers
        // onAnimationEnd to the shared listener, which must still hold the old direction at that
        // moment.
        cancelAnimation();
        animator = createAnimator(expanded);
        animator.start();
    }

    public void toggle() {
        // The flag flips at once, so a second toggle during an animation reverses it from wherever
        // the margin currently is.
        expanded = !expanded;
        animateTo(expanded);
    }

    private ValueAnimator createAnimator(boolean expand) {
        int target = expand ? expandedMargin : collapsedMargin;

        // bottomParams.topMargin is the actual margin value
        final ValueAnimator animator = ValueAnimator.ofInt(bottomParams.topMargin, target);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(updateListener);
        animatorListener.setExpanded(expand);
        animator.addListener(animatorListener);
        return animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates once the view leaves the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    // ================================================================================
    // Overrides
    // ================================================================================

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topBoard = findViewById(R.id.top_board);
        bottomBoard = findViewById(R.id.bottom_board);
        // Requires children with the ids top_board and bottom_board, and the cast needs the bottom
        // board's params to be FrameLayout.LayoutParams.
        bottomParams = (FrameLayout.LayoutParams) bottomBoard.getLayoutParams();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Heights are taken from the first pass, after super.onMeasure has measured the children.
        if (topHeight < 0) {
            topHeight = topBoard.getMeasuredHeight();
        }

        if (bottomHeight < 0) {
            bottomHeight = bottomBoard.getMeasuredHeight();
            // setup margins
            collapsedMargin = topHeight - bottomHeight;
            expandedMargin = topHeight + centerSpacing;
            bottomParams.topMargin = collapsedMargin;
        }

        // the height grows by how far the bottom board has moved past its collapsed margin
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With those numbers the frame is 200 tall when collapsed and 200 + 210 - 50 = 360 when
        // expanded, which is the top height, spacing and bottom height added together.
        int height = topHeight + bottomParams.topMargin - collapsedMargin;
        setMeasuredDimension(width, height);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are matched by styleable index, and the TypedArray is recycled in finally
        // even if reading throws.
        TypedArray array = context.obtainStyledAttributes(attrs,
                AppStyles.styleable.StockHeaderGridBoard);
        try {
            final int n = array.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = array.getIndex(i);
                switch (attr) {

                    case 0: // center spacing
                        setCenterSpacing(array.getDimensionPixelSize(attr, 0));
                        break;

                    default:
                        break;
                }
            }
        } finally {
            array.recycle();
        }
    }

    // ================================================================================
    // ExpandAnimatorListener
    // ================================================================================

    public interface ExpandAnimationListener {

        void onExpandStarted(boolean expand);

        void onExpandEnded(boolean expand);
    }


    private class ExpandAnimatorListener implements Animator.AnimatorListener {

        private boolean expanded;

        private void setExpanded(boolean expand) {
            this.expanded = expand;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            // Expanding shows the bottom board before its margin starts moving, and collapsing
            // hides it only at the end, so the board stays visible while it slides in either
            // direction.
            if (expanded) {
                bottomBoard.setVisibility(VISIBLE);
            }

            if (expandListener != null) {
                expandListener.onExpandStarted(this.expanded);
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (!expanded) {
                bottomBoard.setVisibility(INVISIBLE);
            }

            // Also runs when a running animation is cancelled, since cancel delivers
            // onAnimationEnd as well, so listeners can get an end call for a direction that never
            // finished.
            if (expandListener != null) {
                expandListener.onExpandEnded(this.expanded);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
}
