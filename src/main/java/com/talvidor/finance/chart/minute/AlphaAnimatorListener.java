/*
 * Mirrors Animator callbacks into chart.animating; a cancel also clears the flag, hides the dot
 * and redraws.
 */
package com.talvidor.finance.chart.minute;

import android.animation.Animator;

class AlphaAnimatorListener implements Animator.AnimatorListener {
    final TickerMinuteChart chart;

    AlphaAnimatorListener(TickerMinuteChart chart) {
        this.chart = chart;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        chart.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        chart.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        chart.animating = false;
        // A cancelled fade would otherwise leave the dot at whatever partial alpha it last
        // reached.
        chart.dotDrawable.setAlpha(0);
        chart.refresh(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
