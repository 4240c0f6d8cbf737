/*
 * Detects the soft keyboard during global layout passes by comparing the root view's height with
 * the window's visible display frame. When the difference first exceeds 50 pixels, it reports that
 * difference and a visibility flag to the callback. It then unregisters itself, so each
 * registration reaches the callback at most once.
 */
package com.talvidor.finance.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View rootView;
    final KeyboardVisibility.OnKeyboardListener callback;
    int lastKeyboardHeight;
    KeyboardVisibilityListener(View rootView, KeyboardVisibility.OnKeyboardListener callback) {
        this.rootView = rootView;
        this.callback = callback;
        // -1 can never equal a height difference above 50, so the first qualifying layout always
        // reaches the callback.
        lastKeyboardHeight = -1;
    }

    @Override
    public void onGlobalLayout() {
        boolean isKeyboardHidden = false;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = r.bottom - r.top;
        int rootViewHeight = rootView.getHeight();
        // Example: a 1920-pixel root with a 1100-pixel visible frame gives 820, above the
        // threshold of 50.
        int heightDiff = rootViewHeight - screenHeight;
        if (heightDiff > 50) {
            if (lastKeyboardHeight != heightDiff) {
                double ratio = screenHeight / (double)rootViewHeight;
                // If the visible frame still covers over 80% of the root, e.g. 1700 / 1920 ≈ 0.89,
                // the keyboard is reported as not visible even though the heights differ.
                if (ratio > 0.8) {
                    // keyboard停留在后台
                    isKeyboardHidden = true;
                }

                callback.onVisibilityChanged(heightDiff, ! isKeyboardHidden);
            }

            lastKeyboardHeight = rootViewHeight - 20;
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
