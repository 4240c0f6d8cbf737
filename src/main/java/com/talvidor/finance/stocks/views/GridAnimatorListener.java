/*
 * Applies each frame of the grid board's expand animation to the bottom board's margin and
 * opacity.
 */
package com.talvidor.finance.stocks.views;

import android.animation.ValueAnimator;

class GridAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final StockHeaderGridBoard board;

    GridAnimatorListener(StockHeaderGridBoard board) {
        this.board = board;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int topMargin = ((Integer) animation.getAnimatedValue()).intValue();
        board.bottomParams.topMargin = topMargin;
        // Alpha tracks progress between the margins: with collapsed 0 and expanded 200, a margin
        // of 50 gives 0.25; requestLayout applies the new top margin.
        board.bottomBoard.setAlpha((float) (topMargin - board.collapsedMargin) / (float) (board.expandedMargin - board.collapsedMargin));
        board.requestLayout();
    }
}
