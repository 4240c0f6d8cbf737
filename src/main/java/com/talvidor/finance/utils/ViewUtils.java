/*
 * Plays a one-shot rotation on a view, choosing the up-to-down or down-to-up animation resource by
 * the flag.
 */
package com.talvidor.finance.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;

public class ViewUtils {

    public static void rotateView(View view, boolean isUp) {
        Animation rotateAnimation= AnimationUtils.loadAnimation(AppSession.getAppContext(),isUp? R.anim.rotate_up2down:R.anim.rotate_down2up);
        // Set after loading, so it replaces any interpolator the XML resource names.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotateAnimation);
    }
}
