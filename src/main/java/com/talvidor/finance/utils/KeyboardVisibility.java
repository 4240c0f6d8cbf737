/*
 * Registers a KeyboardVisibilityListener on the global layout events of the activity's decor view,
 * giving it that root view and the caller's listener, so it runs on each layout pass.
 */
package com.talvidor.finance.utils;

import android.app.Activity;
import android.view.View;

public class KeyboardVisibility {

    public interface OnKeyboardListener {
        void onVisibilityChanged(int vpx, boolean vis);
    }

    public static void observeKeyboard(Activity activity, OnKeyboardListener listener) {
        // Top Level Layout
        final View rootView = activity.getWindow().getDecorView();
        // Watch for global layout changes
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(rootView, listener));
    }
}
