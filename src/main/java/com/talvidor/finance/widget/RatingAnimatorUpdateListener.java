/*
 * Feeds each frame's animated value into the bar through setRating, so the bar follows the
 * animation.
 */
package com.talvidor.finance.widget;

import android.animation.ValueAnimator;

class RatingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SimpleRatingBar bar;

    RatingAnimatorUpdateListener(SimpleRatingBar ratingBar) {
        bar = ratingBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other type
        // throws ClassCastException here.
        Float animatedValue = (Float) valueAnimator.getAnimatedValue();
        this.bar.setRating(animatedValue.floatValue());
    }
}
