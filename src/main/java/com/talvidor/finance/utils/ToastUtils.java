package com.talvidor.finance.utils;

import android.widget.Toast;

import com.talvidor.finance.util.SystemUtils;

/**
 * Builds toasts on the application context, so they outlive the screen that asked for them.
 * The caller shows them.
 */
public class ToastUtils {

    public static Toast makeText(CharSequence text) {
        return Toast.makeText(SystemUtils.getContext(), text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(int resId) {
        return Toast.makeText(SystemUtils.getContext(), resId, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(CharSequence text) {
        return makeText(text);
    }

    public static Toast showText(int resId) {
        return makeText(resId);
    }
}
