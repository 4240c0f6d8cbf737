package com.talvidor.finance.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;

import org.greenrobot.eventbus.EventBus;

public class ViewUtils {

    public static void rotateView(View view, boolean isUp) {
        // isUp picks rotate_up2down, otherwise rotate_down2up.
        Animation rotateAnimation= AnimationUtils.loadAnimation(AppSession.getAppContext(),isUp? R.anim.rotate_up2down:R.anim.rotate_down2up);
        // A linear interpolator replaces any interpolator set in the resource, so the rotation
        // runs at constant speed.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotateAnimation);
    }

    /**
     * Registers the subscriber with the event bus now, unregisters it while the view is detached from its window and
     * registers it again when the view comes back, so a view that is built again and again leaves no subscriber behind.
     */
    public static void registerWhileAttached(View view, final Object subscriber) {
        EventBus.getDefault().register(subscriber);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(subscriber)) {
                    EventBus.getDefault().register(subscriber);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(subscriber);
            }
        });
    }
}
