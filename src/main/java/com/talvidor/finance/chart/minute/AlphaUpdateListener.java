/*
 * Copies each animation frame's value into the dot's alpha and redraws the chart.
 */
package com.talvidor.finance.chart.minute;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TickerMinuteChart chart;

    AlphaUpdateListener(TickerMinuteChart chart) {
        this.chart = chart;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes an integer-valued animator; any other value type throws
        // ClassCastException.
        int alpha = (Integer)animation.getAnimatedValue();
        chart.dotDrawable.setAlpha(alpha);
        chart.refresh(false);
    }
}
