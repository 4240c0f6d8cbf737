/*
 * Reports a SimpleRatingBar's rating to its change listener, if one is set, when an animation
 * ends, is cancelled or repeats, always passing false as the third argument; the start callback
 * does nothing.
 */
package com.talvidor.finance.widget;

import android.animation.Animator;

class RatingAnimatorListener implements Animator.AnimatorListener {
    final SimpleRatingBar bar;

    RatingAnimatorListener(SimpleRatingBar ratingBar) {
        bar = ratingBar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (bar.ratingChangeListener != null) {
            // Reads bar.rating when the callback fires, so the report carries whatever rating the
            // bar holds at that moment.
            bar.ratingChangeListener.onRatingChanged(bar, bar.rating, false);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (bar.ratingChangeListener != null) {
            bar.ratingChangeListener.onRatingChanged(bar, bar.rating, false);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (bar.ratingChangeListener != null) {
            bar.ratingChangeListener.onRatingChanged(bar, bar.rating, false);
        }
    }
}
