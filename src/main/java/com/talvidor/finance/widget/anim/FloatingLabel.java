/*
 * Shows one TextView in a PopupWindow over an anchor view and animates it 32dp upward while it
 * fades from opaque to clear over 800ms. The label, the popup and the current AnimatorSet are
 * reused between calls. showAt first stops any running float, then repositions or shows the
 * window. It then starts a fresh set whose end listener dismisses the window only if that set is
 * still the current one.
 */
package com.talvidor.finance.widget.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text (e.g. "+1") that pops up over a view, floats upward while fading out, then goes
 * away. Showing it again while it floats restarts it at the new anchor.
 */
public class FloatingLabel {
    static final long DURATION_MS = 800;
    private static final float TEXT_SIZE_SP = 16F;
    private static final float RISE_DP = 32F;

    private final TextView label;
    private final PopupWindow popup;
    private final float risePx;
    private AnimatorSet animation;

    public FloatingLabel(Context context) {
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        label.setGravity(Gravity.CENTER);
        risePx = RISE_DP * context.getResources().getDisplayMetrics().density;
        popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is transparent, touches pass to what lies beneath, and the window may
        // extend past the screen edge.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setTouchable(false);
        popup.setClippingEnabled(false);
    }

    public void setText(String text, int color) {
        label.setText(text);
        label.setTextColor(color);
    }

    /**
     * Places the label centred over the anchor and starts the float; the window is dismissed when
     * the float ends or is cancelled.
     */
    public void showAt(View anchor) {
        if (animation != null) {
            animation.cancel();
        }
        // Without a window token the popup cannot be shown; any previous float has still been
        // stopped.
        if (anchor.getWindowToken() == null) {
            return;
        }
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The label is centred above the anchor: an anchor at x 100 that is 60px wide, with a 40px
        // label, gives x 110. y puts the label's bottom on the anchor's top edge.
        int x = location[0] + (anchor.getWidth() - label.getMeasuredWidth()) / 2;
        int y = location[1] - label.getMeasuredHeight();
        // A stopped float leaves the label raised and faded, so both are reset before reuse.
        label.setTranslationY(0F);
        label.setAlpha(1F);
        if (popup.isShowing()) {
            popup.update(x, y, -1, -1);
        } else {
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(label, View.TRANSLATION_Y, 0F, -risePx),
                ObjectAnimator.ofFloat(label, View.ALPHA, 1F, 0F));
        set.setDuration(DURATION_MS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // The identity check stops an older set's end from dismissing the window of a
                // newer float.
                if (animation == a && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
        animation = set;
        set.start();
    }
}
